/*
 * Replaces spaces with no-break spaces so line wrapping never splits a part.
 */
package io.dalbeno.android.wallet.lending

object LabelNbspMapper : (String) -> CharSequence {
    override fun invoke(part: String): CharSequence =
        part.replace(' ', '\u00a0')
}
