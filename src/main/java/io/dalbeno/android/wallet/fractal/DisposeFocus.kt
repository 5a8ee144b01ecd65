/*
 * Disposal result that clears the store's focused id, but only while it still equals this id.
 */
package io.dalbeno.android.wallet.fractal

import androidx.compose.runtime.DisposableEffectResult

private class DisposeFocus(
    private val store: FractalTrackStore,
    private val id: String,
) : DisposableEffectResult {
    override fun dispose() {
        if (store.focusedId.value == id) store.focusedId.value = null
    }
}
