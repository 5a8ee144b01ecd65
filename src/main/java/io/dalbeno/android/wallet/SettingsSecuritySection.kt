/*
 * Builds two Compose settings sections. The security section covers the PIN, the recovery
 * password, revealing the phrase, exporting the keystore and the screenshot setting. The wallet
 * section covers Drive backup, UTXO health, hiding balances and the wipe. Each section keeps its
 * open and confirm flags in remembered MutableState and passes them to small handler objects and
 * to private dialog composables. A dialog is drawn only while its flag is true, and it closes by
 * clearing that flag. The sensitive actions go through a gate first: a launched confirm step gets
 * the gate flag, and the gate's Continue sets the flag of the final dialog.
 */
package io.dalbeno.android.wallet

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.security.PinStore
import io.dalbeno.android.security.SecurityPrefs
import io.dalbeno.android.security.SetPinScreen
import io.dalbeno.android.security.setClipboardAutoWipe
import io.dalbeno.android.security.syncFlagSecure
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.openKeystore

/** PIN, recovery password, reveal phrase, export keystore JSON and the screenshot setting. */
@Composable
internal fun SecuritySection(vm: OnboardingViewModel, onExport: (String?) -> String?) {
    // The context is used to read and write the stores, for string lookups, and to start the share
    // chooser in the export dialog.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // The PIN state is read from PinStore once, when the section first composes. After that it
    // changes only through PinSetRefresh and PinRemoveConfirm, which receive this state.
    val pinSet = remember { mutableStateOf(PinStore.isSet(ctx)) }
    val setPinOpen = remember { mutableStateOf(false) }
    val confirmRemovePin = remember { mutableStateOf(false) }
    val hasRecovery = remember { mutableStateOf(false) }
    // The recovery flag starts false, so the row shows the "set" texts until this check returns.
    // LaunchedEffect(Unit) runs the file check on the IO dispatcher once for each time the section
    // enters composition.
    LaunchedEffect(Unit) { hasRecovery.value = withContext(Dispatchers.IO) { recoveryJsonExists(ctx) } }
    val oldRecoveryGate = remember { mutableStateOf(false) }
    val setRecoveryOpen = remember { mutableStateOf(false) }
    val setRecoveryError = remember { mutableStateOf<String?>(null) }
    val pendingRevealGate = remember { mutableStateOf(false) }
    val revealOpen = remember { mutableStateOf(false) }
    val pendingExportGate = remember { mutableStateOf(false) }
    val exportOpen = remember { mutableStateOf(false) }

    // While the PIN screen is open it replaces the whole section. The early return skips every row
    // and dialog below, but any other flags keep their values until the PIN screen closes.
    if (setPinOpen.value) {
        SetPinScreen(onDone = PinSetRefresh(ctx, setPinOpen, pinSet), onCancel = PinOpenDismiss(setPinOpen))
        return
    }
    SettingsCaption(stringResource(R.string.settings_security_body))
    SettingsRow(
        stringResource(if (pinSet.value) R.string.settings_security_change_pin else R.string.settings_security_set_pin),
        stringResource(if (pinSet.value) R.string.settings_security_pin_set else R.string.settings_security_pin_body_unset),
    ) { setPinOpen.value = true }
    // The remove row appears only once a PIN exists. It only raises the confirm dialog and removes
    // nothing by itself.
    if (pinSet.value) {
        SettingsRow(stringResource(R.string.settings_security_remove_pin_button), stringResource(R.string.settings_security_remove_pin_body)) {
            confirmRemovePin.value = true
        }
    }
    // The title and subtitle follow hasRecovery. A tap launches the recovery flow with both the
    // old-password gate flag and the setter flag, so that flow decides which of the two opens.
    SettingsRow(
        stringResource(if (hasRecovery.value) R.string.settings_security_change_recovery_password else R.string.settings_security_set_recovery_password),
        stringResource(if (hasRecovery.value) R.string.settings_security_recovery_password_subtitle_change else R.string.settings_security_recovery_password_subtitle_set),
    ) { scope.launch { securitySubscreenRecoveryFlow(vm, ctx, oldRecoveryGate, setRecoveryOpen) } }
    // The reveal and export rows each launch a confirm step that gets its pending gate flag and
    // its final dialog flag. Neither row opens its dialog directly.
    SettingsRow(stringResource(R.string.settings_wallet_reveal_title), stringResource(R.string.settings_security_reveal_biometric_subtitle)) {
        scope.launch { settingsRevealConfirm(ctx, pendingRevealGate, revealOpen) }
    }
    SettingsRow(stringResource(R.string.settings_wallet_export_title), stringResource(R.string.settings_security_export_biometric_subtitle)) {
        scope.launch { settingsExportConfirm(ctx, pendingExportGate, exportOpen) }
    }
    // The starting value is read from SecurityPrefs. The `by` delegate lets the toggle callback
    // assign the value directly.
    var allow by remember { mutableStateOf(SecurityPrefs.allowScreenshots(ctx)) }
    SettingsToggle(
        stringResource(R.string.settings_security_screenshots_title),
        stringResource(if (allow) R.string.settings_security_screenshots_body_on else R.string.settings_security_screenshots_body_off),
        allow,
    ) {
        // The new choice is stored first and then read back, so the switch shows what was actually
        // saved rather than what was requested.
        SecurityPrefs.setAllowScreenshots(ctx, it)
        allow = SecurityPrefs.allowScreenshots(ctx)
        // When the context resolves to a host activity, that activity goes to syncFlagSecure so
        // the open window follows the new setting at once. When there is none, this step is
        // skipped.
        ctx.hostActivity()?.let(::syncFlagSecure)
    }

    // The confirm button is the only path to PinRemoveConfirm. Cancel and an outside dismiss both
    // only clear the flag.
    if (confirmRemovePin.value) {
        AlertDialog(
            onDismissRequest = ConfirmRemoveDismiss(confirmRemovePin),
            title = { Text(stringResource(R.string.settings_security_pin_remove_title)) },
            text = { Text(stringResource(R.string.settings_security_pin_remove_body)) },
            confirmButton = { TextButton(onClick = PinRemoveConfirm(ctx, pinSet, confirmRemovePin)) { Text(stringResource(R.string.common_remove), color = danger) } },
            dismissButton = { TextButton(onClick = ConfirmRemoveDismiss(confirmRemovePin)) { Text(stringResource(R.string.common_cancel)) } },
        )
    }
    // This gate is drawn over the section. On success it clears itself and opens the setter dialog
    // below.
    if (oldRecoveryGate.value) OldRecoveryPasswordGate(oldRecoveryGate, setRecoveryOpen)
    // The setter dialog. Its two fields are remembered inside this branch, so they are dropped
    // when the dialog closes and start empty the next time it opens.
    if (setRecoveryOpen.value) {
        val pw = remember { mutableStateOf("") }
        val pwConfirm = remember { mutableStateOf("") }
        // Save is enabled only when the password has at least 8 characters and both fields match.
        // For example, "abcdefg" (7 characters) stays disabled, and "abcdefgh" is enabled only
        // when the confirm field is also "abcdefgh". The submit handler is built on each click
        // with the current text.
        AlertDialog(
            onDismissRequest = RecoveryOpenDismiss(setRecoveryOpen),
            title = { Text(stringResource(if (hasRecovery.value) R.string.settings_security_change_recovery_password else R.string.settings_security_set_recovery_password)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Both entry handlers receive setRecoveryError along with their field state.
                    PasswordField(pw.value, PasswordEntryHandler(pw, setRecoveryError), stringResource(R.string.export_qr_password_label))
                    PasswordField(pwConfirm.value, PasswordConfirmHandler(pwConfirm, setRecoveryError), stringResource(R.string.export_qr_confirm_label))
                    // The error line is drawn only while setRecoveryError holds a message.
                    setRecoveryError.value?.let { Text(it, color = danger, style = MaterialTheme.typography.labelSmall) }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = { SecurityPasswordSubmitHandler(scope, vm, ctx, setRecoveryError, hasRecovery, setRecoveryOpen)(pw.value) },
                    enabled = pw.value.length >= 8 && pw.value == pwConfirm.value,
                ) { Text(stringResource(R.string.common_save)) }
            },
            dismissButton = { TextButton(onClick = RecoveryOpenDismiss(setRecoveryOpen)) { Text(stringResource(R.string.common_cancel)) } },
            containerColor = glassRaised,
        )
    }
    // PendingGate sets revealOpen or exportOpen only on Continue. Cancel leaves the final dialog
    // closed.
    if (pendingRevealGate.value) PendingGate(R.string.settings_wallet_reveal_title, R.string.settings_wallet_reveal_body, pendingRevealGate, revealOpen)
    if (pendingExportGate.value) PendingGate(R.string.settings_wallet_export_title, R.string.settings_wallet_export_body, pendingExportGate, exportOpen)
    // The reveal and export dialogs each close themselves by clearing the flag they are given.
    if (revealOpen.value) RevealPhraseDialog(vm, revealOpen)
    if (exportOpen.value) ExportKeystoreDialog(onExport, exportOpen)
}

