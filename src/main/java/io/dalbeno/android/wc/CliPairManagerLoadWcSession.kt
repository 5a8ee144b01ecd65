package io.dalbeno.android.wc

import android.content.Context
import uniffi.dalbeno_wallet_ffi.WcSession

/** The stored WalletConnect session for [topic], or null once it has been revoked. */
suspend fun loadWcSession(
    ctx: Context,
    topic: String,
): WcSession? = WcStore.get(ctx, topic)
