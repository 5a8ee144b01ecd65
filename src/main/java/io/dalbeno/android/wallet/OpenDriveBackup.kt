/*
 * Sets driveBackupOpenState to true when invoked; this class never resets it to false.
 */
package io.dalbeno.android.wallet

internal class OpenDriveBackup(
    private val driveBackupOpenState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        driveBackupOpenState.value = true
    }
}
