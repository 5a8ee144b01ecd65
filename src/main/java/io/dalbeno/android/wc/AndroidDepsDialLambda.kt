package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.SubtunPairSession

/**
 * Redial: re-establishes the stored pairing over the bridge, reconnecting
 * with the same pair keypair.
 */
internal val AndroidDepsDialLambda: suspend (RedialParams, String) -> SubtunPairSession =
     { params, keypair ->
        SubtunPairSession.reconnect(
            params.bridge,
            keypair,
            params.cliPeer,
            params.topic,
            params.symKeyB64,
            params.origin,
        )
    }