@Composable
private fun PasswordField(value: String, onChange: (String) -> Unit, label: String) {
    // The text is masked, limited to one line and paired with the password keyboard. The parent's
    // handler receives every change.
    OutlinedTextField(
        value = value, onValueChange = onChange, singleLine = true, modifier = Modifier.fillMaxWidth(),
        label = { Text(label) }, visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    )
}

/** The current recovery password must open the recovery file before a new one is set. */
@Composable
private fun OldRecoveryPasswordGate(gate: MutableState<Boolean>, setRecoveryOpen: MutableState<Boolean>) {
    // This context supplies the recovery JSON and the failure message.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val pw = remember { mutableStateOf("") }
    // Typing in the field clears the error, so a stale failure never stays next to new input.
    var error by remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = { gate.value = false },
        title = { Text(stringResource(R.string.settings_security_change_recovery_password)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                PasswordField(pw.value, { pw.value = it; error = null }, stringResource(R.string.export_qr_password_label))
                error?.let { Text(it, color = danger, style = MaterialTheme.typography.labelSmall) }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                scope.launch {
                    // The open attempt runs on the IO dispatcher. runCatching turns any throw into
                    // false, whether from a wrong password or from a null recovery file hitting
                    // `!!`.
                    val opened = withContext(Dispatchers.IO) {
                        runCatching { openKeystore(loadRecoveryJson(ctx)!!, pw.value) }.isSuccess
                    }
                    // On success the gate flag is cleared before the setter flag is raised, so the
                    // two dialogs are not shown together.
                    if (opened) {
                        gate.value = false
                        setRecoveryOpen.value = true
                    } else {
                        // A single generic message covers every failure, so a wrong password and a
                        // missing file look the same to the user.
                        error = ctx.getString(R.string.lock_confirm_destructive_failed_generic)
                    }
                }
            }, enabled = pw.value.isNotEmpty()) { Text(stringResource(R.string.common_continue)) }
        },
        dismissButton = { TextButton(onClick = { gate.value = false }) { Text(stringResource(R.string.common_cancel)) } },
    )
}

