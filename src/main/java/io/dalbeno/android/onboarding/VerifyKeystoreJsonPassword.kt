package io.dalbeno.android.onboarding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.openKeystore

/**
 * Checks a recovery password against keystore JSON without touching any app
 * state. Returns what the opened keystore yields on success; throws
 * (wrong password / corrupt JSON) otherwise.
 */
internal suspend fun verifyKeystoreJsonPassword(json: String, password: String): String =
    withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, off the caller's thread. The keystore's result is returned
        // and nothing is stored.
        openKeystore(json, password)
    }
