package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.DriveKeystoreEntryFfi

/**
 * Restore-from-Drive dialog. Passes the imported [KeyringStore.WalletEntry] to [onClose]
 * on success, or nulls when the dialog is dismissed.
 */
@Composable
fun RestoreFromDriveDialog(
    ctx: Context,
    onClose: (importedEntry: KeyringStore.WalletEntry?, importedPrivPath: String?) -> Unit,
) {
    val scope = rememberCoroutineScope()

    // This uses plain remember, so stage, password and picker choice are lost if the host is
    // recreated. The listing effect then runs again from the start.
    var stage by remember { mutableStateOf<RestoreStage>(RestoreStage.NeedAuth) }
    var deviceCodeInfo by remember { mutableStateOf<DeviceCodeView?>(null) }
    var entries by remember { mutableStateOf<List<DriveKeystoreEntryFfi>>(emptyList()) }
    var pendingDecrypt by remember { mutableStateOf<DriveKeystoreEntryFfi?>(null) }
    var password by remember { mutableStateOf("") }
    // Default to Taproot (P2TR / bcrt1p/bc1p).
    var addressKindPref by remember { mutableStateOf(AddressKindPref.TAPROOT_P2TR) }

    // This runs once when the dialog enters composition. It moves the state to Authenticating,
    // lists the Drive backups, and then lands on Empty, Picking or Failed. The work runs in the
    // dialog's own coroutine scope, so leaving the dialog cancels it.
    LaunchedEffect(Unit) {
        scope.launch {
            stage = RestoreStage.Authenticating
            try {
                val list = DriveRestore.listForRestore(
                    ctx,
                    onDeviceCode = { uri, code -> deviceCodeInfo = DeviceCodeView(uri, code) },
                )
                entries = list
                deviceCodeInfo = null
                // An empty listing is its own terminal stage instead of an empty picker.
                stage = if (list.isEmpty()) RestoreStage.Empty else RestoreStage.Picking
            } catch (t: Throwable) {
                // The throwable's text is shown verbatim. toString is the fallback for exceptions
                // with no message, so the text is never empty.
                stage = RestoreStage.Failed(t.message ?: t.toString())
            }
        }
    }

    // Dismissal is ignored while Restoring. This keeps an import that is already running from
    // being abandoned halfway while its result would still be delivered to onClose.
    AlertDialog(
        onDismissRequest = { if (stage !is RestoreStage.Restoring) onClose(null, null) },
        confirmButton = {
            when (val s = stage) {
                is RestoreStage.AskPassword -> {
                    // This button exists only in AskPassword. It is enabled only when the password
                    // has at least one non-whitespace character.
                    TextButton(
                        onClick = {
                            stage = RestoreStage.Restoring
                            scope.launch {
                                // The stage switches to Restoring before the coroutine starts.
                                // That removes this button and the Cancel button right away, so a
                                // second tap can't launch a second import.
                                try {
                                    val mnemonic = DriveRestore.restoreMnemonic(
                                        drive = DriveWalletIo.openDriveSync(ctx),
                                        driveFileId = s.entry.driveFileId,
                                        walletLabel = s.entry.walletLabel,
                                        password = password,
                                    )
                                    // Map the picker choice to the FFI's address_type codes.
                                    val addressType = when (addressKindPref) {
                                        AddressKindPref.LEGACY_P2PKH -> uniffi.dalbeno_wallet_ffi.KEY_TYPE_MNEMONIC_BIP49
                                        AddressKindPref.NATIVE_SEGWIT_P2WPKH -> uniffi.dalbeno_wallet_ffi.KEY_TYPE_MNEMONIC
                                        AddressKindPref.TAPROOT_P2TR -> uniffi.dalbeno_wallet_ffi.KEY_TYPE_MNEMONIC_TAPROOT
                                    }
                                    val newEntry = pro.dalbeno.android.alkanes.WalletFfi.importFromMnemonic(
                                        mnemonic = mnemonic,
                                        passphrase = "",
                                        walletLabel = s.entry.walletLabel,
                                        addressType = addressType,
                                    )
                                    // On success the entry is handed back with a null private
                                    // path. This call closes the dialog, so no later stage is set
                                    // on this path.
                                    onClose(newEntry, null)
                                } catch (t: Throwable) {
                                    // Any failure, whether in Drive access, decryption or import,
                                    // ends in Failed. That stage has only a Close button, so
                                    // retrying means reopening the dialog.
                                    stage = RestoreStage.Failed(t.message ?: t.toString())
                                }
                            }
                        },
                        enabled = password.isNotBlank(),
                    ) { Text(stringResource(R.string.common_restore)) }
                }
                // These two stages are terminal and only offer Close. Any stage not listed here
                // gets no confirm button at all.
                RestoreStage.Empty, is RestoreStage.Failed -> {
                    TextButton(onClick = { onClose(null, null) }) { Text(stringResource(R.string.common_close)) }
                }
                else -> {}
            }
        },
        dismissButton = {
            if (stage !is RestoreStage.Restoring) {
                // This is hidden during Restoring for the same reason outside taps are ignored.
                TextButton(onClick = { onClose(null, null) }) { Text(stringResource(R.string.common_cancel)) }
            }
        },
        title = {
            Text(
                when (stage) {
                    RestoreStage.NeedAuth -> stringResource(R.string.drive_restore_title)
                    RestoreStage.Authenticating -> stringResource(R.string.drive_restore_connecting)
                    is RestoreStage.DeviceFlow -> stringResource(R.string.drive_connect_title)
                    RestoreStage.Listing -> stringResource(R.string.drive_restore_loading)
                    RestoreStage.Picking -> stringResource(R.string.drive_restore_pick_title)
                    is RestoreStage.AskPassword -> stringResource(R.string.drive_restore_decrypt_title)
                    RestoreStage.Restoring -> stringResource(R.string.drive_restore_restoring_title)
                    RestoreStage.Empty -> stringResource(R.string.drive_restore_empty_title)
                    is RestoreStage.Failed -> stringResource(R.string.drive_restore_failed_title)
                },
                color = textPrimary,
            )
        },
        text = {
            when (val s = stage) {
                // These stages share one spinner body. NeedAuth and Authenticating both fall
                // through to the connecting text below.
                RestoreStage.NeedAuth, RestoreStage.Authenticating, RestoreStage.Listing, RestoreStage.Restoring -> {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        CircularProgressIndicator(color = frostBright)
                        Text(
                            when (stage) {
                                RestoreStage.Restoring -> stringResource(R.string.drive_restore_sealing)
                                RestoreStage.Listing -> stringResource(R.string.drive_restore_listing)
                                else -> stringResource(R.string.drive_restore_connecting)
                            },
                            color = textMuted,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
                is RestoreStage.DeviceFlow -> {
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // The delegated state is copied into a local so it can be smart-cast.
                        // Until the first device code arrives, this Column stays empty.
                        val ui = deviceCodeInfo
                        if (ui != null) {
                            // "Open this address" / "and enter this code" instructions.
                            Text(
                                stringResource(R.string.drive_restore_device_open),
                                color = textMuted,
                                style = MaterialTheme.typography.labelSmall,
                            )
                            Text(
                                ui.verificationUri,
                                color = frostBright,
                                style = MaterialTheme.typography.labelMedium,
                                fontFamily = FontFamily.Monospace,
                            )
                            Text(
                                stringResource(R.string.drive_restore_device_enter),
                                color = textMuted,
                                style = MaterialTheme.typography.labelSmall,
                            )
                            Text(
                                ui.userCode,
                                color = textPrimary,
                                fontFamily = FontFamily.Monospace,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleLarge,
                            )
                            // Pending indicator while polling continues.
                            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(18.dp),
                                    color = frostBright,
                                )
                                Text(
                                    stringResource(R.string.drive_device_awaiting),
                                    color = textMuted,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                    }
                }
                RestoreStage.Picking -> {
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        // The heading claims newest-first order, but rows are drawn in the order
                        // listForRestore returned them. Nothing here sorts them.
                        Text(stringResource(R.string.drive_restore_newest_first), color = textMuted, style = MaterialTheme.typography.labelSmall)
                        // Tapping a row carries the chosen entry inside AskPassword. The confirm
                        // action reads the file id and label from there.
                        entries.forEach { e ->
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .background(glass, androidx.compose.foundation.shape.RoundedCornerShape(10.dp))
                                    .clickable { pendingDecrypt = e; stage = RestoreStage.AskPassword(e) }
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    Modifier
                                        .size(28.dp)
                                        .background(glassRaised, androidx.compose.foundation.shape.CircleShape),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // The icon is decorative, because the label text beside it
                                    // names the row.
                                    Icon(Icons.Filled.CloudDownload, contentDescription = null, modifier = Modifier.size(16.dp), tint = frostBright)
                                }
                                Spacer(Modifier.width(10.dp))
                                // The weight makes the label column take the spare width, which
                                // pushes the size text to the row's end.
                                Column(Modifier.weight(1f)) {
                                    Text(e.walletLabel, color = textPrimary, style = MaterialTheme.typography.titleSmall)
                                    Text(e.isoTimestamp, color = textMuted, style = MaterialTheme.typography.labelSmall, fontFamily = FontFamily.Monospace)
                                }
                                // The size is converted to a string first, so the format resource
                                // receives it as a string argument.
                                Text(
                                    stringResource(R.string.drive_restore_size_format, e.sizeBytes.toString()),
                                    color = textMuted,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                    }
                }
                is RestoreStage.AskPassword -> {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            stringResource(R.string.drive_restore_password_blurb, s.entry.walletLabel),
                            color = textMuted,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        // The password stays in memory only in this composable's state and is
                        // passed straight to restoreMnemonic.
                        OutlinedTextField(
                            value = password,
                            onValueChange = { password = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.drive_restore_password_hint)) },
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        )
                        // ── Address type picker ───────────────────────
                        // Lets the user pick which address family the
                        // imported seed should derive. Default = Taproot
                        // (P2TR), mainnet `bc1p…` / regtest `bcrt1p…`.
                        Text(
                            stringResource(R.string.keyring_edit_address_type_label),
                            color = textMuted,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        // Rows follow the enum's declaration order. Selection only changes the
                        // highlight and weight, and the choice is read when Restore is tapped.
                        AddressKindPref.entries.forEach { pref ->
                            val selected = pref == addressKindPref
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .background(
                                        if (selected) frostBright.copy(alpha = 0.10f) else glass,
                                        androidx.compose.foundation.shape.RoundedCornerShape(10.dp),
                                    )
                                    .clickable { addressKindPref = pref }
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    pref.display,
                                    color = textPrimary,
                                    style = MaterialTheme.typography.labelMedium,
                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                    modifier = Modifier.weight(1f),
                                )
                            }
                        }
                    }
                }
                RestoreStage.Empty -> {
                    Text(stringResource(R.string.drive_restore_empty_body), color = textMuted, style = MaterialTheme.typography.labelMedium)
                }
                is RestoreStage.Failed -> {
                    // The failure text is the caught throwable's message, shown as-is.
                    Text(s.message, color = danger, style = MaterialTheme.typography.labelMedium)
                }
            }
        },
        containerColor = glassRaised,
    )
}
