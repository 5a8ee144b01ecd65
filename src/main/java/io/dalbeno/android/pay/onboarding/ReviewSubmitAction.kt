package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Calls `onSubmitted` on the IO dispatcher and marks the review as done once it returns;
 * a failure is shown as the error message, and `busy` is cleared either way.
 */
internal class ReviewSubmitAction(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val err: MutableState<String?>,
    private val onSubmitted: () -> Unit,
    private val done: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // busy and err are set on the calling thread before the coroutine starts.
        busy.value = true
        err.value = null
        scope.launch(Dispatchers.IO) {
            try {
                onSubmitted()
                done.value = true
            } catch (e: Throwable) {
                // An exception with a null message leaves err null.
                err.value = e.message
            } finally {
                // busy returns to false whether onSubmitted returns or throws.
                busy.value = false
            }
        }
    }
}
