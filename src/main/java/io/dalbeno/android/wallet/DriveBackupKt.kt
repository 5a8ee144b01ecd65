package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.PrimaryWallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.driveDownloadKeystore
import uniffi.dalbeno_wallet_ffi.openKeystore
import uniffi.dalbeno_wallet_ffi.unwrapDriveRefreshToken
import uniffi.dalbeno_wallet_ffi.wrapEntropyStrongbox
import uniffi.dalbeno_wallet_ffi.buildDriveKeystoreWrapper
import uniffi.dalbeno_wallet_ffi.driveUploadKeystore
import uniffi.dalbeno_wallet_ffi.sealPhrase
import uniffi.dalbeno_wallet_ffi.unwrapEntropyStrongbox

internal suspend fun runRestoreFromDrive(
    ctx: Context,
    onClose: (KeyringStore.WalletEntry, String) -> Unit,
    stageState: MutableState<RestoreStage>,
    currentStage: RestoreStage,
    passwordState: MutableState<String>,
    addressKindState: MutableState<AddressKindPref>,
) {
    try {
        stageState.value = RestoreStage.Restoring
        // A missing token throws instead of returning, so the catch below reports it like any
        // other failure.
        val sealedBytes = DriveRefreshTokenStore.load(ctx)
            ?: throw IllegalStateException("refresh token disappeared mid-flow")
        val refreshToken = withContext(Dispatchers.IO) {
            unwrapDriveRefreshToken(sealedBytes, ctx.getString(R.string.drive_restore_biometric_subtitle))
        }
        // currentStage must be AskPassword; any other stage throws ClassCastException here, which
        // the catch turns into a Failed stage.
        val keystoreFileId = (currentStage as RestoreStage.AskPassword).entry.keystoreFileId
        val keystoreBytes = withContext(Dispatchers.IO) {
            driveDownloadKeystore(refreshToken, keystoreFileId)
        }
        val innerJson = withContext(Dispatchers.IO) {
            extractInnerJson(keystoreBytes)
        }
        val mnemonic = withContext(Dispatchers.IO) {
            openKeystore(innerJson, passwordState.value)
        }
        val sealedSeed = withContext(Dispatchers.IO) {
            wrapEntropyStrongbox(mnemonic)
        }
        val entry = withContext(Dispatchers.IO) {
            KeyringStore.addHdSeed(
                ctx,
                label = (currentStage as RestoreStage.AskPassword).entry.walletLabel,
                addressKindPref = addressKindState.value,
                hdPathPrefix = null,
                sealedSecret = sealedSeed,
                seedFingerprint = PrimaryWallet.fingerprintOf(mnemonic),
            )
        }
        // Reached only after the seed is sealed and stored; any earlier throw skips it.
        onClose(entry, mnemonic)
    } catch (e: Throwable) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.w("DALBENO/drive", "restore failed: ${e.message}", e)
        // A null exception message falls back to the localized unknown-error text, so Failed
        // always gets a non-null string.
        val msg = e.message ?: ctx.getString(R.string.drive_unknown_error)
        stageState.value = RestoreStage.Failed(msg)
    }
}

/**
 * The wired backup flow: unwrap the wallet phrase, seal it under the
 * backup password, obtain a Drive refresh token, then build and upload
 * the keystore wrapper. Reports Uploading, then Success or Failed, through
 * [onStage]; any error is caught and surfaced as Failed.
 */
internal suspend fun startBackupPipeline(
    ctx: Context,
    entry: KeyringStore.WalletEntry,
    password: String,
    onStage: (BackupStage) -> Unit,
    onDeviceCode: (DeviceCodeView?) -> Unit,
) {
    // Every failure but cancellation ends as Failed, with no rethrow, including a missing sealed
    // blob, a cancelled biometric prompt or a failed upload.
    try {
        // Read the Keystore-wrapped secret blob for this wallet.
        val sealedBlob = withContext(Dispatchers.IO) {
            // A missing blob becomes an IllegalStateException whose localized text, naming the
            // wallet label, reaches Failed as its message.
            KeyringStore.readSealedSecret(ctx, entry)
                ?: error(ctx.getString(R.string.keyring_sealed_missing_toast, entry.label))
        }
        // 1. Unwrap the entropy under the Keystore-bound key.
        val phrase = withContext(Dispatchers.IO) {
            unwrapEntropyStrongbox(
                sealedBlob,
                ctx.getString(R.string.drive_backup_biometric_subtitle, entry.label),
            )
        }
        // 2. Seal the phrase under the backup password inside the FFI.
        val sealedJson = withContext(Dispatchers.IO) {
            sealPhrase(phrase, password)
        }
        // 3. Obtain a Drive refresh token, minting one via the device-code flow if needed.
        val refreshToken = obtainOrMintRefreshToken(ctx, onStage, onDeviceCode)
        // 4. Build the Drive keystore wrapper and upload it under the wallet label.
        onStage(BackupStage.Uploading)
        val iso = isoTimestampNow()
        val driveJson = withContext(Dispatchers.IO) {
            buildDriveKeystoreWrapper(sealedJson, entry.label, iso)
        }
        withContext(Dispatchers.IO) {
            driveUploadKeystore(refreshToken, entry.label, driveJson)
        }
        onStage(BackupStage.Success)
    } catch (t: Throwable) {
        if (t is kotlinx.coroutines.CancellationException) throw t
        Log.w("DALBENO/drive", "backup failed: ${t.message}", t)
        // Exceptions without a message fall back to the generic localized error.
        onStage(BackupStage.Failed(t.message ?: ctx.getString(R.string.drive_unknown_error)))
    }
}
