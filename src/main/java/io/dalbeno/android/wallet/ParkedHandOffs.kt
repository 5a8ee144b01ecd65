package io.dalbeno.android.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * Holds a hand-off until its lifecycle reaches RESUMED.
 */
object ParkedHandOffs {

    /** The observer currently parked on each lifecycle. */
    private val parked = WeakHashMap<Lifecycle, LifecycleEventObserver>()

    /**
     * Run [handOff] on the lifecycle's next ON_RESUME callback.
     *
     * Does nothing if the lifecycle is already destroyed or already resumed.
     *
     * The observer is replaced rather than stacked: only the newest hand-off parked on a
     * lifecycle runs.
     */
    fun park(lifecycle: Lifecycle, handOff: () -> Unit) {
        val state = lifecycle.currentState
        if (state == Lifecycle.State.DESTROYED) return
        if (state.isAtLeast(Lifecycle.State.RESUMED)) return
        // The previous observer is detached as well as forgotten, so an older hand-off cannot fire
        // later.
        parked.remove(lifecycle)?.let(lifecycle::removeObserver)

        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // It is removed before running, so a later resume never runs the hand-off
                        // again.
                        lifecycle.removeObserver(this)
                        // The map entry is dropped only if it still points to this observer, which
                        // leaves a newer one in place.
                        if (parked[lifecycle] === this) parked.remove(lifecycle)
                        // Failures from the hand-off are swallowed.
                        runCatching { handOff() }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // The owner is going away without ever resuming; the hand-off is dropped.
                        lifecycle.removeObserver(this)
                        if (parked[lifecycle] === this) parked.remove(lifecycle)
                    }
                    else -> {}
                }
            }
        }
        parked[lifecycle] = observer
        // Catch-up events up to the current state, which is below RESUMED here, land in the else
        // branch.
        lifecycle.addObserver(observer)
    }
}
