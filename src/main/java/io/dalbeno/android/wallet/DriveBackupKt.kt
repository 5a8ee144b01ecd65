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

private suspend fun runRestoreFromDrive(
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
            innerJsonOf(keystoreBytes)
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
                walletLabel = (currentStage as RestoreStage.AskPassword).entry.walletLabel,
                addressKind = addressKindState.value,
                entropyVault = null,
                snowCoreSealedSeed = sealedSeed,
                mnemonicFingerprintHex = PrimaryWallet.fingerprintOf(mnemonic),
            )
        }
        // Reached only after the seed is sealed and stored; any earlier throw skips it.
        onClose(entry, mnemonic)
    } catch (e: Throwable) {
        Log.w("DALBENO/drive", "restore failed: ${e.message}", e)
        // A null exception message falls back to the localized unknown-error text, so Failed
        // always gets a non-null string.
        val msg = e.message ?: ctx.getString(R.string.drive_unknown_error)
        stageState.value = RestoreStage.Failed(msg)
    }
}
