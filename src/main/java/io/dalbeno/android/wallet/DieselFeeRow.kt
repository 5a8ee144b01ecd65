/*
 * Renders the quoted stage of an alkane send: a fee-mode toggle, the quote card and, when the gate
 * allows, an exchange acknowledgement checkbox. The MutableState handles belong to the caller.
 * Content reads them during composition, so any change to them recomposes it. It writes back only
 * through openDiesel and the acknowledgement callback. A diesel pick launches openDiesel on the
 * given scope and passes along the current quoted stage.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dalbeno.android.wallet.dieselfee.DieselFeeToggle
import io.dalbeno.android.wallet.dieselfee.DieselNote
import io.dalbeno.android.wallet.dieselfee.FeeChoice
import io.dalbeno.android.wallet.dieselfee.FeeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimePool

/** Alkane send, quoted stage: the fee-mode toggle, the quote breakdown
 *  and the exchange acknowledgement row. */
internal class DieselFeeRow(
    private val stage: SendStage,
    private val network: FfiNetwork,
    private val lpPoolsById: Map<String, RealtimePool>,
    private val feeNote: MutableState<DieselNote?>,
    private val dieselStarting: MutableState<Boolean>,
    private val btcBroadcasting: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val addresses: Addresses?,
    private val ctx: Context,
    private val recipient: MutableState<String>,
    private val asset: MutableState<SendAsset>,
    private val amountBtc: MutableState<String>,
    private val stageState: MutableState<SendStage>,
    private val exchangeAck: MutableState<ExchangeAckGate>,
) {
    @Composable
    fun Content() {
        // The cast throws ClassCastException unless the stage is QuotedAlkane, so Content must
        // only be composed in that stage.
        val quoted = stage as SendStage.QuotedAlkane
        // The choice is always built with BTC as its mode and carries whatever fee note is
        // current.
        DieselFeeToggle(
            choice = FeeChoice(FeeMode.BTC, feeNote.value),
            // the toggle is locked while converting to diesel or while
            // broadcasting in BTC mode.
            busy = dieselStarting.value || btcBroadcasting.value,
            connecting = dieselStarting.value,
            onPick = { mode ->
                if (mode == FeeMode.DIESEL) {
                    // Only a DIESEL pick is handled, and a BTC pick does nothing here. openDiesel
                    // runs in a coroutine on the caller's scope, so it is not bound to this click,
                    // and the last argument is passed as null.
                    scope.launch {
                        openDiesel(
                            addresses, ctx, network, recipient, asset, amountBtc,
                            lpPoolsById, stageState, dieselStarting, feeNote,
                            quoted.phrase, quoted.feeRate, stage, null,
                        )
                    }
                }
            },
        )

        Spacer(Modifier.height(12.dp))
        AlkaneQuoteCard(
            quote = quoted.quote,
            id = quoted.target,
            amountRaw = quoted.amountRaw,
            network = network,
            pools = lpPoolsById,
        )

        // showsRow(true) decides whether the row appears. tick returns a new gate that replaces
        // the old one, and that state write recomposes the checkbox.
        if (exchangeAck.value.showsRow(true)) {
            Spacer(Modifier.height(12.dp))
            // The remembered lambda is created once, but it reads exchangeAck.value each time it
            // is called, so it never ticks a stale gate.
            ExchangeAckRow(
                checked = exchangeAck.value.acknowledged,
                onChange = remember {
                    { checked: Boolean -> exchangeAck.value = exchangeAck.value.tick(checked) }
                },
            )
        }
    }
}
