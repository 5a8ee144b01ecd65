package io.dalbeno.android.wallet.lending

/** A list read that keeps pending and failed apart from a loaded-but-empty one. */
sealed interface ListRead<out T> {
    /**
     * A loaded empty list is still Known, never Pending.
     */
    data class Known<T>(val value: T) : ListRead<T>
    /**
     * Typed as Nothing, so this one object fits any ListRead<T>.
     */
    data object Pending : ListRead<Nothing>
    data class Failed(val message: String) : ListRead<Nothing>
}
