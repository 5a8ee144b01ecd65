package io.dalbeno.android.wallet

import java.math.BigInteger
import java.util.Comparator

/** Orders map entries by their BigInteger value, largest first. */
internal class BalanceDescendingComparator<T> : Comparator<Map.Entry<*, BigInteger>> {
    /**
     * Swapping the operands gives largest first; equal balances compare as 0.
     */
    override fun compare(
        a: Map.Entry<*, BigInteger>,
        b: Map.Entry<*, BigInteger>,
    ): Int = b.value.compareTo(a.value)
}
