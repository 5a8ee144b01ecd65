/*
 * Content-type function for balance rows that returns null for every symbol.
 */
package io.dalbeno.android.wallet

object DefaultContentTypeBalances : (String) -> String? {
    override fun invoke(symbol: String): String? = null
}
