/*
 * Asks the devnet whether it is ready; any thrown failure counts as not ready.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.devnetIsReady

suspend fun devnetReadyCheck(): Boolean = runCatching { devnetIsReady() }.getOrDefault(false)
