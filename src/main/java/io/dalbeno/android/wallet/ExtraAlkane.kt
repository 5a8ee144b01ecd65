/*
 * Holds an alkane id and balance string with optional naming fields; label is recomputed on every
 * read, never stored.
 */
package io.dalbeno.android.wallet

data class ExtraAlkane(
    val id: String,
    val balance: String,
    val symbol: String = "",
    val name: String = "",
    val lpTitle: String? = null
) {
    /**
     * The row label, by precedence `lpTitle → symbol → name/id`, passed through [bitcoinSafeTitle].
     */
    val label: String
        get() = bitcoinSafeTitle(
            when {
                lpTitle != null && isUsableAlkaneLabel(lpTitle) -> lpTitle
                // symbol defaults to empty, so whether it is used rests on isUsableAlkaneLabel.
                isUsableAlkaneLabel(symbol)                     -> symbol
                else -> alkaneLabelOrId(name, id)
            },
            id,
        )
}
