package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.wallet.dieselfee.DieselBlock
import io.dalbeno.android.wallet.dieselfee.DieselNote
import io.dalbeno.android.wallet.dieselfee.ShortfallRoute
import io.dalbeno.android.wallet.dieselfee.dieselFailureOf
import io.dalbeno.android.wallet.dieselfee.isInsufficientBtc
import io.dalbeno.android.wallet.dieselfee.probeDieselFleet
import io.dalbeno.android.wallet.dieselfee.shortfallRoute
import io.dalbeno.android.wallet.dieselfee.startDieselSession
import java.util.concurrent.CancellationException
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimePool

// Quote loading spinner with a muted label.
@Composable
private fun QuoteLoading(label: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = frostBright)
        Spacer(Modifier.height(12.dp))
        Text(label, color = textMuted)
    }
}

/**
 * Starts a diesel fee session for the current send and moves to the Diesel stage with
 * [note] set. [returnTo] is where the Diesel screen's Cancel goes back to. Returns whether
 * the session opened; a failure to open it is shown as a [DieselNote.Failed].
 */
suspend fun openDiesel(
    addresses: Addresses?,
    context: Context,
    network: FfiNetwork,
    amountState: MutableState<String>,
    assetState: MutableState<SendAsset>,
    feeState: MutableState<String>,
    pools: Map<String, RealtimePool>,
    stageState: MutableState<SendStage>,
    busyState: MutableState<Boolean>,
    dieselNoteState: MutableState<DieselNote>,
    detail: String,
    feeMultiplier: Float,
    returnTo: SendStage,
    note: DieselNote,
): Boolean {
    // These early returns happen before busyState is set. A missing taproot address or an
    // unbuildable action leaves busy, note and stage untouched.
    val taproot = addresses?.taproot ?: return false
    val (action, symbol) = dieselActionFor(network, amountState, assetState, feeState, context, pools)
        ?: return false
    // This snapshot must be taken before the suspending call so the check below can detect
    // navigation that happened during it.
    val snap = stageState.value
    busyState.value = true
    return try {
        val (session, preview) = startDieselSession(context, network, action, taproot, feeMultiplier)
        // This reference comparison runs after the suspend. A new stage value means the user moved
        // on, so the session is closed rather than leaked behind a screen nobody is showing.
        if (stageState.value != snap) {
            // The user left this stage while the session was opening.
            session.close()
            false
        } else {
            dieselNoteState.value = note
            stageState.value = SendStage.Diesel(
                session, preview, detail, amountState.value.trim(), symbol, returnTo,
            )
            true
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so that a cancelled coroutine is never shown as a diesel
        // failure note.
        if (e is CancellationException) throw e
        dieselNoteState.value = DieselNote.Failed(dieselFailureOf(e))
        false
    } finally {
        // This runs on every exit path, cancellation included, so the busy flag cannot stay stuck
        // on.
        busyState.value = false
    }
}

/**
 * Handles a failed send. On a BTC shortfall with no diesel block, probes the fleet and may
 * open a diesel session with the fee taken in DIESEL; otherwise the failure is surfaced as a
 * [SendStage.Failed] whose Try-Again returns to the form.
 */
suspend fun dieselOrFail(
    block: DieselBlock?,
    context: Context,
    stageState: MutableState<SendStage>,
    addresses: Addresses?,
    network: FfiNetwork,
    amountState: MutableState<String>,
    assetState: MutableState<SendAsset>,
    feeState: MutableState<String>,
    pools: Map<String, RealtimePool>,
    busyState: MutableState<Boolean>,
    dieselNoteState: MutableState<DieselNote>,
    error: Throwable,
    detail: String?,
    feeMultiplier: Float,
) {
    val snap = stageState.value
    // Probe only on a shortfall; a non-shortfall error goes straight to BTC.
    val insufficient = block == null && !detail.isNullOrEmpty() && isInsufficientBtc(error.message)
    // The probe only runs on a shortfall. Otherwise liveProbe is null and shortfallRoute decides
    // from insufficient alone.
    val liveProbe = if (insufficient) probeDieselFleet(context) else null
    if (stageState.value != snap) return  // user cancelled mid-call → no-op
    val message = when (shortfallRoute(insufficient, liveProbe)) {
        ShortfallRoute.PRESELECT -> {
            // Pre-select needs BOTH a built diesel action and an opened session; if
            // either fails, fall through to the BTC failure so a diesel failure is not
            // a dead end.
            val preselected = openDiesel(
                addresses, context, network, amountState, assetState, feeState,
                pools, stageState, busyState, dieselNoteState, detail ?: "", feeMultiplier,
                returnTo = SendStage.Form, note = DieselNote.Preselected,
            )
            // A true result means openDiesel already moved the stage to Diesel, so nothing more is
            // written here.
            if (preselected) return
            // openDiesel may have set a Failed diesel note. The stage still becomes the plain BTC
            // failure below.
            error.message ?: context.getString(R.string.send_unknown_error)
        }
        ShortfallRoute.NO_WAY_TO_PAY -> context.getString(R.string.diesel_fee_no_way_to_pay)
        ShortfallRoute.BTC -> error.message ?: context.getString(R.string.send_unknown_error)
    }
    // openDiesel suspends, so the stage is checked again before it is overwritten.
    if (stageState.value != snap) return
    // Try-Again always returns to the form, whatever route produced the message.
    stageState.value = SendStage.Failed(message, SendStage.Form)
}

// Thin read/write accessors over MutableState values.
private fun readFlag(s: MutableState<Boolean>): Boolean = s.value

private fun writeFlag(s: MutableState<Boolean>, v: Boolean) { s.value = v }

private fun readText(s: MutableState<String>): String = s.value

private fun readBalances(s: MutableState<List<AlkaneBalance>>): List<AlkaneBalance> = s.value

private fun readAmount(s: MutableState<ULong?>): ULong? = s.value

internal fun readCount(s: MutableState<Int>): Int = s.value

internal fun writeCount(s: MutableState<Int>, v: Int) { s.value = v }

private fun readRawAmount(s: MutableState<ULong>): ULong = s.value

internal fun writeRawAmount(s: MutableState<ULong>, v: ULong) { s.value = v }
