package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.keystore.SubtunIdentityStore

/** Local peer name, or null if it can't be read. */
suspend fun frtunPeerName(ctx: Context): String? = try {
    SubtunIdentityStore.peerName(ctx)
} catch (_: Throwable) {
    null
}
