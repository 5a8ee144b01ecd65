package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.SubtunPairSession

/**
 * Opens a pair session from the URI, keypair and pairing code via
 * `SubtunPairSession.connectWithCode`.
 */
internal val ConnectWithCodeSessLambda: suspend (String, String, String) -> SubtunPairSession =
    { uri, keypair, code -> SubtunPairSession.connectWithCode(uri, keypair, code) }