/** The extra confirmation raised by the reveal and export gates. */
@Composable
private fun PendingGate(title: Int, body: Int, gate: MutableState<Boolean>, then: MutableState<Boolean>) {
    // Continue clears the gate and then sets `then`. Dismiss and Cancel only clear the gate.
    AlertDialog(
        onDismissRequest = { gate.value = false },
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(body)) },
        confirmButton = { TextButton(onClick = { gate.value = false; then.value = true }) { Text(stringResource(R.string.common_continue)) } },
        dismissButton = { TextButton(onClick = { gate.value = false }) { Text(stringResource(R.string.common_cancel)) } },
    )
}

/** Shows the loaded recovery phrase after a tap; copying it wipes the clipboard again later. */
@Composable
private fun RevealPhraseDialog(vm: OnboardingViewModel, open: MutableState<Boolean>) {
    // The context and scope are passed to setClipboardAutoWipe, which receives the scope it runs
    // on.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Because this state is remembered inside the dialog, the phrase is hidden again each time the
    // dialog opens.
    val revealed = remember { mutableStateOf(false) }
    // The phrase is read from the view model at composition. A null or empty value shows the
    // no-phrase text.
    val phrase = vm.pendingPhrase.value
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = { Text(stringResource(R.string.settings_reveal_dialog_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.settings_reveal_warning), color = danger, style = MaterialTheme.typography.labelSmall)
                // The checks run in order: a missing phrase first, then the tap-to-reveal prompt,
                // and only then the phrase itself in monospace.
                when {
                    phrase.isNullOrEmpty() -> Text(stringResource(R.string.settings_reveal_no_phrase), color = textMuted)
                    !revealed.value -> Text(
                        stringResource(R.string.settings_reveal_tap_to_reveal), color = frostBright,
                        modifier = Modifier.fillMaxWidth().clickable(onClick = RevealSeedConfirm(revealed)),
                    )
                    else -> Text(phrase, color = textPrimary, fontFamily = FontFamily.Monospace)
                }
            }
        },
        confirmButton = {
            if (revealed.value && !phrase.isNullOrEmpty()) {
                // The copy button exists only after reveal and only with a non-empty phrase. It
                // hands the phrase and the scope to the auto-wipe helper and then shows a toast
                // about the clearing.
                TextButton(onClick = {
                    setClipboardAutoWipe(ctx, ctx.getString(R.string.settings_recovery_clipboard_label), phrase, scope)
                    ToastHub.show(ctx.getString(R.string.settings_reveal_copy_clipboard_autoclear))
                }) { Text(stringResource(R.string.settings_reveal_copy_label)) }
            }
        },
        dismissButton = { TextButton(onClick = { open.value = false }) { Text(stringResource(R.string.common_close)) } },
    )
}

