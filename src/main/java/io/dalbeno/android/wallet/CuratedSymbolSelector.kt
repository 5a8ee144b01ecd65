/*
 * Selector that returns a curated entry's symbol, for use as a key or label.
 */
package io.dalbeno.android.wallet

internal object CuratedSymbolSelector : (CuratedAlkaneEntry) -> String {
    override fun invoke(e: CuratedAlkaneEntry): String = e.symbol
}
