package io.dalbeno.android.wallet

/** One vault card row: the protocol key + its action class. [key] is one of
 *  [YieldVaults] (`"fire" | "dxbtc" | "permafrost" | "pizza-fun"`). */
data class YieldVaultRow(val key: String, val action: YieldVaultAction)
