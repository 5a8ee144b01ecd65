package io.dalbeno.android.wallet

/** One row in the MultiSend composer. Amount is a string as the user typed it.
 *  [assetSym] is the ticker of the asset the row sends; defaults to `"BTC"`. */
data class MultisendComposerRow(
    val address: String,
    val amount: String,
    val assetSym: String = "BTC",
)
