/*
 * Callable that clears the confirmWipe state and then starts confirmAndWipe as a coroutine in the
 * supplied scope.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WipeConfirmLauncher(
    private val scope: CoroutineScope,
    private val confirmWipe: MutableState<Boolean>,
    private val ctx: Context,
    private val onWipe: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        confirmWipe.value = false
        // invoke returns at once, so the confirmation, onWipe or the toast happen later, and
        // cancelling scope cancels them.
        scope.launch {
            confirmAndWipe(ctx, onWipe)
        }
    }
}
