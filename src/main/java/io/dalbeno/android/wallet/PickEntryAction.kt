/*
 * No-argument callback that stores entry e as the picked entry, then advances the restore stage to
 * AskPassword carrying that same entry.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.DriveKeystoreEntryFfi

class PickEntryAction(
    private val e: DriveKeystoreEntryFfi,
    private val pickedState: MutableState<DriveKeystoreEntryFfi?>,
    private val stageState: MutableState<RestoreStage>,
) : () -> Unit {
    override fun invoke() {
        pickedState.value = e
        stageState.value = RestoreStage.AskPassword(e)
    }
}
