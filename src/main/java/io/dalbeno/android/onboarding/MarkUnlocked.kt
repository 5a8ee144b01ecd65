/*
 * Callable object that, invoked from a coroutine, passes true to LockGate.markUnlocked.
 */
package io.dalbeno.android.onboarding

import io.dalbeno.android.security.LockGate

internal object MarkUnlocked {
    suspend operator fun invoke() {
        LockGate.markUnlocked(true)
    }
}
