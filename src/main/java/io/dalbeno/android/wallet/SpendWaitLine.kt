package io.dalbeno.android.wallet

/**
 * A line to show for a spend wait: a string resource [res] and its format [args].
 */
data class SpendWaitLine(val res: Int, val args: List<String>)
