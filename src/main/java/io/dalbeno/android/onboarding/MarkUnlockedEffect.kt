/*
 * Marks the lock gate unlocked when run as a suspending effect; the scope argument is never read.
 */
package io.dalbeno.android.onboarding

import io.dalbeno.android.security.LockGate
import kotlinx.coroutines.CoroutineScope

internal class MarkUnlockedEffect : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LockGate.markUnlocked(true)
    }
}
