package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

/**
 * Drive backup UI for one wallet: asks for a backup password, shows the
 * device-code sign-in, then the upload progress and its result.
 */
@Composable
fun BackupToDriveDialog(
    ctx: Context,
    entry: KeyringStore.WalletEntry,
    onClose: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val password = remember { mutableStateOf("") }
    val passwordConfirm = remember { mutableStateOf("") }
    // Every stage starts at PasswordEntry. The title, body and button `when` blocks must each
    // cover all five stages. PasswordEntry, Uploading and Success are matched as single objects;
    // DeviceFlow and Failed are matched by type, and Failed carries the message shown in the body.
    val stage = remember { mutableStateOf<BackupStage>(BackupStage.PasswordEntry) }
    val deviceCodeInfo = remember { mutableStateOf<DeviceCodeView?>(null) }
    val lastError = remember { mutableStateOf<String?>(null) }

    // The dialog can't be dismissed while an upload is running.
    val dismiss = androidx.compose.runtime.remember(onClose) {
        {
            // Outside taps and back presses are ignored only while uploading. The stage is read
            // when the dismissal happens, so the lambda needs no key besides onClose. The trailing
            // Unit keeps the lambda's type as () -> Unit.
            if (stage.value !is BackupStage.Uploading) onClose()
            Unit
        }
    }

    AlertDialog(
        onDismissRequest = dismiss,
        title = {
            Text(
                when (stage.value) {
                    // The first title names the wallet being backed up.
                    BackupStage.PasswordEntry -> stringResource(R.string.drive_backup_title, entry.label)
                    is BackupStage.DeviceFlow -> stringResource(R.string.drive_connect_title)
                    BackupStage.Uploading -> stringResource(R.string.drive_uploading_title)
                    BackupStage.Success -> stringResource(R.string.drive_success_title)
                    is BackupStage.Failed -> stringResource(R.string.drive_failed_title)
                },
                color = textPrimary,
            )
        },
        text = {
            when (val s = stage.value) {
                BackupStage.PasswordEntry -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        stringResource(R.string.drive_password_blurb),
                        color = textMuted,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    OutlinedTextField(
                        value = password.value,
                        onValueChange = { password.value = it; lastError.value = null },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        label = { Text(stringResource(R.string.export_qr_password_label)) },
                    )
                    OutlinedTextField(
                        value = passwordConfirm.value,
                        onValueChange = { passwordConfirm.value = it; lastError.value = null },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        label = { Text(stringResource(R.string.export_qr_confirm_label)) },
                    )
                    lastError.value?.let {
                        Text(it, color = danger, style = MaterialTheme.typography.labelSmall)
                    }
                }
                is BackupStage.DeviceFlow -> Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The stage becomes DeviceFlow before the sign-in code is known. A plain
                    // spinner shows until deviceCodeInfo is set.
                    val v = deviceCodeInfo.value
                    if (v == null) {
                        CircularProgressIndicator(color = frostBright)
                    } else {
                        Text(stringResource(R.string.drive_device_open_url),
                            color = textMuted, style = MaterialTheme.typography.labelSmall)
                        // The address and code are shown in monospace so the user can copy them
                        // exactly onto another device.
                        Text(v.verificationUri, color = frostBright,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.labelMedium)
                        Text(stringResource(R.string.drive_device_enter_code),
                            color = textMuted, style = MaterialTheme.typography.labelSmall)
                        Text(v.userCode, color = textPrimary,
                            fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge)
                        Row(verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            CircularProgressIndicator(modifier = Modifier.size(18.dp), color = frostBright)
                            Text(stringResource(R.string.drive_device_awaiting),
                                color = textMuted, style = MaterialTheme.typography.labelSmall)
                        }
                    }
                }
                BackupStage.Uploading -> Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    CircularProgressIndicator(color = frostBright)
                    Text(stringResource(R.string.drive_uploading_body),
                        color = textMuted, style = MaterialTheme.typography.labelMedium)
                }
                // The success message repeats the wallet label so the user can tell which wallet
                // was saved.
                BackupStage.Success -> Text(
                    stringResource(R.string.drive_success_body, entry.label),
                    color = textPrimary, style = MaterialTheme.typography.labelMedium,
                )
                is BackupStage.Failed -> Text(
                    s.message,
                    color = danger, style = MaterialTheme.typography.labelMedium,
                )
            }
        },
        confirmButton = {
            when (stage.value) {
                // onBackupClick gets the state holders themselves, so it can move the stage, fill
                // in the device code and set an error from its coroutine.
                BackupStage.PasswordEntry -> TextButton(
                    onClick = {
                        onBackupClick(
                            scope = scope,
                            lastError = lastError,
                            ctx = ctx,
                            entry = entry,
                            password = password,
                            stage = stage,
                            deviceCodeInfo = deviceCodeInfo,
                        )
                    },
                    enabled = password.value.length >= 8
                        && password.value == passwordConfirm.value,
                ) { Text(stringResource(R.string.drive_backup_button)) }
                BackupStage.Success -> TextButton(onClick = onClose) {
                    Text(stringResource(R.string.drive_done))
                }
                is BackupStage.Failed -> TextButton(onClick = onClose) {
                    Text(stringResource(R.string.drive_try_again))
                }
                else -> { /* no confirm button while connecting or uploading */ }
            }
        },
        dismissButton = {
            if (stage.value !is BackupStage.Uploading && stage.value !is BackupStage.Success) {
                TextButton(onClick = onClose) { Text(stringResource(R.string.drive_cancel)) }
            }
        },
        containerColor = glassRaised,
    )
}
