package io.dalbeno.android.main

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

/**
 * The `(network, address)` guard that makes realtime polling race-safe across a wallet switch.
 *
 * A poll that fetched against an older `(network, address)` pair checks [polls] and drops its
 * result once the target has been retargeted. Reading the target and mutating it are each
 * `synchronized`, so the two fields are never seen half-updated.
 */
internal class RealtimePollTarget {
    /**
     * Volatile makes a single-field read see the latest write. Only the synchronized polls check
     * reads the pair consistently.
     */
    @Volatile
    var network: FfiNetwork = FfiNetwork.MAINNET
        private set

    @Volatile
    var address: String = ""
        private set

    /** Point polling at a new `(network, address)`; a null address counts as empty.
     *  Returns true iff the target actually changed. */
    @Synchronized
    fun retarget(network: FfiNetwork, address: String?): Boolean {
        val addr = address.orEmpty()
        // Computed before the fields are overwritten. A null and an empty address compare as
        // equal.
        val changed = addr != this.address || network != this.network
        this.network = network
        this.address = addr
        return changed
    }

    /** True iff `(network, address)` is still the active target. */
    @Synchronized
    fun polls(network: FfiNetwork, address: String): Boolean =
        network == this.network && address == this.address
}

/**
 * The address gate for the realtime slice: returns [live] only while [address] is non-empty
 * and matches the live state's address; otherwise null.
 */
internal fun liveFor(live: RealtimeStateFfi?, address: String?): RealtimeStateFfi? =
    live?.takeIf { !address.isNullOrEmpty() && it.address == address }
