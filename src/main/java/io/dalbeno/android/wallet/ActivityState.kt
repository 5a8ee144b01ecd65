/*
 * Picks one of three activity views from a loading flag and the item counts.
 */
package io.dalbeno.android.wallet

enum class ActivityState { LOADING, EMPTY, LIST }

// Any row, fractal or in-flight entry shows the list; otherwise loading until primed, then empty.
fun activityState(primed: Boolean, rowsEmpty: Boolean, fractalCount: Int, inFlightCount: Int): ActivityState = when {
    !rowsEmpty || fractalCount > 0 || inFlightCount > 0 -> ActivityState.LIST
    // Items win even before priming: primed false with one in-flight entry still gives LIST.
    !primed -> ActivityState.LOADING
    else -> ActivityState.EMPTY
}