/** Exports the keystore JSON sealed under a password of at least 10 characters, then offers copy and share. */
@Composable
private fun ExportKeystoreDialog(onExport: (String?) -> String?, open: MutableState<Boolean>) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val pw = remember { mutableStateOf("") }
    // A null value means nothing has been exported yet. Both the body and the confirm button
    // switch between the password form and the result on this value.
    var json by remember { mutableStateOf<String?>(null) }
    // A null result from onExport shows the failure toast and leaves the form in place. A non-null
    // result records the export in BackupPrefs and switches the dialog to the result view.
    val export: (String) -> Unit = { password ->
        json = onExport(password)
        if (json == null) ToastHub.show(ctx.getString(R.string.settings_export_failed_toast))
        else BackupPrefs.markExported(ctx)
    }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = { Text(stringResource(R.string.settings_export_dialog_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The delegated value is copied into a local so it can be smart-cast to non-null.
                val out = json
                if (out == null) {
                    Text(stringResource(R.string.settings_export_dialog_body), color = textMuted, style = MaterialTheme.typography.labelSmall)
                    PasswordField(pw.value, ExportKeystorePasswordChange(pw), stringResource(R.string.settings_export_passphrase_label))
                } else {
                    Text(
                        out, color = textPrimary, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier.heightIn(max = 200.dp).verticalScroll(rememberScrollState()),
                    )
                    // The share intent sends the JSON as text of type application/json through a
                    // chooser. FLAG_ACTIVITY_NEW_TASK allows starting it from a context that is
                    // not an Activity.
                    TextButton(onClick = {
                        ctx.startActivity(
                            Intent.createChooser(
                                Intent(Intent.ACTION_SEND).setType("application/json")
                                    .putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.settings_share_intent_subject))
                                    .putExtra(Intent.EXTRA_TEXT, out),
                                ctx.getString(R.string.settings_share_intent_chooser),
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        )
                    }) { Text(stringResource(R.string.settings_share_intent_chooser)) }
                }
            }
        },
        confirmButton = {
            val out = json
            if (out == null) {
                // Export needs at least 10 characters. A 9-character passphrase leaves the button
                // disabled.
                TextButton(onClick = ExportKeystoreConfirmAction(export, pw), enabled = pw.value.length >= 10) { ExportKeystoreButtonLabel(pw) }
            } else {
                // The copy uses the fixed clipboard label "keystore.json" and the same auto-wipe
                // helper as the phrase.
                TextButton(onClick = { setClipboardAutoWipe(ctx, "keystore.json", out, scope) }) {
                    Text(stringResource(R.string.settings_export_copy_json))
                }
            }
        },
        dismissButton = { TextButton(onClick = { open.value = false }) { Text(stringResource(R.string.common_close)) } },
        containerColor = glassRaised,
    )
}

