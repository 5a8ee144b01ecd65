/*
 * Runs one alkane enumeration for the dialog and reports the outcome through shared state. Ranges
 * and force are read when the call runs. On success the result is stored and passed to onResult;
 * on failure a message is stored, falling back to a fixed text when the exception has none.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.AlkaneEnumerateFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.enumerateAlkaneTunnel

class EnumerateDialogLaunch(
    private val network: FfiNetwork,
    private val alkaneId: String,
    private val ranges: MutableState<String>,
    private val force: MutableState<Boolean>,
    private val onResult: (AlkaneEnumerateFfi) -> Unit,
    private val result: MutableState<AlkaneEnumerateFfi?>,
    private val err: MutableState<String?>,
    private val busy: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        runCatching {
            enumerateAlkaneTunnel(network, alkaneId, enumerateDialogRanges(ranges), enumerateDialogForce(force))
        }
            .onSuccess { ffi ->
                setEnumerateDialogResult(result, ffi)
                onResult(ffi)
            }
            .onFailure { e ->
                setEnumerateDialogErr(err, e.message ?: "enumerate failed")
            }
        // Runs after both branches, so busy returns to false whether the call succeeded or threw.
        setEnumerateDialogBusy(busy, false)
    }
}
