package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.onboarding.OnboardingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Recovery Password action on the **Security** settings subscreen.
 *
 * Offered only for the original wallet whose phrase this device holds, and only
 * after OS user confirmation. If a recovery password already exists the gate for
 * the old one is opened, otherwise the setup flow.
 */
internal suspend fun securitySubscreenRecoveryFlow(
    vm: OnboardingViewModel,
    ctx: Context,
    oldRecoveryGate: MutableState<Boolean>,
    setRecoveryOpen: MutableState<Boolean>,
) {
    // The phrase check runs before the OS prompt, so the user is never asked to confirm for a
    // wallet that cannot use this action.
    val phrase = vm.pendingPhrase.value
    val looksLikePhrase = withContext(Dispatchers.IO) {
        io.dalbeno.android.security.isPrimaryRecoveryPhrase(ctx, phrase)
    }
    if (!looksLikePhrase) {
        io.dalbeno.android.ui.ToastHub.show(
            ctx.getString(R.string.recovery_password_original_wallet_only)
        )
        return
    }
    // A failed or cancelled confirmation ends the flow with a toast and opens neither gate.
    if (!io.dalbeno.android.security.DeviceAuthGate.confirmUser(ctx)) {
        io.dalbeno.android.ui.ToastHub.show(
            ctx.getString(R.string.lock_confirm_destructive_failed_generic)
        )
        return
    }
    val hasOld = withContext(Dispatchers.IO) {
        io.dalbeno.android.security.RecoveryPasswordManager.hasRecoveryPassword(ctx)
    }
    // Exactly one of the two states is set, never both.
    if (hasOld) {
        oldRecoveryGate.value = true
    } else {
        setRecoveryOpen.value = true
    }
}
