package io.dalbeno.android.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import io.dalbeno.android.wallet.fractal.FractalTrackStore

/**
 * Clear [store]'s focused deposit row when this screen leaves composition.
 * Guarded so the focus is only cleared while it still points at [id].
 */
@Composable
private fun FocusClearOnDispose(
    id: String?,
    store: FractalTrackStore,
) {
    val currentId by rememberUpdatedState(id)
    // Keyed on Unit, the effect never restarts, so onDispose reads the latest id.
    DisposableEffect(Unit) {
        onDispose {
            val disposedId = currentId
            if (disposedId != null && store.focusedId.value == disposedId) {
                store.focusedId.value = null
            }
        }
    }
}
