package io.dalbeno.android.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
    // Keyed on Unit, the effect never restarts, so onDispose checks the id from first composition.
    DisposableEffect(Unit) {
        onDispose {
            if (id != null && store.focusedId.value == id) {
                store.focusedId.value = null
            }
        }
    }
}
