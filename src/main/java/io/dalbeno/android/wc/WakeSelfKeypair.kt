package io.dalbeno.android.wc

import android.content.Context

import io.dalbeno.android.keystore.SubtunIdentityStore

/** Pairing-keypair source for the wake listener. */
internal class WakeSelfKeypair(private val ctx: Context) {
    /** Reads this device's pairing keypair from [SubtunIdentityStore]. */
    suspend fun keypair(): String? = SubtunIdentityStore.keypairB64u(ctx)
}
