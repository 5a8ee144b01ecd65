package io.dalbeno.android.wc

/**
 * Backs the "Reject" button: invokes the [onRejected] callback.
 */
class RejectHandler(
    private val onRejected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Only the callback runs; no attempt, busy or error state is touched here.
        onRejected()
    }
}
