/*
 * Three singleton gate states; a when over UnlockPhase needs no else branch.
 */
package io.dalbeno.android.security

/** In-memory PIN-gate state. */
sealed interface UnlockPhase {
    data object Locked : UnlockPhase
    data object Unlocking : UnlockPhase
    data object Authed : UnlockPhase
}
