/*
 * Unwraps the inner encrypted keystore JSON from a wrapper byte array, running the native
 * extraction on the IO dispatcher.
 */
package io.dalbeno.android.wallet

import kotlinx.coroutines.Dispatchers

import uniffi.dalbeno_wallet_ffi.extractInnerEncryptedKeystore

suspend fun extractInnerJson(wrapper: ByteArray): String =
    kotlinx.coroutines.withContext(Dispatchers.IO) {
        // Exceptions thrown here propagate out of withContext to the caller.
        extractInnerEncryptedKeystore(wrapper)
    }
