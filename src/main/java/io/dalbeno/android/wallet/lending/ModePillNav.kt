/*
 * Adapts a mode pill into a no-argument click handler that navigates to the pill's target.
 */
package io.dalbeno.android.wallet.lending

import uniffi.dalbeno_wallet_ffi.TundraModePillFfi
import uniffi.dalbeno_wallet_ffi.TundraNavFfi

class ModePillNav(
    private val onNav: (TundraNavFfi) -> Unit,
    private val p: TundraModePillFfi,
) : () -> Unit {
    override fun invoke() {
        onNav(p.target)
    }
}
