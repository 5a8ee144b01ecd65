/*
 * Plain value holding an Int fmt, a Long height and a String second.
 */
package io.dalbeno.android.wallet.fractal

data class ChainLine(val fmt: Int, val height: Long, val second: String)
