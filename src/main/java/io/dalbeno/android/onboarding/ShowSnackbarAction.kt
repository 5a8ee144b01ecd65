package io.dalbeno.android.onboarding

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that shows the given message in the snackbar.
 */
internal class ShowSnackbarAction(
    private val snackbar: SnackbarHostState,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * showSnackbar suspends until the snackbar is dismissed, so callers launch this instead of
     * awaiting it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        snackbar.showSnackbar(message)
    }
}
