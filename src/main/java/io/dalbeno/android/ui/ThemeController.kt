/*
 * Holds the app-wide theme kind in Compose state so that readers of kind recompose when it
 * changes. However, init resets it to NORMAL, set leaves it unchanged, and palette always returns
 * NormalPalette.
 */
package io.dalbeno.android.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ThemeController {
    private val kindState: MutableState<DalbenoThemeKind> = mutableStateOf(DalbenoThemeKind.NORMAL)

    val kind: DalbenoThemeKind get() = kindState.value
    val palette: DalbenoPalette get() = NormalPalette

    @Suppress("UNUSED_PARAMETER")
    fun init(ctx: Context) {
        kindState.value = DalbenoThemeKind.NORMAL
    }

    @Suppress("UNUSED_PARAMETER")
    fun set(ctx: Context, newKind: DalbenoThemeKind) {
        // Normal mode only; the requested kind is ignored.
    }

}
