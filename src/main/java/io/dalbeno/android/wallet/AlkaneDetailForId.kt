/*
 * Wraps an alkane id and a detail callback into a no-argument action that passes the id on.
 */
package io.dalbeno.android.wallet

internal class AlkaneDetailForId(
    private val onAlkaneDetail: (String) -> Unit,
    private val id: String,
) : () -> Unit {
    override fun invoke() {
        onAlkaneDetail(id)
    }
}
