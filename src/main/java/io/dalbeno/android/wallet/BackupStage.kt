package io.dalbeno.android.wallet

/**
 * Backup modal state.
 */
sealed interface BackupStage {
    data object PasswordEntry : BackupStage
    data object Uploading     : BackupStage
    data object Success       : BackupStage
    /** Device backup flow; carries no payload. */
    data class DeviceFlow(val unit: Unit = Unit) : BackupStage
    /**
     * The only stage that carries text; every other stage is a singleton or holds only Unit.
     */
    data class Failed(val message: String) : BackupStage
}