/** Drive backup, UTXO health, hide balances and the wipe. */
@Composable
internal fun WalletSection(network: FfiNetwork, addresses: Addresses?, onWipe: (Boolean) -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val driveBackupOpen = remember { mutableStateOf(false) }
    val confirmWipe = remember { mutableStateOf(false) }
    // The hidden flag is read from HidePrefs once. WalletHideToggle receives it to update it.
    val hidden = remember { mutableStateOf(HidePrefs.isHidden(ctx)) }
    // A value of -1 means no probe has reported yet, which selects the loading texts below. The
    // mixed count starts at 0.
    val utxoTotal = remember { mutableStateOf(-1) }
    val utxoMixed = remember { mutableStateOf(0) }
    // The active keyring entry is read once per composition lifetime. When it is null, the Drive
    // backup row and dialog are both skipped.
    val active = remember { KeyringStore.activeEntry(ctx) }
    // The effect restarts whenever network or addresses changes. It does nothing while addresses
    // is null and otherwise lets probeUtxoHealth fill both counters.
    LaunchedEffect(network, addresses) { if (addresses != null) probeUtxoHealth(network, addresses, utxoTotal, utxoMixed) }

    SettingsCaption(stringResource(R.string.settings_wallet_body))
    SettingsCaption(stringResource(R.string.settings_wallet_section_backup))
    if (active != null) {
        SettingsRow(stringResource(R.string.drive_backup_title, active.label), stringResource(R.string.settings_drive_section_title), onClick = OpenDriveBackup(driveBackupOpen))
    }
    SettingsCaption(stringResource(R.string.settings_wallet_section_wallet_health))
    // The cases are checked in order: loading (no addresses or a total below 0), none (a total of
    // 0), mixed (more than 0 mixed), and otherwise clean. For example, a total of 3 with 0 mixed
    // gives the "many" text with 3, and a total of 1 gives the singular text.
    val (title, body) = when {
        addresses == null || utxoTotal.value < 0 -> R.string.settings_utxo_health_loading_title to stringResource(R.string.settings_utxo_health_loading_body)
        utxoTotal.value == 0 -> R.string.settings_utxo_health_none_title to stringResource(R.string.settings_utxo_health_none_body)
        utxoMixed.value > 0 -> R.string.settings_utxo_health_mixed_title to stringResource(R.string.settings_utxo_health_mixed_body, utxoMixed.value)
        else -> R.string.settings_utxo_health_clean_body to
            if (utxoTotal.value == 1) stringResource(R.string.settings_utxo_health_clean_one)
            else stringResource(R.string.settings_utxo_health_clean_many, utxoTotal.value)
    }
    // The colour depends only on utxoMixed, independently of which branch chose the title.
    Text(stringResource(title), color = if (utxoMixed.value > 0) danger else textPrimary, style = MaterialTheme.typography.titleSmall)
    SettingsCaption(body)
    // WalletHideToggle is built with the context and the state and is invoked at once on each
    // change. The new value from the toggle is not passed to it.
    SettingsToggle(stringResource(R.string.wallet_action_hide), null, hidden.value, onChange = { WalletHideToggle(ctx, hidden)() })
    SettingsCaption(stringResource(R.string.settings_wallet_section_danger))
    SettingsRow(stringResource(R.string.settings_wallet_wipe_title), stringResource(R.string.settings_wallet_wipe_body), onClick = OpenConfirmWipe(confirmWipe))

    // The dialog needs both the flag and an active entry. Its close callback only clears the flag.
    if (driveBackupOpen.value && active != null) BackupToDriveDialog(ctx, active) { driveBackupOpen.value = false }
    // Only the confirm button reaches WipeConfirmLauncher, which gets the scope, the flag, the
    // context and onWipe. Dismiss and Cancel only clear the flag.
    if (confirmWipe.value) {
        AlertDialog(
            onDismissRequest = ConfirmWipeDismiss(confirmWipe),
            title = { Text(stringResource(R.string.settings_wipe_dialog_title)) },
            text = { Text(stringResource(R.string.settings_wipe_dialog_body)) },
            confirmButton = {
                TextButton(onClick = WipeConfirmLauncher(scope, confirmWipe, ctx, onWipe)) {
                    // The wipe action is coloured with the danger colour, the same as PIN removal.
                    Text(stringResource(R.string.settings_wipe_dialog_confirm), color = danger)
                }
            },
            dismissButton = { TextButton(onClick = ConfirmWipeDismiss(confirmWipe)) { Text(stringResource(R.string.common_cancel)) } },
        )
    }
}
