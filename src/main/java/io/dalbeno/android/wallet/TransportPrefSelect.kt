package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.setTransportPref

/** Updates the state, persists the choice and applies it to the FFI layer, ignoring failures. */
class TransportPrefSelect(
    private val value: String,
    private val ctx: Context,
    private val scope: SingleChoiceSegmentedButtonRowScope,
    private val transportPref: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // State and the stored choice are set before the FFI call, so an FFI failure still leaves
        // the choice saved and shown.
        transportPref.value = value
        TransportPrefStore.set(ctx, value)
        try { setTransportPref(value) } catch (_: Throwable) {}
    }
}
