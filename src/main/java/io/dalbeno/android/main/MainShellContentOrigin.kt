/*
 * Writes the root-relative position of the coordinates it receives into contentOrigin on each
 * call, replacing the previous value.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

private class MainShellContentOrigin(
    private val contentOrigin: MutableState<Offset>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        contentOrigin.value = it.positionInRoot()
    }
}
