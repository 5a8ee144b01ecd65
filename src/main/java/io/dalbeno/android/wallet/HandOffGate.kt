package io.dalbeno.android.wallet

import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Decides whether a main-thread hand-off runs now or waits: it runs at once
 * while the screen is composed and its owner's lifecycle allows it, otherwise
 * it is parked on that lifecycle.
 */
class HandOffGate(
    private val owner: LifecycleOwner,
    private val composed: AtomicBoolean,
) {
    /**
     * Reads both conditions on every call, since composition and lifecycle state can change
     * between hand-offs.
     */
    fun onScreen(): Boolean = handOffRunsNow(composed.get(), owner.lifecycle.currentState)

    /** Hands off from a send coroutine on [scope]; runs on the caller's (main) thread. */
    @Suppress("UNUSED_PARAMETER")
    fun handOff(scope: kotlinx.coroutines.CoroutineScope, handOff: () -> Unit) = run(handOff)

    fun run(handOff: () -> Unit) {
        if (onScreen()) {
            handOff()
        } else {
            ParkedHandOffs.park(owner.lifecycle, handOff)
        }
    }
}
