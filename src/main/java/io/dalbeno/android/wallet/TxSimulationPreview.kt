/*
 * Simulates an unsigned PSBT once per network and PSBT, draws its fee, size, outputs and alkane
 * calls, and reports a trace verdict to the caller. A LaunchedEffect runs simulatePsbt on the IO
 * dispatcher and keeps the Result for drawing. When some protostone calls an alkane, the effect
 * fetches a trace under a timeout, folds it with TxTraceFold and maps it through
 * TxTraceCheck.verdict. Two composition locals let the host supply alkane navigation and the
 * wallet's unconfirmed outpoints. Their defaults open nothing and report no unconfirmed outpoints.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.hairlineFaint
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import uniffi.dalbeno_wallet_ffi.AlkaneMethodParamFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.SimulatedTx
import uniffi.dalbeno_wallet_ffi.simulatePsbt
import uniffi.dalbeno_wallet_ffi.simulateTraceTunnel

/** Draws a 1dp faint hairline along the top edge. */
private val hairlineBackdrop: DrawScope.() -> Unit = {
    drawRect(hairlineFaint, size = Size(size.width, 1.dp.toPx()))
}

/**
 * Opens an alkane's info page by id; the default opens nothing. The nav graph provides it.
 */
val LocalOpenAlkaneInfo = compositionLocalOf<(String) -> Unit> { {} }

/**
 * The wallet's unconfirmed `txid:vout` outpoints; the default treats none as unconfirmed.
 */
val LocalUnconfirmedOutpoints = compositionLocalOf<() -> Set<String>> { { emptySet() } }

private val protostoneParamLabel: (AlkaneMethodParamFfi) -> CharSequence = {
    "${it.name}: ${it.ty}"
}

/**
 * Preview of what an unsigned PSBT does: fee, size, outputs and the protostones it carries.
 * When a protostone calls an alkane, the call is traced and the verdict goes to [onVerdict]:
 * Ok with no call, Pending while tracing, then Ok / Reverted / UnconfirmedInputs / Unavailable.
 * A PSBT that cannot be simulated gives Unavailable.
 */
@Composable
fun TxSimulationPreview(
    network: FfiNetwork,
    psbtHex: String,
    prevValuesSats: List<ULong> = emptyList(),
    inputsUnconfirmed: Boolean = false,
    onVerdict: (TxTraceVerdict) -> Unit = {},
) {
    val ctx = LocalContext.current
    val openAlkane = LocalOpenAlkaneInfo.current
    val unconfirmed = LocalUnconfirmedOutpoints.current
    // rememberUpdatedState lets the running effect call the latest onVerdict without restarting
    // when the caller passes a new lambda.
    val verdictSink by rememberUpdatedState(onVerdict)
    // Keyed by psbtHex, so a new PSBT drops the old result. Null means the simulation has not
    // finished, and nothing is drawn.
    var sim by remember(psbtHex) { mutableStateOf<Result<SimulatedTx>?>(null) }
    LaunchedEffect(network, psbtHex) {
        val r = withContext(Dispatchers.IO) { runCatching { simulatePsbt(network, psbtHex, prevValuesSats) } }
        sim = r
        val tx = r.getOrElse {
            // runCatching also catches cancellation, so it is rethrown here; otherwise a cancelled
            // simulation would be reported as Unavailable.
            if (it is CancellationException) throw it
            verdictSink(TxTraceVerdict.Unavailable(it.message ?: ""))
            return@LaunchedEffect
        }
        // With no alkane call there is nothing to trace, so Ok is sent at once and Pending is
        // never reported.
        if (!TxTraceCheck.hasCall(tx.protostones)) {
            verdictSink(TxTraceVerdict.Ok)
            return@LaunchedEffect
        }
        // Pending is reported before the trace fetch, so the host can wait during it.
        verdictSink(TxTraceVerdict.Pending)
        // True when the caller says so or when any input's "txid:vout" is in the wallet's
        // unconfirmed set. A failing call then yields UnconfirmedInputs instead of Reverted.
        val unconf = inputsUnconfirmed || TxTraceCheck.anyUnconfirmed(tx.inputs, unconfirmed())
        var fold: TxTraceFold? = null
        var fetchError: String? = null
        try {
            fold = TxTraceFold.of(withTimeout(TxApproveRules.TRACE_TIMEOUT_MS) { simulateTraceTunnel(network, psbtHex) })
        } catch (t: TimeoutCancellationException) {
            fetchError = ctx.getString(R.string.tx_preview_check_timeout)
        } catch (c: CancellationException) {
            // Any other cancellation comes from the effect itself and must propagate.
            throw c
        } catch (t: Throwable) {
            fetchError = t.message ?: ""
        }
        // A fetch error gives Unavailable with that text; for example a thrown "boom" gives
        // Unavailable("boom"). Otherwise the first failing call gives Reverted or
        // UnconfirmedInputs, a call with no events gives Unavailable(""), and the rest gives Ok.
        verdictSink(TxTraceCheck.verdict(tx.protostones, fold, fetchError, unconf))
    }
    // A failed simulation draws nothing here, though the host has already received Unavailable.
    val tx = sim?.getOrNull() ?: return
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).drawBehind(hairlineBackdrop)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        SimLine(stringResource(R.string.send_quote_network_fee), "${tx.feeSats} sats · ${tx.sizeBytes} B")
        tx.outputs.forEach { o ->
            val to = if (o.opReturnHex.isNotEmpty()) "OP_RETURN" else o.address.ifEmpty { o.scriptType }
            SimLine("#${o.vout}", "${o.valueSats} sats → $to")
        }
        // Only calling protostones are listed; tapping one opens the alkane page for its
        // "block:tx" target.
        tx.protostones.filter { TxTraceCheck.isCall(it) }.forEach { p ->
            val target = "${p.targetBlock}:${p.targetTx}"
            Text(
                "#${p.index} $target · op ${p.opcode}" +
                    if (p.params.isEmpty()) "" else " (${p.params.joinToString()})",
                modifier = Modifier.fillMaxWidth().clickable { openAlkane(target) },
                color = frost, fontSize = 11.sp, fontFamily = FontFamily.Monospace,
            )
        }
    }
}

@Composable
private fun SimLine(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = textMuted, fontSize = 11.sp)
        Text(value, color = textPrimary, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
    }
}

