package io.dalbeno.android.wc

/**
 * The wallet account and the addresses a WalletConnect session is bound to.
 * Once paired the pin only ever widens ([withPinned]) — never re-targets.
 */
data class WcAccountBinding(
    val keyringEntryId: String,
    val network: String,
    /** The pinned signers. Always at least one entry. */
    val pinned: List<WcPinnedAddress>,
) {
    init {
        // Rejecting an empty list here keeps pinned[0] in subaccountIndex from ever failing.
        require(pinned.isNotEmpty()) { "a binding pins at least one address" }
    }

    /** The pinned addresses, in pin order. */
    val addresses: List<String>
        get() = pinned.map { it.address }

    /** The subaccount of the first pin. */
    val subaccountIndex: Int
        get() = pinned[0].subaccount

    companion object {
        /**
         * Build the pair-time binding from the proposed taproot and segwit
         * addresses, both pinned under [subaccount]. Invalid and duplicate
         * addresses are dropped; returns null when none remains.
         */
        fun pair(
            keyringEntryId: String,
            network: String,
            subaccount: Int,
            taproot: String,
            segwit: String,
        ): WcAccountBinding? {
            // Taproot is listed first. It becomes the first pin, and distinctBy keeps it when both
            // addresses are equal.
            val pins = listOf(
                WcPinnedAddress(taproot, "taproot", subaccount),
                WcPinnedAddress(segwit, "segwit", subaccount),
            ).filter { it.isValid }.distinctBy { it.address }
            if (pins.isEmpty()) return null
            return WcAccountBinding(keyringEntryId, network, pins)
        }
    }

    /** The pin for [address], or null when the session isn't authorized for it. */
    fun pinnedFor(address: String): WcPinnedAddress? =
        pinned.firstOrNull { it.address == address }

    /**
     * The binding widened with [entries]: invalid entries and entries naming an
     * already-pinned address are ignored — a pin is never overwritten — and a
     * grant that changes nothing returns this binding unchanged.
     */
    fun withPinned(entries: List<WcPinnedAddress>): WcAccountBinding {
        val known = pinned.mapTo(HashSet()) { it.address }
        // add() returns false for an already-pinned address and for a repeat within entries, so
        // the first occurrence wins.
        val fresh = entries.filter { it.isValid && known.add(it.address) }
        // Returning the same instance lets callers compare and skip a write when nothing changed.
        if (fresh.isEmpty()) return this
        // New pins are appended, so the existing order and the first pin's subaccount stay as they
        // were.
        return copy(pinned = pinned + fresh)
    }
}
