package io.dalbeno.android.onboarding

import kotlin.comparisons.compareValues

/**
 * Orders map entries by their string keys.
 */
class KeySortComparator<T> : Comparator<Map.Entry<String, T>> {
    /**
     * String natural ordering, which is case-sensitive, so uppercase keys sort before lowercase.
     */
    override fun compare(a: Map.Entry<String, T>, b: Map.Entry<String, T>): Int =
        compareValues(a.key, b.key)
}
