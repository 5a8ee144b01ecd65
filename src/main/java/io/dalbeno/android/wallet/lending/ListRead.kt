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

/** Runs one read; a thrown error becomes [ListRead.Failed] with its message, cancellation propagates. */
suspend fun <T> readOrFailed(context: android.content.Context, read: suspend () -> T): ListRead<T> =
    try {
        ListRead.Known(read())
    } catch (ce: kotlinx.coroutines.CancellationException) {
        throw ce
    } catch (t: Throwable) {
        ListRead.Failed(t.message ?: context.getString(io.dalbeno.android.R.string.lending_err_balance_unread))
    }
