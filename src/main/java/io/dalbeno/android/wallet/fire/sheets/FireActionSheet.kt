package io.dalbeno.android.wallet.fire.sheets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.dalbeno.android.R
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.ApproveHold
import io.dalbeno.android.wallet.ApproveHoldCard
import io.dalbeno.android.wallet.ApproveIds
import io.dalbeno.android.wallet.FeeRateChips
import io.dalbeno.android.wallet.TxPreviewHost
import io.dalbeno.android.wallet.approveHoldOf
import io.dalbeno.android.wallet.fire.FireAmount
import io.dalbeno.android.wallet.fire.FireFlipsRules
import io.dalbeno.android.wallet.fire.FireFormat
import io.dalbeno.android.wallet.fire.FireSnapshot

import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FirePreparation
import uniffi.dalbeno_wallet_ffi.fetchFeeEstimates

/**
 * Generic sheet for the Fire builders.
 *
 * Body is a small stage machine:
 *  - Quoting:  spinner while the build call runs on Dispatchers.IO
 *  - Quoted:   preview rendered + confirm button
 *  - Signing:  broadcast in flight
 *  - Sent:     success card showing the txid
 *  - Failed:   error card with retry
 */
@Composable
fun FireActionSheet(
    request: FireActionRequest,
    snapshot: FireSnapshot,
    network: FfiNetwork,
    getPhrase: () -> String?,
    kind: FfiAddressKind,
    subaccount: UInt,
    onDismiss: () -> Unit,
    onBroadcasted: (txid: String) -> Unit,
    onError: (String) -> Unit,
) {
    // Per-request UI state; keyed on request so a different request starts fresh.
    var stage by remember(request) { mutableStateOf<SheetStage>(SheetStage.Quoting) }
    // estimatesLoaded gates the hard stop so it doesn't show before the fee
    // fetch has completed.
    var liveEstimates by remember { mutableStateOf<FeeEstimates?>(null) }
    // Null until the fetch seeds a rate or the user picks one. While null, the build effect does
    // nothing.
    var feeRateSatPerVb by remember(request) { mutableStateOf<Float?>(null) }
    var estimatesLoaded by remember(request) { mutableStateOf(false) }
    var attempt by remember(request) { mutableStateOf(0) }
    // This mirrors QuotedBody's onBroadcastingChange. It gates system back, the close button, the
    // fee picker and the chips.
    var broadcasting by remember(request) { mutableStateOf(false) }

    // Reservation key for this (action, target); a live hold blocks building a
    // duplicate tx on the same inputs.
    val holdKey = remember(request) { fireHoldKey(request) }
    // This is read on every composition. It both picks the blocker card and, through `sent ==
    // null`, restarts the build effect when a hold appears or clears.
    val sent = approveHoldOf(holdKey)
    // True once THIS sheet instance has pinned the hold itself.
    var heldHere by remember(request) { mutableStateOf(false) }

    // Fetch live fees per network/request. No static fallback: the picker only
    // ever offers live rates, and a failed fetch (rate still null) is an
    // explicit "unavailable" state, never a silent default.
    LaunchedEffect(network, request) {
        val e = try {
            fetchFeeEstimates(network)
        } catch (ce: CancellationException) {
            // Cancellation has to propagate so a key change or leaving composition ends the
            // effect. Otherwise it would be recorded as a failed fetch.
            throw ce
        } catch (t: Throwable) {
            null
        }
        liveEstimates = e
        // This is set even when the fetch failed. A null rate after this point shows the hard stop
        // instead of the spinner.
        estimatesLoaded = true
        // A zero or negative normal tier counts as no rate. That leaves the user to pick one.
        val seeded = e?.normalSatPerVb?.takeIf { it > 0f }
        // Seed from the normal tier; never overwrite a rate the user has already picked.
        if (feeRateSatPerVb == null) feeRateSatPerVb = seeded
    }

    // Block system back while the broadcast is in flight: dismissing mid-send
    // makes a possibly-landed op indistinguishable from a failed one.
    BackHandler(enabled = broadcasting) { }

    val stakingClone = AlkaneId(snapshot.stakingCloneBlock.toUInt(), snapshot.stakingCloneTx.toULong())
    // Fall back to the first position's deposit token when the request carries no LP id.
    val lpRaw = when (request) {
        is FireActionRequest.Stake -> request.lpAlkaneId
        is FireActionRequest.Bond -> request.lpAlkaneId
        else -> ""
    }.ifBlank { snapshot.positions.firstOrNull()?.depositTokenId ?: "" }
    // An empty or malformed LP string becomes null, and prepare receives null.
    val lpId = parseAlkaneIdOrNull(lpRaw)
    // Only position-targeted requests carry a position id. A malformed one is null.
    val positionAlkaneId = when (request) {
        is FireActionRequest.Unstake -> parseAlkaneIdOrNull(request.positionId)
        is FireActionRequest.Claim -> parseAlkaneIdOrNull(request.positionId)
        is FireActionRequest.Split -> parseAlkaneIdOrNull(request.positionId)
        is FireActionRequest.Merge -> parseAlkaneIdOrNull(request.positionId)
        else -> null
    }
    // Only ClaimBond has a bond id. Any other request gives null.
    val bondAlkaneId = (request as? FireActionRequest.ClaimBond)?.let { parseAlkaneIdOrNull(it.bondAlkaneId) }
    val wlpAlkaneId = when (request) {
        is FireActionRequest.Merge -> parseAlkaneIdOrNull(request.wlpAlkaneId)
        is FireActionRequest.RedeemExpired -> parseAlkaneIdOrNull(request.wlpAlkaneId)
        else -> null
    }

    // Rebuild whenever the request, the fee, the retry attempt or the hold
    // state changes. A held key skips the build outright.
    LaunchedEffect(request, feeRateSatPerVb, attempt, sent == null) {
        // This reads the store directly instead of the captured `sent`. When onMaybeSent marks the
        // hold, the `sent == null` key flips and this effect reruns. It has to stop here, so the
        // in-flight Quoted stage is neither reset to Quoting nor rebuilt.
        if (ApproveHold.of(holdKey) != null) return@LaunchedEffect
        // With no rate yet, nothing is built. The effect runs again once a rate is seeded or
        // picked, because the rate is one of its keys.
        val fee = feeRateSatPerVb ?: return@LaunchedEffect
        // Resetting to Quoting hides the fee chips and the old preview while a new fee or attempt
        // rebuilds.
        stage = SheetStage.Quoting
        // The phrase is fetched for each build, not remembered. A missing or blank phrase fails
        // before prepare runs, and Retry checks again.
        val phrase = getPhrase()
        if (phrase.isNullOrBlank()) {
            stage = SheetStage.Failed("No wallet phrase loaded")
            return@LaunchedEffect
        }
        try {
            val prep = withContext(Dispatchers.IO) {
                prepareFireAction(
                    request, lpId, network, phrase, stakingClone, fee, kind, subaccount,
                    positionAlkaneId, bondAlkaneId, wlpAlkaneId,
                )
            }
            // This preview was built with the fee that was current when the effect started.
            stage = SheetStage.Quoted(prep)
        } catch (ce: CancellationException) {
            // This rethrow lets a key change cancel an outdated build without surfacing it as
            // Failed.
            throw ce
        } catch (t: Throwable) {
            // The error text is the exception message, then its class name, then a fixed text.
            stage = SheetStage.Failed(t.message ?: t::class.simpleName ?: "prepare failed")
        }
    }

    fun pickFee(raw: String) {
        // The fee is frozen while broadcasting. feeRateSatPerVb is a key of the build effect, so a
        // change would set the stage back to Quoting and remove QuotedBody in the middle of the
        // send.
        if (broadcasting) return
        // A comma counts as the decimal separator, so "2,5" becomes 2.5. Zero, negative or
        // unparseable input is ignored and the previous rate stays.
        val v = raw.trim().replace(',', '.').toFloatOrNull()
        if (v != null && v > 0f) feeRateSatPerVb = v
    }

    // Locale.ROOT keeps a dot separator whatever the device locale, so 12f shows as "12.0". It is
    // empty when there is no rate.
    val feeText = feeRateSatPerVb?.let { String.format(Locale.ROOT, "%.1f", it) } ?: ""

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(canvasDeep),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Close is disabled mid-send for the same reason system back is blocked.
                IconButton(onClick = onDismiss, enabled = !broadcasting) {
                    Icon(Icons.Filled.Close, contentDescription = "Close")
                }
                Text(
                    text = request.title,
                    style = MaterialTheme.typography.titleLarge,
                    color = textPrimary,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            RequestSubtitle(request, snapshot)

            Divider(color = hairline)

            // A reservation already exists for this (action, target), so a build
            // here would mint a duplicate tx. heldHere means THIS sheet instance
            // set the hold; only an entry we didn't make renders the blocker card.
            val liveHold = sent
            // The order matters. A foreign hold wins over everything, then the no-fee hard stop,
            // then the normal stage body.
            if (liveHold != null && !heldHere) {
                ApproveHoldCard(holdKey, liveHold)
            } else if (feeRateSatPerVb == null && estimatesLoaded) {
                // Live fetch done, no rate: hard stop. No broadcast can reach
                // here (it needs a Quoted prep, which needs a fee).
                FeeRateChips(feeText, ::pickFee, liveEstimates)
                Text(
                    text = stringResource(R.string.fee_live_unavailable_pick),
                    color = textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else when (val s = stage) {
                // Quoting and Signing share the spinner and differ only in the label.
                SheetStage.Quoting, SheetStage.Signing -> {
                    // No chips during the prep / broadcast round-trip; they're
                    // shown again on Quoted and on Failed.
                    InProgress(
                        when (s) {
                            // The enclosing branch only matches Quoting and Signing, so the else
                            // below can't be reached.
                            SheetStage.Quoting -> "Estimating…"
                            SheetStage.Signing -> "Signing + broadcasting…"
                            else -> error("unreachable")
                        },
                    )
                }
                is SheetStage.Quoted -> {
                    // Hide the chips once broadcasting has started or this
                    // sheet has pinned a hold.
                    if (!broadcasting && !heldHere) {
                        FeeRateChips(feeText, ::pickFee, liveEstimates)
                    }
                    // In onMaybeSent, heldHere is set before ApproveHold.mark. When the hold
                    // appears, this sheet then keeps its own flow instead of turning into the
                    // blocker card.
                    QuotedBody(
                        preparation = s.prep,
                        network = network,
                        // The broadcast FFI call blocks on network I/O, so run it off the main thread.
                        broadcast = { withContext(Dispatchers.IO) { broadcastSheetStage(network, s) } },
                        label = "FIRE ${request.verb}",
                        failureIds = ApproveIds(listOf(s.prep.txid)),
                        onMaybeSent = { txids ->
                            // The tx may have landed even though the result was
                            // lost: pin the reservation so a blind rebuild can't
                            // double-spend.
                            heldHere = true
                            ApproveHold.mark(holdKey, txids)
                        },
                        onBroadcastingChange = { broadcasting = it },
                        onBroadcasted = { txid ->
                            stage = SheetStage.Sent(txid)
                            onBroadcasted(txid)
                        },
                        onCancel = onDismiss,
                        verb = request.verb,
                    )
                }
                is SheetStage.Sent -> SentBody(s.txid, onClose = onDismiss)
                is SheetStage.Failed -> {
                    // Chips stay on Failed, so picking a new rate also triggers a rebuild.
                    FeeRateChips(feeText, ::pickFee, liveEstimates)
                    // attempt only serves as a key of the build effect. Retry reruns the build
                    // even when the fee is unchanged.
                    FailedBody(s.message, onRetry = { attempt++ }, onCancel = onDismiss)
                }
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}


/** Hold key for a request: its class name plus the target it acts on. */
fun fireHoldKey(r: FireActionRequest): String =
    ApproveHold.fire(
        r.javaClass.simpleName,
        when (r) {
            is FireActionRequest.Unstake -> r.positionId
            is FireActionRequest.Claim -> r.positionId
            is FireActionRequest.Split -> r.positionId
            is FireActionRequest.Merge -> r.positionId
            is FireActionRequest.ClaimBond -> r.bondSerial
            is FireActionRequest.RedeemExpired -> r.wlpAlkaneId
            is FireActionRequest.Lock -> r.key
            is FireActionRequest.LockBoost -> r.positionId
            is FireActionRequest.SeatPoke -> r.vault
            else -> ""
        },
    )

@Composable
private fun RequestSubtitle(request: FireActionRequest, snapshot: FireSnapshot) {
    // This when has no else branch, so every request type needs a subtitle case here.
    val line = when (request) {
        is FireActionRequest.Stake ->
            "${request.lpAmount} LP · ${request.tier.displayName} (${request.tier.multiplierLabel}×)"
        is FireActionRequest.Unstake -> "Position ${request.positionId}"
        is FireActionRequest.Claim -> {
            // A position not present in the snapshot shows "—" as its claimable amount.
            val p = snapshot.positions.firstOrNull { it.positionId == request.positionId }
            val amt = p?.claimableNow?.let { FireFormat.u128ToDecimal(it) } ?: "—"
            "Position ${request.positionId} · claimable $amt FIRE"
        }
        is FireActionRequest.Bond -> {
            // Value-bond mode has no discount, so show the mode instead.
            if (snapshot.flips?.bondValueMode == true) {
                "${request.lpAmount} LP · value bond"
            } else {
                // A null discount renders as "—".
                val d = FireFlipsRules.bondDiscountBps(snapshot.flips, snapshot.bondingDiscountBps)
                "${request.lpAmount} LP · discount ${d?.let { FireFormat.formatBps(it.toString()) } ?: "—"}"
            }
        }
        is FireActionRequest.ClaimBond ->
            "Bond #${request.bondSerial} (${request.bondAlkaneId})"
        is FireActionRequest.Redeem ->
            "${request.fireAmount} FIRE · rate ${snapshot.redemptionRate.let { FireFormat.u128ToDecimal(it) }} LP/FIRE"
        is FireActionRequest.Split -> "Position ${request.positionId} → NFT + wLP"
        is FireActionRequest.Merge ->
            "Position ${request.positionId} + ${FireFormat.u128ToDecimal(request.wlpAmount)} wLP → NFT"
        is FireActionRequest.RedeemExpired ->
            "${FireFormat.u128ToDecimal(request.wlpAmount)} wLP (${request.wlpAlkaneId}) → LP"
        // Lock carries its own one-line summary; render it verbatim.
        is FireActionRequest.Lock -> request.summary
        is FireActionRequest.LockBoost ->
            "${FireFormat.u128ToDecimal(request.fireOffered)} FIRE → lock ${request.positionId} (burned)"
        is FireActionRequest.SeatPoke -> "Vault ${request.vault}"
    }
    Text(
        text = line,
        style = MaterialTheme.typography.bodyMedium,
        color = textMuted,
        fontFamily = FontFamily.Monospace,
    )
}

@Composable
private fun InProgress(label: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        CircularProgressIndicator(modifier = Modifier.height(20.dp), color = frostBright)
        // Padding on an empty Spacer gives it 16dp of width, so there is a 16dp gap between
        // spinner and label.
        Spacer(Modifier.padding(8.dp))
        Text(
            text = label,
            style = MaterialTheme.typography.bodyMedium,
            color = textMuted,
        )
    }
}

@Composable
private fun QuotedBody(
    preparation: FirePreparation,
    network: FfiNetwork,
    broadcast: suspend () -> String,
    label: String,
    onBroadcasted: (String) -> Unit,
    onBroadcastingChange: (Boolean) -> Unit,
    onCancel: () -> Unit,
    verb: String,
    failureIds: ApproveIds? = null,
    onMaybeSent: (List<String>) -> Unit = {},
) {
    // Render the fire-specific receipt grid as the context band, then hand off
    // to the shared sign+broadcast pipeline.
    TxPreviewHost(
        network,
        preparation.psbtHex,
        "Sign & $verb",
        onCancel,
        broadcast,
        label,
        onBroadcasted,
        onBroadcastingChange = onBroadcastingChange,
        failureIds = failureIds,
        onMaybeSent = onMaybeSent,
        quoteHeader = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glassRaised, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Inputs, fee and change come straight from the prep, and amounts are shown in
                // sats.
                QuoteRow("Inputs", preparation.numInputs.toString())
                QuoteRow("Fee", "${preparation.feeSats} sats")
                QuoteRow(
                    "BTC change",
                    "${preparation.changeSats} sats",
                )
                QuoteRow(
                    "PSBT size",
                    "${preparation.psbtHex.length / 2} bytes",
                )
            }
        },
    )
}

@Composable
private fun SentBody(txid: String, onClose: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("Broadcast", style = MaterialTheme.typography.titleMedium, color = frost, fontWeight = FontWeight.SemiBold)
        // Only the first 20 characters are shown, and the ellipsis is added even when the txid is
        // shorter.
        Text(
            "txid ${txid.take(20)}…",
            style = MaterialTheme.typography.bodyMedium,
            color = textMuted,
            fontFamily = FontFamily.Monospace,
        )
        FilledTonalButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) { Text("Close") }
    }
}

