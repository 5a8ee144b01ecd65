package io.dalbeno.android.wc

import android.content.Context
import io.dalbeno.android.keystore.SubtunIdentityStore

/** The wallet Peer's stored name. */
suspend fun finishConnectWalletPeer(ctx: Context): String =
    SubtunIdentityStore.peerName(ctx)
