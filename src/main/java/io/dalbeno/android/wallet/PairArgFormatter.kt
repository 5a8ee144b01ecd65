/*
 * Formats a string pair with its second element first: Pair("x", "1") becomes "1=x".
 */
package io.dalbeno.android.wallet

object PairArgFormatter : (Pair<String, String>) -> CharSequence {
    override fun invoke(it: Pair<String, String>): CharSequence = "${it.second}=${it.first}"
}
