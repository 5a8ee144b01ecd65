package io.dalbeno.android.onboarding

import uniffi.dalbeno_wallet_ffi.wrapEntropyStrongbox

/**
 * Seal the given phrase with `wrapEntropyStrongbox`.
 */
internal suspend fun sealCurrent(phrase: String): ByteArray =
    wrapEntropyStrongbox(phrase)
