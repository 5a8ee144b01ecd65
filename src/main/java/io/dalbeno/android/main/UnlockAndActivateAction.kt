/*
 * Runs wallet unlock and activation in a coroutine so the caller returns at once, turns the
 * resulting outcome into a localized message and then increments the shared reconnect counter.
 */
package io.dalbeno.android.main

import android.content.Context

import androidx.compose.runtime.MutableState

import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.wallet.WalletActivation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Unlocks and activates the given wallet in [unlockScope], shows a toast for
 * every outcome except APPLIED, and bumps hwReconnectTick either way.
 */
internal class UnlockAndActivateAction(
    private val unlockScope: CoroutineScope,
    private val ctx: Context,
    private val vm: OnboardingViewModel,
    private val seedNotLoaded: KeyringStore.WalletEntry,
    private val hwReconnectTick: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // The work runs inside this launched coroutine, so invoke returns before the outcome is
        // known.
        unlockScope.launch {
            val outcome = WalletActivation.unlockAndActivate(ctx, vm, seedNotLoaded)
            val toast = when (outcome) {
                WalletActivation.Outcome.APPLIED -> null
                WalletActivation.Outcome.BUSY ->
                    ctx.getString(R.string.keyring_switch_in_progress)
                WalletActivation.Outcome.SEALED_MISSING ->
                    ctx.getString(R.string.keyring_sealed_missing_toast, seedNotLoaded.label)
                WalletActivation.Outcome.UNLOCK_FAILED ->
                    ctx.getString(R.string.keyring_unlock_failed_toast, seedNotLoaded.label)
            }
            toast?.let { ToastHub.show(it) }
            // Incremented after the toast step for every outcome, so observers of the counter see
            // a new value even when activation fails.
            hwReconnectTick.value++
        }
    }
}
