/*
 * A suspend callback that shows one fixed message in the given snackbar host and ignores its scope
 * argument.
 */
package io.dalbeno.android.wallet.fire

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class DieselStakeScreenSnackbar(
    private val snackbar: SnackbarHostState,
    private val msg: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends until the snackbar is dismissed, so the calling coroutine waits
        // here.
        snackbar.showSnackbar(msg)
    }
}
