/*
 * Models each stage of the restore screen as a member of one sealed type, so every `when` over it
 * must cover all stages; AskPassword carries a Drive keystore entry and Failed carries a message.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.DriveKeystoreEntryFfi

/**
 * Restore screen's flow stages. Sealed so `when` is exhaustive.
 */
sealed interface RestoreStage {
    data object NeedAuth : RestoreStage
    data object Authenticating : RestoreStage
    data object Listing : RestoreStage
    data class DeviceFlow(val unit: Unit = Unit) : RestoreStage
    data object Picking : RestoreStage
    data class AskPassword(val entry: DriveKeystoreEntryFfi) : RestoreStage
    data object Restoring : RestoreStage
    data object Empty : RestoreStage
    data class Failed(val message: String) : RestoreStage
}
