/*
 * Looks up alkane details for a parsed block:tx ID off the main thread and publishes the outcome
 * through shared Compose state. The loading, error, preview and alias states are written back on
 * the main dispatcher once the fetch finishes.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.AlkaneDetailsFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneDetailsTunnel

internal class AddCustomAlkaneLookup(
    private val parsed: Pair<Int, Long>?,
    private val ctx: Context,
    private val network: FfiNetwork,
    private val loading: MutableState<Boolean>,
    private val preview: MutableState<AlkaneDetailsFfi?>,
    private val aliasText: MutableState<String>,
    private val error: MutableState<String?>
    ) : () -> Unit {
    override fun invoke() {
        // If the ID did not parse, this sets the bad-ID message and returns without turning
        // loading on.
        parsed ?: run {
            error.value = ctx.getString(R.string.settings_custom_alkanes_err_bad_id)
            return
        }
        error.value = null
        loading.value = true
        MainScope().launch(Dispatchers.IO) {
            val det = runCatching {
                // For block 2 and tx 5 the ID string is "2:5". A thrown exception, or a null
                // result, sends control to the failure branch.
                fetchAlkaneDetailsTunnel(network, "${parsed.first}:${parsed.second}")
            }.getOrNull()
            withContext(Dispatchers.Main) {
                loading.value = false
                if (det == null) {
                    error.value = ctx.getString(R.string.settings_custom_alkanes_err_lookup_failed)
                    // On failure a synthesized preview is still shown next to the error.
                    preview.value = synthAlkaneDetails(parsed.first, parsed.second)
                } else {
                    preview.value = det
                    // Fills the alias with the symbol only when the user left the alias empty.
                    if (aliasText.value.isEmpty() && det.symbol.isNotBlank()) {
                        aliasText.value = det.symbol
                    }
                }
            }
        }
    }
}
