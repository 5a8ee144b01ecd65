package io.dalbeno.android.wallet

/** Opens the alkane detail for [r]. */
internal class AlkaneDetailAction(private val onAlkaneDetail: (String) -> Unit, private val r: String) : () -> Unit {
    /**
     * The string r is fixed at construction, so every click reports it.
     */
    override fun invoke() = onAlkaneDetail(r)
}
