/*
 * Compose dialogs for backing up one wallet to Drive and restoring one from Drive, plus the
 * sign-in helper that both flows can use to get a Drive refresh token. Each dialog keeps a stage
 * value in Compose state, and its title, body and buttons all switch on that value. The state
 * holders themselves, not their values, go to helper actions and coroutines, which move the stage
 * as the work goes on. obtainOrMintRefreshToken either unwraps a sealed token cached by
 * DriveRefreshTokenStore or runs the device-code flow. It reports progress through its callbacks,
 * then seals the new token and caches it, so later calls skip sign-in. DriveBackupAddRow is a
 * standalone tappable entry row.
 */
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.DrivePollResultFfi
import uniffi.dalbeno_wallet_ffi.driveDeviceCodePoll
import uniffi.dalbeno_wallet_ffi.driveDeviceCodeStart
import uniffi.dalbeno_wallet_ffi.unwrapDriveRefreshToken
import uniffi.dalbeno_wallet_ffi.wrapDriveRefreshToken
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import io.dalbeno.android.ui.glass
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.DriveKeystoreEntryFfi
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.CloudUpload
import io.dalbeno.android.ui.canvasRise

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
    // The scope belongs to this composition, so coroutines started from it are cancelled when the
    // dialog leaves composition.
    val scope = rememberCoroutineScope()
    // The typed passwords survive recomposition, and no stage change here resets them.
    val password = remember { mutableStateOf("") }
    val passwordConfirm = remember { mutableStateOf("") }
    // Every dialog section reads this value, so setting it swaps title, body and buttons together;
    // a new dialog starts at PasswordEntry.
    val stage = remember { mutableStateOf<BackupStage>(BackupStage.PasswordEntry) }
    // Null means the device code hasn't arrived yet; the DeviceFlow body then shows only a
    // spinner.
    val deviceCodeInfo = remember { mutableStateOf<DeviceCodeView?>(null) }
    // Holds an error to show under the password fields; editing either field clears it.
    val lastError = remember { mutableStateOf<String?>(null) }

    // The dialog can't be dismissed while an upload is running.
    val dismiss = androidx.compose.runtime.remember(onClose) {
        {
            // The trailing Unit gives the lambda the plain () -> Unit type that onDismissRequest
            // expects, whatever the if does.
            if (stage.value !is BackupStage.Uploading) onClose()
            Unit
        }
    }

    // Each slot of the dialog does its own when over stage.value, so a new stage is drawn on the
    // next recomposition.
    AlertDialog(
        onDismissRequest = dismiss,
        title = {
            Text(
                when (stage.value) {
                    // The wallet's label is a format argument, so the title names the wallet being
                    // backed up.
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
                    // Uses the password keyboard type, and any edit clears lastError so a stale
                    // message doesn't stay under new input.
                    OutlinedTextField(
                        value = password.value,
                        onValueChange = { password.value = it; lastError.value = null },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        label = { Text(stringResource(R.string.export_qr_password_label)) },
                    )
                    // The Backup button stays disabled until this field equals the first one and
                    // the password has at least 8 characters: "abcd1234" in both enables it,
                    // "abcd123" in both or "abcd1234"/"abcd1235" does not.
                    OutlinedTextField(
                        value = passwordConfirm.value,
                        onValueChange = { passwordConfirm.value = it; lastError.value = null },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        label = { Text(stringResource(R.string.export_qr_confirm_label)) },
                    )
                    // The error text is drawn only in the PasswordEntry stage; in other stages a
                    // set error stays hidden.
                    lastError.value?.let {
                        Text(it, color = danger, style = MaterialTheme.typography.labelSmall)
                    }
                }
                is BackupStage.DeviceFlow -> Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Entering DeviceFlow and receiving the code are separate updates, so this
                    // body must handle the gap where v is still null.
                    val v = deviceCodeInfo.value
                    if (v == null) {
                        CircularProgressIndicator(color = frostBright)
                    } else {
                        Text(stringResource(R.string.drive_device_open_url),
                            color = textMuted, style = MaterialTheme.typography.labelSmall)
                        // The user opens verificationUri on any device and types userCode there;
                        // only these two fields are shown, and verificationUriComplete isn't
                        // drawn.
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
                // Uploading has no confirm or dismiss button, and dismiss requests are ignored, so
                // the user can't leave mid-upload from here.
                BackupStage.Uploading -> Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    CircularProgressIndicator(color = frostBright)
                    Text(stringResource(R.string.drive_uploading_body),
                        color = textMuted, style = MaterialTheme.typography.labelMedium)
                }
                // The success text is formatted with the wallet label.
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
                // BackupStartAction gets the state holders themselves, so it can move the stage,
                // fill in the device code and set an error from its coroutine.
                BackupStage.PasswordEntry -> TextButton(
                    onClick = BackupStartAction(
                        scope = scope,
                        lastErrorState = lastError,
                        ctx = ctx,
                        entry = entry,
                        passwordState = password,
                        stageState = stage,
                        deviceCodeInfoState = deviceCodeInfo,
                    ),
                    enabled = password.value.length >= 8
                        && password.value == passwordConfirm.value,
                ) { Text(stringResource(R.string.drive_backup_button)) }
                // In Success, Done is the only button, because the dismiss slot hides Cancel in
                // this stage.
                BackupStage.Success -> TextButton(onClick = onClose) {
                    Text(stringResource(R.string.drive_done))
                }
                is BackupStage.Failed -> TextButton(onClick = { stage.value = BackupStage.PasswordEntry }) {
                    // Going back to PasswordEntry keeps both typed passwords, so Backup is enabled
                    // again at once if they still match.
                    Text(stringResource(R.string.drive_try_again))
                }
                else -> { /* no confirm button while connecting or uploading */ }
            }
        },
        dismissButton = {
            if (stage.value !is BackupStage.Uploading && stage.value !is BackupStage.Success) {
                // Cancel shows in PasswordEntry, DeviceFlow and Failed; during DeviceFlow it calls
                // onClose while polling may still be running in the scope.
                TextButton(onClick = onClose) { Text(stringResource(R.string.drive_cancel)) }
            }
        },
        containerColor = glassRaised,
    )
}

