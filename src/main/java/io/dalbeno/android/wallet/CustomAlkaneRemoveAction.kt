/*
 * Removal callback that clears the pending target on the calling thread, then removes the entry
 * from the custom alkane cache in an IO coroutine launched in the given scope.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CustomAlkaneRemoveAction(
    private val target: CustomAlkaneEntry,
    private val scope: CoroutineScope,
    private val removeTarget: MutableState<CustomAlkaneEntry?>,
    private val ctx: Context
    ) : () -> Unit {
    override fun invoke() {
        val id = target.id
        removeTarget.value = null
        scope.launch(Dispatchers.IO) {
            removeCustomAlkane(ctx,id)
        }
    }
}
