/*
 * Wraps a resolved symbol string and a detail callback into a no-argument action that passes the
 * string on.
 */
package io.dalbeno.android.wallet

internal class AlkaneDetailForResolvedSymbol(
    private val onAlkaneDetail: (String) -> Unit,
    private val resolved: String,
) : () -> Unit {
    override fun invoke() {
        onAlkaneDetail(resolved)
    }
}