/** Pull `refresh_token` from the cached blob, or run device-code flow. */
internal suspend fun obtainOrMintRefreshToken(
    ctx: Context,
    onStage: (BackupStage) -> Unit,
    onDeviceCode: (DeviceCodeView?) -> Unit,
): String {
    // Cached path: if a sealed blob is stored, the function unwraps it off the main thread with a
    // localized subtitle and returns at once, without calling onStage or onDeviceCode. Any
    // exception from the unwrap goes to the caller.
    DriveRefreshTokenStore.load(ctx)?.let { blob ->
        return withContext(Dispatchers.IO) {
            unwrapDriveRefreshToken(
                blob,
                ctx.getString(R.string.drive_backup_unwrap_subtitle),
            )
        }
    }

    // The UI moves to DeviceFlow first and clears any old code, so a spinner shows while the start
    // request is in flight.
    onStage(BackupStage.DeviceFlow())
    onDeviceCode(null)
    // The FFI start call runs on the IO dispatcher so the UI thread isn't blocked by the network
    // request.
    val start = withContext(Dispatchers.IO) { driveDeviceCodeStart() }
    // The FFI's numeric fields are narrowed with toInt for the view model; the poll loop below
    // reads the original values from start.
    onDeviceCode(
        DeviceCodeView(
            userCode = start.userCode,
            verificationUri = start.verificationUri,
            verificationUriComplete = start.verificationUriComplete,
            expiresInSecs = start.expiresInSecs.toInt(),
            intervalSecs = start.intervalSecs.toInt(),
        ),
    )

    // Poll
    var waitSecs = start.intervalSecs.toLong().coerceAtLeast(2L)
    // The poll wait is at least 2 s even when the server asks for 0 or 1. The deadline is measured
    // from now: expiresInSecs = 600 gives a cutoff 600,000 ms later.
    val deadline = System.currentTimeMillis() + start.expiresInSecs.toLong() * 1000L
    // Declared outside the loop so it is surely assigned after the only normal exit, the break on
    // "ok".
    var pollResult: DrivePollResultFfi
    while (true) {
        // The deadline is checked only before each wait. With waitSecs = 5 and 3 s left, the check
        // passes, and the next poll starts about 2 s after the deadline.
        if (System.currentTimeMillis() >= deadline) {
            throw IllegalStateException(
                ctx.getString(R.string.drive_device_window_expired).toString(),
            )
        }
        // The first poll also waits a full interval. delay can be cancelled, so cancelling the
        // scope ends polling here.
        delay(waitSecs * 1000L)
        pollResult = withContext(Dispatchers.IO) { driveDeviceCodePoll(start.deviceCode) }
        // "pending" loops again. "slow_down" doubles the wait each time (5 → 10 → 20 s) with no
        // upper bound. "denied", "expired" and any other status throw, and an unknown status is
        // put into the error message.
        when (pollResult.status) {
            "ok" -> break
            "pending" -> Unit
            "slow_down" -> waitSecs *= 2
            "denied" -> throw IllegalStateException(
                ctx.getString(R.string.drive_device_denied).toString(),
            )
            "expired" -> throw IllegalStateException(
                ctx.getString(R.string.drive_device_expired).toString(),
            )
            else -> throw IllegalStateException(
                ctx.getString(
                    R.string.drive_device_unexpected_status,
                    pollResult.status,
                ).toString(),
            )
        }
    }

    // Reached only through the "ok" break, so this is the token from the successful poll.
    val refreshToken = pollResult.refreshToken

    // Cache sealed blob for next time, and return the plaintext for this call.
    val sealed = withContext(Dispatchers.IO) {
        // The token is sealed on IO, and only the sealed blob goes to storage; the plaintext is
        // returned to this caller.
        wrapDriveRefreshToken(refreshToken)
    }
    // Once saved, the next call finds the blob and takes the early-return path without a new
    // sign-in.
    DriveRefreshTokenStore.save(ctx, sealed)

    return refreshToken
}

