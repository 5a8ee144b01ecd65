/*
 * Click handler that starts an enumeration. It sets busy and clears the error synchronously, then
 * launches EnumerateDialogLaunch in the given scope with the same state objects; that launch
 * clears busy when done.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.AlkaneEnumerateFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork

class EnumerateDialogOnClick(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val err: MutableState<String?>,
    private val network: FfiNetwork,
    private val alkaneId: String,
    private val ranges: MutableState<String>,
    private val force: MutableState<Boolean>,
    private val onResult: (AlkaneEnumerateFfi) -> Unit,
    private val result: MutableState<AlkaneEnumerateFfi?>,
) {
    operator fun invoke() {
        setEnumerateDialogBusy(busy, true)
        // Cleared before the launch so an error from an earlier run isn't shown during the new
        // one.
        setEnumerateDialogErr(err, null)
        scope.launch { EnumerateDialogLaunch(network, alkaneId, ranges, force, onResult, result, err, busy).invoke() }
    }
}
