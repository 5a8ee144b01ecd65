package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.keystore.KeyringStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * invoke returns as soon as the coroutine is launched, before the restore finishes; any outcome
 * reaches the caller only through what runRestoreFromDrive does with the passed callback and states.
 */
class RestoreLaunchAction(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val onClose: (KeyringStore.WalletEntry?, String?) -> Unit,
    private val stageState: MutableState<RestoreStage>,
    private val stage: RestoreStage,
    private val passwordState: MutableState<String>,
    private val addressKindState: MutableState<AddressKindPref>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            runRestoreFromDrive(
                ctx,
                onClose,
                stageState,
                stage,
                passwordState,
                addressKindState,
            )
        }
    }
}