/**
 * Formats the current time in UTC to whole seconds, with a literal Z. Locale.US keeps digits and
 * separators ASCII whatever the device locale is, and each call builds its own formatter.
 */
internal fun isoTimestampNow(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date())

/**
 * Restore-from-Drive dialog. Passes the imported [KeyringStore.WalletEntry] to [onClose]
 * on success, or nulls when the dialog is dismissed.
 */
@Composable
fun RestoreFromDriveDialog(
    ctx: Context,
    onClose: (importedEntry: KeyringStore.WalletEntry?, importedPrivPath: String?) -> Unit,
) {
    // Work started from this scope, including the initial Drive listing, is cancelled when the
    // dialog leaves composition.
    val scope = rememberCoroutineScope()

    // Each value has a raw MutableState holder and a delegated variable. The holders go to
    // restoreFromDrive and the action objects, so their writes reach the same state this UI reads.
    val stageState = remember { mutableStateOf<RestoreStage>(RestoreStage.NeedAuth) }
    var stage by stageState
    val deviceCodeInfoState = remember { mutableStateOf<DeviceCodeView?>(null) }
    val deviceCodeInfo by deviceCodeInfoState
    val entriesState = remember { mutableStateOf<List<DriveKeystoreEntryFfi>>(emptyList()) }
    val entries by entriesState
    // Set through PickEntryAction together with the stage when a backup row is tapped.
    val pendingDecrypt = remember { mutableStateOf<DriveKeystoreEntryFfi?>(null) }
    val passwordState = remember { mutableStateOf("") }
    var password by passwordState
    // Default to Taproot (P2TR / bcrt1p/bc1p).
    val addressKindState = remember { mutableStateOf(AddressKindPref.TAPROOT_P2TR) }
    var addressKindPref by addressKindState

    // This runs once when the dialog enters composition. restoreFromDrive moves the state to
    // Authenticating, lists the Drive backups, and then lands on Empty, Picking or Failed. The work
    // runs in the dialog's own coroutine scope, so leaving the dialog cancels it.
    LaunchedEffect(Unit) {
        scope.launch { restoreFromDrive(ctx, stageState, deviceCodeInfoState, entriesState) }
    }

    // Outside taps and back are ignored while Restoring; in any other stage they close with (null,
    // null), meaning nothing was imported.
    AlertDialog(
        onDismissRequest = { if (stage !is RestoreStage.Restoring) onClose(null, null) },
        confirmButton = {
            when (val s = stage) {
                is RestoreStage.AskPassword -> {
                    // Restore is enabled once the password has any non-whitespace character; no
                    // length or match check applies here, unlike the backup dialog.
                    TextButton(
                        // runRestoreFromDrive switches the stage to Restoring first. That removes
                        // this button and the Cancel button, so a second tap can't launch a second
                        // import. Any failure, whether in Drive access, decryption or import, ends
                        // in Failed, which has only a Close button.
                        onClick = RestoreLaunchAction(scope, ctx, onClose, stageState, s, passwordState, addressKindState),
                        enabled = password.isNotBlank(),
                    ) { Text(stringResource(R.string.common_restore)) }
                }
                // Empty and Failed are end states; their only confirm action closes with no
                // imported entry.
                RestoreStage.Empty, is RestoreStage.Failed -> {
                    TextButton(onClick = { onClose(null, null) }) { Text(stringResource(R.string.common_close)) }
                }
                else -> {}
            }
        },
        dismissButton = {
            if (stage !is RestoreStage.Restoring) {
                // Cancel shows in every stage but Restoring, so Empty and Failed show both Cancel
                // and Close, and both report (null, null).
                TextButton(onClick = { onClose(null, null) }) { Text(stringResource(R.string.common_cancel)) }
            }
        },
        title = {
            Text(
                when (stage) {
                    // NeedAuth is the first stage, shown until restoreFromDrive updates the state.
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
                // The four waiting stages share one spinner row. The inner when picks the text, so
                // NeedAuth and Authenticating both show the connecting message.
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
                    // While the code hasn't arrived, this column is left empty; unlike the backup
                    // dialog, no spinner stands in.
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        val ui = deviceCodeInfo
                        // ui is a local copy, so a null check once smart-casts it for every field
                        // read below.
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
                // Rows appear in the order of the entries list; the header says newest first, but
                // no sorting happens here.
                RestoreStage.Picking -> {
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text(stringResource(R.string.drive_restore_newest_first), color = textMuted, style = MaterialTheme.typography.labelSmall)
                        // Tapping a row runs PickEntryAction with that entry and the
                        // pendingDecrypt and stage holders.
                        entries.forEach { e ->
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .background(glass, androidx.compose.foundation.shape.RoundedCornerShape(10.dp))
                                    .clickable(onClick = PickEntryAction(e, pendingDecrypt, stageState))
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    Modifier
                                        .size(28.dp)
                                        .background(glassRaised, androidx.compose.foundation.shape.CircleShape),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Icon(Icons.Filled.CloudDownload, contentDescription = null, modifier = Modifier.size(16.dp), tint = frostBright)
                                }
                                Spacer(Modifier.width(10.dp))
                                Column(Modifier.weight(1f)) {
                                    Text(e.walletLabel, color = textPrimary, style = MaterialTheme.typography.titleSmall)
                                    Text(e.isoTimestamp, color = textMuted, style = MaterialTheme.typography.labelSmall, fontFamily = FontFamily.Monospace)
                                }
                                // The byte count goes into the resource as a raw number string,
                                // with no unit scaling.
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
                    // s.entry is the backup chosen in Picking; its label is put into the prompt
                    // text.
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            stringResource(R.string.drive_restore_password_blurb, s.entry.walletLabel),
                            color = textMuted,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        // The typed password goes into passwordState, which RestoreLaunchAction
                        // reads; nothing in this dialog clears it, so it stays if another backup
                        // is picked.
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
                        // One row for each AddressKindPref constant. The selected row gets a 10%
                        // frostBright tint and semibold text, and tapping a row sets the shared
                        // preference.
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
                // Shown when the listing finished with no backups; only Close and Cancel follow.
                RestoreStage.Empty -> {
                    Text(stringResource(R.string.drive_restore_empty_body), color = textMuted, style = MaterialTheme.typography.labelMedium)
                }
                is RestoreStage.Failed -> {
                    // The failure message is shown as given, for any error that ends the restore.
                    Text(s.message, color = danger, style = MaterialTheme.typography.labelMedium)
                }
            }
        },
        containerColor = glassRaised,
    )
}

/**
 * A tappable full-width row at least 56 dp tall. onDialog swaps the colors: a glassRaised row with
 * a glass icon circle when true, a glass row with a canvasRise circle otherwise. The whole row
 * calls onClick.
 */
@Composable
fun DriveBackupAddRow(
    onDialog: Boolean = false,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .let {
                if (onDialog) it.background(glassRaised, RoundedCornerShape(12.dp))
                else it.background(glass, RoundedCornerShape(12.dp))
            }
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 32 dp circle behind an 18 dp download icon, with its fill chosen by onDialog.
        Box(
            modifier = Modifier
                .size(32.dp)
                .let {
                    if (onDialog) it.background(glass, CircleShape)
                    else it.background(canvasRise, CircleShape)
                },
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.CloudDownload, null, modifier = Modifier.size(18.dp), tint = frostBright)
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) makes the text column take the remaining width, which pushes the trailing
        // icon to the right edge.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(stringResource(R.string.drive_add_row_title), color = textPrimary, style = MaterialTheme.typography.titleSmall)
            Text(stringResource(R.string.drive_add_row_body), color = textMuted, style = MaterialTheme.typography.labelSmall)
        }
        // A trailing upload icon; neither icon has a content description.
        Icon(Icons.Filled.CloudUpload, null, modifier = Modifier.size(18.dp), tint = frostBright)
    }
}
