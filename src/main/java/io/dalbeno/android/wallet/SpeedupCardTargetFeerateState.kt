/*
 * Each call returns a new Compose Float state starting at 0f, so separate callers never share one
 * state.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial target feerate: unset (0). */
internal object SpeedupCardTargetFeerateState : () -> MutableState<Float> {
    override fun invoke(): MutableState<Float> =
        mutableStateOf(0f)
}