@Composable
private fun FailedBody(message: String, onRetry: () -> Unit, onCancel: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Failed", style = MaterialTheme.typography.titleMedium, color = danger, fontWeight = FontWeight.SemiBold)
        Text(message, style = MaterialTheme.typography.bodyMedium, color = textMuted)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onRetry, modifier = Modifier.weight(1f)) { Text("Retry") }
            FilledTonalButton(onClick = onCancel, modifier = Modifier.weight(1f)) { Text("Cancel") }
        }
    }
}

@Composable
private fun QuoteRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(label, style = MaterialTheme.typography.labelMedium, color = textMuted)
        Text(value, style = MaterialTheme.typography.labelLarge, color = frost, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Monospace)
    }
}

/** Parse `"%u:%u"` into the FFI [AlkaneId]. Returns null on malformed input. */
internal fun parseAlkaneIdOrNull(s: String): AlkaneId? {
    // The input needs exactly one colon: "2:1" becomes AlkaneId(2u, 1uL). "", "2", "2:1:0" and
    // "-1:3" all give null.
    val parts = s.split(":")
    if (parts.size != 2) return null
    // The block must fit a UInt, so "4294967296:0" gives null. The tx must fit a ULong.
    val block = parts[0].toUIntOrNull() ?: return null
    val tx = parts[1].toULongOrNull() ?: return null
    return AlkaneId(block, tx)
}
