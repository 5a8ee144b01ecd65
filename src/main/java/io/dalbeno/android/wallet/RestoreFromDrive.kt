package io.dalbeno.android.wallet

import android.content.Context

import kotlinx.coroutines.Dispatchers

import uniffi.dalbeno_wallet_ffi.DriveKeystoreEntryFfi
import uniffi.dalbeno_wallet_ffi.driveListKeystores

/// Drives the restore-from-Drive listing flow:
///   1. Obtain a refresh token via `obtainOrMintRefreshToken`,
///      switching to the device-flow stage when a device code is shown.
///   2. Call `driveListKeystores(refreshToken)` on the IO dispatcher
///      and store the returned entries.
///   3. Move to `Empty` or `Picking` depending on the result.
/// Any failure is reported as `RestoreStage.Failed`.
suspend fun restoreFromDrive(
    ctx: Context,
    stageState: androidx.compose.runtime.MutableState<RestoreStage>,
    deviceCodeInfoState: androidx.compose.runtime.MutableState<DeviceCodeView?>,
    entriesState: androidx.compose.runtime.MutableState<List<DriveKeystoreEntryFfi>>,
) {
    try {
        stageState.value = RestoreStage.Authenticating
        // The first callback is left empty, so only device-code updates reach the dialog.
        val refreshToken: String = obtainOrMintRefreshToken(
            ctx,
            { },
            { info ->
                deviceCodeInfoState.value = info
                // A new DeviceFlow stage is set each time a device code is shown.
                stageState.value = RestoreStage.DeviceFlow()
            },
        )
        stageState.value = RestoreStage.Listing
        val entries: List<DriveKeystoreEntryFfi> =
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                // The Drive listing call runs on the IO dispatcher, not the caller's.
                driveListKeystores(refreshToken)
            }
        entriesState.value = entries
        // A zero-length list shows Empty. Anything else goes to Picking.
        stageState.value =
            if (entriesState.value.isEmpty()) {
                RestoreStage.Empty
            } else {
                RestoreStage.Picking
            }
    } catch (e: Throwable) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        // Use the localized fallback text when the exception carries no message.
        val msg = e.message ?: ctx.getString(
            io.dalbeno.android.R.string.drive_unknown_error,
        )
        stageState.value = RestoreStage.Failed(msg)
    }
}
