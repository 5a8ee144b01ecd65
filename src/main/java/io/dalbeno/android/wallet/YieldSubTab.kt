package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.TundraYieldTabIdFfi

/**
 * Client-side [TundraYieldTabIdFfi] → concrete sub-tab mapping. The model
 * gives order and presence; ids in [HIDDEN] are left out of what is shown.
 */
enum class YieldSubTab {
    /**
     * Declaration order has no effect on display; shown follows the model's order.
     */
    LENDING, VAULTS;

    /**
     * Because LENDING is hidden, openIndex returns 0 (the first shown tab) for LENDING or for an
     * id missing from the model.
     */
    companion object {
        /** Sub-tabs that are never shown. */
        val HIDDEN: Set<YieldSubTab> = setOf(LENDING)

        /** Maps a model id to its sub-tab. */
        fun of(id: TundraYieldTabIdFfi): YieldSubTab = when (id) {
            // No else branch, so a new FFI id fails to compile until it is mapped here.
            TundraYieldTabIdFfi.LENDING -> LENDING
            TundraYieldTabIdFfi.VAULTS -> VAULTS
        }

        /** Mapped ids in model order, minus the hidden set. */
        fun shown(model: List<TundraYieldTabIdFfi>): List<YieldSubTab> =
            model.map(::of).filter { it !in HIDDEN }

        /** Index of [open] in [shown], or 0 when it is not there. */
        fun openIndex(
            model: List<TundraYieldTabIdFfi>,
            open: TundraYieldTabIdFfi,
        ): Int = shown(model).indexOf(of(open)).coerceAtLeast(0)
    }
}
