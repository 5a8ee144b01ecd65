/*
 * Serves as the DisposableEffect cleanup result, detaching a lifecycle observer from the sign-gate
 * owner.
 */
package io.dalbeno.android.onboarding

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Removes [observer] from the sign-gate owner's lifecycle on dispose. */
internal class ObserverDisposer(
    private val signGateOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change, so the observer
     * stops getting events.
     */
    override fun dispose() {
        signGateOwner.lifecycle.removeObserver(observer)
    }
}
