package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.security.DeviceAuthGate
import io.dalbeno.android.ui.ToastHub

/**
 * Gate on the export-keystore-backup row. It uses the same device confirmation
 * as the reveal-secrets row before the export view or its pending confirmation opens.
 */
internal suspend fun settingsExportConfirm(
    ctx: Context,
    pendingExportGate: MutableState<Boolean>,
    exportOpen: MutableState<Boolean>
) {
    // A failed or cancelled device confirmation only shows a toast and leaves both flags
    // untouched.
    if (!DeviceAuthGate.confirmUser(ctx)) {
        ToastHub.show(ctx.getString(R.string.lock_confirm_destructive_failed_generic))
        return
    }
    // This is the same rule as the reveal row: only fewer than two keyrings with a recovery JSON
    // go through the pending confirmation.
    if (KeyringStore.list(ctx).size >= 2 || !KeystoreFile.hasRecoveryJson(ctx)) {
        exportOpen.value = true
    } else {
        pendingExportGate.value = true
    }
}
