package io.dalbeno.android.onboarding

import uniffi.dalbeno_wallet_ffi.openKeystore
import uniffi.dalbeno_wallet_ffi.wrapEntropyStrongbox

/**
 * Open a keystore JSON and immediately Strongbox-wrap the recovered
 * value. Returns the recovered value paired with its wrapped form.
 */
fun openKeystoreAndWrapEntropy(
    keystoreJson: String,
    password: String,
): Pair<String, ByteArray> {
    // Wrapping runs only after openKeystore returns. If it throws, the exception propagates and
    // nothing is wrapped.
    val entropyHex = openKeystore(keystoreJson, password)
    return entropyHex to wrapEntropyStrongbox(entropyHex)
}
