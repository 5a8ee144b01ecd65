package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.wallet.dieselfee.DieselFeeToggle
import io.dalbeno.android.wallet.dieselfee.DieselNote
import io.dalbeno.android.wallet.dieselfee.FeeChoice
import io.dalbeno.android.wallet.dieselfee.FeeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimePool

/**
 * Body of the QUOTED stage: the diesel fee toggle, the quote card, the ordinals
 * preview with its burn footnote, and the handoff payout rows. Takes the values
 * captured from the send screen as parameters.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
internal fun SendStageContent(
    stage: SendStage,
    draft: SendDraft,
    feeNote: MutableState<DieselNote?>,
    dieselStarting: MutableState<Boolean>,
    btcBroadcasting: MutableState<Boolean>,
    scope: CoroutineScope,
    addresses: Addresses?,
    context: Context,
    network: FfiNetwork,
    recipient: MutableState<String>,
    asset: MutableState<SendAsset>,
    amountBtc: MutableState<String>,
    lpPoolsById: Map<String, RealtimePool>,
    stageState: MutableState<SendStage>,
    ordinalIgnoreAsk: MutableState<String?>,
) {
    // Only the Quoted stage draws anything here; every other stage renders nothing.
    when (stage) {
        is SendStage.Quoted -> Column {
            // The toggle is locked while the diesel flow is starting or a BTC
            // broadcast is in flight.
            DieselFeeToggle(
                choice = FeeChoice(FeeMode.BTC, feeNote.value),
                busy = dieselStarting.value || btcBroadcasting.value,
                connecting = dieselStarting.value,
                onPick = { mode ->
                    // Only DIESEL starts anything; the quote is already on BTC.
                    if (mode == FeeMode.DIESEL) {
                        // openDiesel runs in the scope handed in by the send screen, not in one
                        // created here.
                        scope.launch {
                            // Passes the quote's phrase, fee rate and the Quoted stage itself, so
                            // the diesel flow starts from the same quote shown on this screen.
                            openDiesel(
                                addresses, context,
                                network, recipient,
                                asset, amountBtc,
                                lpPoolsById,
                                stageState,
                                dieselStarting,
                                feeNote,
                                stage.phrase,
                                stage.feeRate,
                                stage,
                                null,
                            )
                        }
                    }
                },
            )
            Spacer(Modifier.height(12.dp))
            QuoteCard(stage.quote)
            // The burn footnote sits inside this block, so burn ids without an ordinals preview
            // show no footnote.
            stage.ordinals?.let { preview ->
                Spacer(Modifier.height(12.dp))
                // An ignore tap only stores the id in ordinalIgnoreAsk; nothing else is changed
                // here.
                OrdinalsPreviewList(
                    quote = preview,
                    onIgnore = { ialkane -> ordinalIgnoreAsk.value = ialkane },
                )
                // An empty burn list shows no footnote; three ids pass "3" as the string argument.
                if (stage.burnIds.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    // One-line footnote with the number of burned ids.
                    Text(
                        text = stringResource(
                            R.string.dalbeno_ext_ord_burn_line,
                            stage.burnIds.size.toString(),
                        ),
                        color = danger,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // Payout rows, shown only when the draft yields a handoff payout
            // for the quoted recipient.
            val handoffPayoff = handoffPayout(draft = draft, quotedRecipient = stage.recipient)
            // Keyed on stage.recipient, the address the quote was made for, not on the editable
            // recipient state.
            if (handoffPayoff != null) {
                HandoffPayoutRows(payout = handoffPayoff)
            }
        }
        else -> Unit
    }
}
