/*
 * Either an Int text, or an Int format with elapsed seconds.
 */
package io.dalbeno.android.wallet.fractal

sealed interface Detail {
    data class Text(val text: Int) : Detail
    data class Elapsed(val fmt: Int, val secs: Long) : Detail
}
