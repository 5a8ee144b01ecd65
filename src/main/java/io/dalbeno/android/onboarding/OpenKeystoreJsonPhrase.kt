package io.dalbeno.android.onboarding

import uniffi.dalbeno_wallet_ffi.openKeystore

/**
 * Open a keystore JSON with its password and return the recovered
 * phrase.
 */
fun openKeystoreJsonPhrase(
    json: String,
    password: String,
): String = openKeystore(json, password)
