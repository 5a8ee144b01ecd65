package io.dalbeno.android.wallet

import android.content.Context

import io.dalbeno.android.keystore.KeyringStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/// Builds the "Backup now" callback for the password gate. Clears the
/// last error, then launches `startBackupPipeline` with the entered
/// password, forwarding stage and device-code updates into the dialog
/// state.
class BackupStartAction(
    private val scope: CoroutineScope,
    private val lastErrorState: androidx.compose.runtime.MutableState<String?>,
    private val ctx: Context,
    private val entry: KeyringStore.WalletEntry,
    private val passwordState: androidx.compose.runtime.MutableState<String>,
    private val stageState: androidx.compose.runtime.MutableState<BackupStage>,
    private val deviceCodeInfoState: androidx.compose.runtime.MutableState<DeviceCodeView?>,
) : () -> Unit {
    /**
     * Each tap clears the error at once, before the coroutine starts, so a stale message never
     * sits beside a new attempt.
     */
    override fun invoke() {
        // Clear any error left over from a previous attempt.
        lastErrorState.value = null
        scope.launch {
            // The password is read inside the coroutine, so the value used is whatever the state
            // holds when it runs.
            val password = passwordState.value
            // Stage and device-code updates go straight into the dialog's state holders.
            startBackupPipeline(
                ctx,
                entry,
                password,
                { stageState.value = it },
                { deviceCodeInfoState.value = it },
            )
        }
    }
}
