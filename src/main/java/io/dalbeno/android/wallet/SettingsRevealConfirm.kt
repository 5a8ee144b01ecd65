package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.security.DeviceAuthGate
import io.dalbeno.android.ui.ToastHub

/**
 * Gate on the reveal-secrets row: after device auth, a multi-keyring wallet or
 * one without a recovery JSON opens the reveal view directly; otherwise the
 * pending reveal confirmation is raised.
 */
internal suspend fun settingsRevealConfirm(
    ctx: Context,
    pendingRevealGate: MutableState<Boolean>,
    revealOpen: MutableState<Boolean>
) {
    // A failed or cancelled device confirmation only shows a toast.
    if (!DeviceAuthGate.confirmUser(ctx)) {
        ToastHub.show(ctx.getString(R.string.lock_confirm_destructive_failed_generic))
        return
    }
    // Fewer than two keyrings with a recovery JSON raise the pending confirmation; two or more
    // keyrings, or no recovery JSON, open the reveal view at once.
    if (KeyringStore.list(ctx).size >= 2 || !KeystoreFile.hasRecoveryJson(ctx)) {
        revealOpen.value = true
    } else {
        pendingRevealGate.value = true
    }
}
