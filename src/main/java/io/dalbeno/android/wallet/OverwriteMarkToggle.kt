/*
 * Sets or clears a transaction's overwrite mark in RealtimeViewModel. A request to mark takes
 * effect only when markAllowedState holds true, while a request to unmark always goes through.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.main.RealtimeViewModel
import uniffi.dalbeno_wallet_ffi.FfiNetwork

private class OverwriteMarkToggle(
    private val realtimeVm: RealtimeViewModel,
    private val ctx: Context,
    private val network: FfiNetwork,
    private val txid: String,
    private val markAllowedState: MutableState<Boolean?>,
) : (Boolean) -> Unit {
    override fun invoke(marked: Boolean) {
        if (marked) {
            // A null or false permission makes a mark request do nothing.
            if (markAllowedState.value == true) {
                realtimeVm.markForOverwrite(ctx, network, txid)
            }
        } else {
            realtimeVm.unmarkForOverwrite(ctx, network, txid)
        }
    }
}
