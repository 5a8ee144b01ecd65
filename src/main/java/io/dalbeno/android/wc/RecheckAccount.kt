/*
 * Runs as a suspend operator on a coroutine scope. Unless answerBlock returns a result, it pins
 * the given addresses for the pending request's topic and publishes the reloaded binding through
 * Compose state.
 */
package io.dalbeno.android.wc

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Pins the addresses to connect for the request's topic, reloads the binding and bumps the recheck counter. */
internal class RecheckAccount(
    private val pending: WcRequestQueue.Pending,
    private val rejecting: MutableState<Boolean>,
    private val signing: MutableState<Boolean>,
    private val accountChecked: MutableState<Boolean>,
    private val ctx: Context,
    private val toConnect: List<WcPinnedAddress>,
    private val binding: MutableState<WcAccountBinding?>,
    private val recheck: MutableIntState,
) {
    suspend operator fun CoroutineScope.invoke() {
        // A non-null answerBlock result ends the check early. It marks the account as checked, and
        // no binding is stored or reloaded.
        if (answerBlock(pending, rejecting, signing) != null) {
            accountChecked.value = true
            return
        }
        // Both store calls run on the IO dispatcher. When addPinned yields null, the binding is
        // read back with get for the same topic.
        val found = withContext(Dispatchers.IO) {
            WcAccountBindingStore.addPinned(ctx.applicationContext, pending.topic, toConnect)
                ?: WcAccountBindingStore.get(ctx.applicationContext, pending.topic)
        }
        binding.value = found
        // The counter changes on every run, for example from 3 to 4, even when found equals the
        // previous binding.
        recheck.intValue = recheck.intValue + 1
    }
}
