package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.WcSession

/**
 * Looks up the stored WalletConnect session for the deps' topic.
 */
internal val AndroidDepsInstallLambda: suspend (CliPairManager.AndroidDeps) -> WcSession? =
     { deps ->
        WcStore.get(deps.ctx, deps.topic)
    }
