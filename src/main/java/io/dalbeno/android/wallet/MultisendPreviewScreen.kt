/*
 * A Compose screen that turns multisend composer rows into FFI recipients, re-estimates a quote
 * whenever inputs or fee rate change, and hands the quote to TxPreviewHost for signing. Before
 * estimating or signing, it derives each row's payment key and checks it against the shared
 * SendsInFlight state. A matching sending, maybe-sent or sent payment locks the screen, and a lock
 * release can hand a txid on. The sign callback registers every row in SendsInFlight before
 * broadcasting. It then marks the rows sent, forgotten or maybe-sent depending on how
 * ApproveOutcome classifies the result. Small helpers render the quote and its warnings, map a
 * row, recover the carried amount and shorten addresses.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.CopyableErrorText
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fire.widgets.SkeletonBar
import java.math.BigDecimal
import java.math.BigInteger
import java.util.UUID
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.MultisendQuoteFfi
import uniffi.dalbeno_wallet_ffi.MultisendRecipientFfi
import uniffi.dalbeno_wallet_ffi.MultisendWarningFfi
import uniffi.dalbeno_wallet_ffi.SendStateFfi
import uniffi.dalbeno_wallet_ffi.broadcastMultisend
import uniffi.dalbeno_wallet_ffi.estimateMultisend

/**
 * Multisend preview + broadcast. Maps the composer rows to FFI recipients,
 * drives `estimateMultisend` to produce a [MultisendQuoteFfi] (inputs,
 * outputs, fee, change, warnings) and signs/broadcasts it through
 * [TxPreviewHost] with `broadcastMultisend`.
 */
@Composable
fun MultisendPreviewScreen(
    network: FfiNetwork,
    address: String,
    rows: List<MultisendComposerRow>,
    getPhrase: () -> String?,
    feeRateSatPerVb: Float?,
    kind: FfiAddressKind,
    subaccount: UInt,
    onBack: () -> Unit,
    onBroadcasted: (String) -> Unit,
    onSent: (String) -> Unit = {},
    onSignStart: () -> Unit = {},
    onLocked: () -> Unit = {},
    /** The signing wallet's taproot address, used by the inscription-burn warning store. */
    walletTaproot: String? = null,
) {
    val scope = rememberCoroutineScope()
    // The phrase is read once, when the screen enters composition. Both the estimate effect and
    // the sign callback use this captured value, and null stands for a locked wallet.
    val phrase = remember { getPhrase() }
    // Stays null until the first successful estimate; while null, the body shows the fee picker or
    // the skeleton instead of TxPreviewHost.
    var quote by remember { mutableStateOf<MultisendQuoteFfi?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var broadcasting by remember { mutableStateOf(false) }
    // Only a finite, positive passed-in rate seeds the fee; otherwise the
    // first live estimate does.
    var rate by rememberSaveable {
        mutableStateOf(feeRateSatPerVb?.takeIf { it.isFinite() && it > 0f })
    }
    // Reruns whenever the fee read changes, but only fills rate while it is still null. A
    // passed-in or user-picked rate is never overwritten; a null seed leaves the screen waiting.
    val feeRead = rememberFeeEstimatesRead(network)
    LaunchedEffect(feeRead) {
        if (rate == null) FeeSeed.seedRate(feeRead.estimates)?.let { rate = it }
    }
    val context = LocalContext.current
    // Re-read from the store only when network or walletTaproot change. Otherwise it keeps the
    // value the burn sheet's confirm callback last set.
    var burnWarnOn by remember(network, walletTaproot) {
        mutableStateOf(InscriptionBurnWarnStore.enabled(context, network, walletTaproot))
    }
    // Holds the unsignedTxid of the quote whose burns the user accepted. A re-estimate that yields
    // a different unsignedTxid brings the sheet back.
    var burnWarnAck by remember { mutableStateOf<String?>(null) }

    // Recomputed only when rows or network change. Alkane decimals are therefore read from
    // TokenNamesCache at that moment.
    val mapped = remember(rows, network) { rows.map { mapMultisendRow(network, it) } }
    // Index of the first row that failed to map, or -1. For example, mappings [Ok, Zero, Ok] give
    // 1, and the error then names row 2.
    val badRow = mapped.indexOfFirst { it !is MultisendRowMapping.Ok }
    // Failed rows are dropped here, so this list lines up with rows only when badRow is -1; the
    // estimate effect never runs otherwise.
    val ffiRecipients = mapped.mapNotNull { (it as? MultisendRowMapping.Ok)?.ffi }
    // Keys of rows this screen itself began, passed to every paymentLock check. Plain remember, so
    // the list is lost on configuration change.
    val ownRowKeys = remember { mutableStateListOf<String>() }
    // Collected as state so that any status change recomposes and re-runs the lock checks below.
    val inFlight by SendsInFlight.state.collectAsState()

    // An in-flight payment matching any row locks the screen: a sending
    // one wins over a maybe-sent one, which wins over a sent one.
    val rowKeys = remember(rows) {
        // Rows whose key can't be built are skipped, and duplicates are collapsed, so two rows to
        // the same address and asset are checked once.
        rows.mapNotNull { sendPaymentKey(it.address, sendAssetKey(it.assetSym)) }.distinct()
    }
    // Both snapshots are read fresh on every recomposition; the collected inFlight state is what
    // triggers those recompositions.
    val payments = SendsInFlight.paymentsSnapshot()
    val unseen = SendsInFlight.unseenSent()
    // paymentLock yields null for keys that don't lock, so hits holds only the locking payments,
    // in row order.
    val hits = rowKeys.mapNotNull { paymentLock(inFlight, payments, it, null, ownRowKeys, unseen) }
    val sendingHit = hits.firstOrNull { it.status is SendsInFlight.Status.Sending }
    val maybeHit = if (sendingHit == null) {
        hits.firstOrNull { it.status is SendsInFlight.Status.MaybeSent }
    } else {
        null
    }
    val sentHit = if (sendingHit == null && maybeHit == null) {
        hits.firstOrNull { it.status is SendsInFlight.Status.Sent }
    } else {
        null
    }
    // When no in-flight payment matches any row, rowLock is null, and only then do estimating and
    // the quote view proceed.
    val rowLock = sendingHit ?: maybeHit ?: sentHit

    // onBroadcasted runs only when SendsInFlight.claimHandOff returns true for the txid. Both the
    // lock-release effect and TxPreviewHost go through this wrapper.
    val handOffTo: (String) -> Unit = remember(onBroadcasted) {
        { txid -> if (SendsInFlight.claimHandOff(txid)) onBroadcasted(txid) }
    }
    // Saveable, so the key of the lock that fired survives recreation until the release effect
    // clears it.
    var lockedOn by rememberSaveable { mutableStateOf<String?>(null) }
    // Keyed on the lock's key, so onLocked fires once per distinct locking payment rather than on
    // every recomposition.
    LaunchedEffect(rowLock?.key) {
        rowLock?.let {
            lockedOn = it.key
            onLocked()
        }
    }
    // The live status of the remembered key; null once the key no longer appears in inFlight.
    val lockedOnStatus = lockedOn?.let { inFlight[it] }
    LaunchedEffect(lockedOn, lockedOnStatus) {
        if (lockedOn == null) return@LaunchedEffect
        // lockRelease decides from that status. HandOff clears the lock and forwards the txid,
        // ToForm just clears it, and Hold keeps the screen locked.
        when (val release = lockRelease(lockedOnStatus)) {
            is LockRelease.HandOff -> {
                lockedOn = null
                handOffTo(release.txid)
            }
            LockRelease.ToForm -> lockedOn = null
            LockRelease.Hold -> Unit
        }
    }

    // Keyed on whether a lock exists, not on which one. A change between two locks does not
    // restart the estimate; a lock appearing or clearing does.
    LaunchedEffect(ffiRecipients, badRow, phrase, rate, rowLock == null) {
        // While locked, quote and error keep their last values; the lock branches below take
        // precedence in the UI.
        if (rowLock != null) return@LaunchedEffect
        if (badRow >= 0) {
            // Ok can't sit at badRow, so that arm only makes the when exhaustive. Zero is reported
            // as a missing amount with a 1-based row number.
            error = when (val m = mapped[badRow]) {
                is MultisendRowMapping.NotSendable -> context.getString(R.string.send_asset_not_sendable, m.assetSym)
                is MultisendRowMapping.DoesntFit ->
                    context.getString(R.string.send_amount_doesnt_fit, m.decimals)
                is MultisendRowMapping.Zero, is MultisendRowMapping.Ok ->
                    context.getString(R.string.multisend_validation_missing_amount, badRow + 1)
            }
            return@LaunchedEffect
        }
        val p = phrase ?: run {
            // Row validation is reported before the locked-wallet check, so a bad row shows its
            // own message even without a phrase.
            error = context.getString(R.string.tx_detail_wallet_locked); return@LaunchedEffect
        }
        // Without a rate, the effect exits silently. The fee-picker branch below covers the case
        // where no live estimate exists.
        val r = rate ?: return@LaunchedEffect
        try {
            // Each run replaces the quote, and success clears any earlier error.
            quote = estimateMultisend(network, p, address, ffiRecipients, r, kind, subaccount)
            error = null
        } catch (t: Throwable) {
            // The previous quote is kept on failure. The error branch is tested before the quote
            // branch, though, so the message shows instead.
            error = t.message ?: t::class.simpleName ?: "estimate failed"
        }
    }

    Column(Modifier.fillMaxSize().background(canvasDeep)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.cd_back),
                    tint = textPrimary,
                )
            }
            Spacer(Modifier.padding(start = 4.dp))
            Text(
                stringResource(R.string.multisend_review_title),
                color = textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )
        }

        // weight(1f) lets this scrolling body take all the height left under the title row.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Recipients summary, driven off the static `rows` list.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glassRaised, RoundedCornerShape(14.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    stringResource(R.string.multisend_review_recipients_header),
                    color = textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // mapped was built from rows by index, so mapped[i] is always the mapping for this
                // row.
                rows.forEachIndexed { i, row ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            truncMid(row.address),
                            color = textPrimary,
                            fontSize = 12.sp,
                            fontFamily = FontFamily.Monospace,
                            modifier = Modifier.weight(1f),
                        )
                        // Prefer the amount the FFI recipient actually carries;
                        // fall back to the typed amount.
                        val display = multisendSentAmount(mapped[i]) ?: row.amount
                        Text(
                            stringResource(R.string.swap_home_pair_amount_format, display, row.assetSym),
                            color = frostBright,
                            fontSize = 12.sp,
                            fontFamily = FontFamily.Monospace,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }

            // Local copies of delegated state, so the branches below can smart-cast them.
            val q = quote
            val errorText = error
            // Reset whenever the maybe-sent key changes, so a new maybe-sent payment never opens
            // with the dialog already showing.
            var confirmSendAgain by remember(maybeHit?.key) { mutableStateOf(false) }
            // Branch order sets precedence: maybe-sent, then sending, error, fee pick, skeleton,
            // and finally the quote.
            if (maybeHit != null) {
                Column(Modifier.fillMaxWidth()) {
                    val txid = (maybeHit.status as? SendsInFlight.Status.MaybeSent)?.txid
                    CopyableErrorText(
                        txid?.let { stringResource(R.string.send_maybe_sent_body_txid, it) }
                            ?: stringResource(R.string.send_maybe_sent_body),
                        title = stringResource(R.string.tx_maybe_sent_title),
                    )
                    // This button only opens the confirmation dialog; the broadcast goes through
                    // TxPreviewHost once the lock is gone.
                    OutlinedButton(
                        onClick = { confirmSendAgain = true },
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    ) {
                        Text(stringResource(R.string.multisend_review_broadcast_button))
                    }
                    if (confirmSendAgain) {
                        AlertDialog(
                            onDismissRequest = { confirmSendAgain = false },
                            confirmButton = {
                                TextButton({
                                    confirmSendAgain = false
                                    // Forgetting the maybe-sent key removes it from SendsInFlight,
                                    // so the next lock check can come out without that hit.
                                    SendsInFlight.forget(maybeHit.key)
                                }) {
                                    Text(stringResource(R.string.tx_detail_close))
                                }
                            },
                            dismissButton = {
                                TextButton({ confirmSendAgain = false }) {
                                    Text(stringResource(R.string.ios_cancel_action))
                                }
                            },
                            title = { Text(stringResource(R.string.tx_maybe_sent_title)) },
                            text = {
                                Text(
                                    txid?.let { stringResource(R.string.send_maybe_sent_confirm_body_txid, it) }
                                        ?: maybeHit.payment?.let {
                                            stringResource(
                                                R.string.send_maybe_sent_confirm_body_payment,
                                                it.amount,
                                                it.recipient,
                                            )
                                        }
                                        ?: stringResource(R.string.send_maybe_sent_body),
                                )
                            },
                        )
                    }
                }
            } else if (sendingHit != null) {
                Text(
                    stringResource(R.string.send_broadcasting_loading),
                    color = textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else if (errorText != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(fire.copy(alpha = 0.15f), RoundedCornerShape(12.dp))
                        .padding(12.dp),
                ) {
                    Text(errorText, color = fire, style = MaterialTheme.typography.bodyMedium)
                }
            } else if (q == null && rate == null && feeRead.unavailable) {
                // No live estimate: the user has to pick a fee tier.
                Column(Modifier.fillMaxWidth()) {
                    // The empty first argument passes no current selection. A pick that
                    // FeeSeed.parse rejects leaves rate null; an accepted one sets rate and
                    // restarts the estimate effect.
                    FeeRateChips(
                        "",
                        { picked -> FeeSeed.parse(picked)?.let { rate = it } },
                        feeRead.estimates,
                    )
                    FeePickRequiredNote()
                }
            } else if (q == null) {
                // Pre-quote skeleton for the fee summary block.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Three placeholder label/value pairs stand in for the summary until the first
                    // quote arrives.
                    repeat(3) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            SkeletonBar(widthDp = 90, heightDp = 12)
                            SkeletonBar(widthDp = 64, heightDp = 12)
                        }
                    }
                }
            } else {
                // Built from the recipient count and used both for maybe-pending history records
                // and as TxPreviewHost's label.
                val msLabel = stringResource(R.string.ios_multisend_history_label, ffiRecipients.size)
                val burns = q.inscriptionBurns
                // The sheet appears only while the gate asks for confirmation and the current
                // quote's unsignedTxid hasn't been acknowledged.
                if (InscriptionBurnGate.needsConfirm(burns, burnWarnOn) && burnWarnAck != q.unsignedTxid) {
                    InscriptionBurnSheet(
                        burns,
                        { dontAsk ->
                            burnWarnOn = InscriptionBurnWarnStore.confirm(context, network, walletTaproot, dontAsk)
                            // Acknowledgement is tied to this quote's unsignedTxid, so it doesn't
                            // carry over to a re-estimated transaction.
                            burnWarnAck = q.unsignedTxid
                        },
                        onBack,
                        !walletTaproot.isNullOrEmpty(),
                    )
                }
                // Passed as signEnabled, so signing stays off until the burn gate agrees for this
                // quote.
                val canSign = InscriptionBurnGate.canSign(burns, burnWarnOn, burnWarnAck, q.unsignedTxid)

                TxPreviewHost(
                    network,
                    q.psbtHex,
                    stringResource(R.string.multisend_review_broadcast_button),
                    onBack,
                    {
                        // Called before the phrase and rate checks, so it fires even when those
                        // checks then throw.
                        onSignStart()
                        val p = phrase
                            ?: throw IllegalStateException(context.getString(R.string.tx_detail_wallet_locked))
                        val r = rate
                            ?: throw IllegalStateException(context.getString(R.string.fee_live_unavailable_pick))
                        // One fresh batch id; each row is tracked in flight
                        // under its own key before the broadcast call.
                        val batch = UUID.randomUUID().toString()
                        // Keys use the original row index. For example, with batch id B, the third
                        // row becomes "multisend:B:2", and a row without a payment key leaves a
                        // gap.
                        val rowPayments = rows.mapIndexedNotNull { i, row ->
                            sendPaymentKey(row.address, sendAssetKey(row.assetSym))?.let { paymentKey ->
                                "multisend:$batch:$i" to SendsInFlight.Payment(
                                    paymentKey,
                                    row.address.trim(),
                                    "${row.amount} ${row.assetSym}",
                                )
                            }
                        }
                        // The keys join ownRowKeys before begin runs. By the time the in-flight
                        // state changes, paymentLock is already told these rows are this screen's
                        // own.
                        ownRowKeys.addAll(rowPayments.map { it.first })
                        for ((key, payment) in rowPayments) {
                            SendsInFlight.begin(key, payment)
                        }
                        // Captured before the broadcast and handed to classify, so the verdict can
                        // compare against the state that held when signing began.
                        val postsNow = ApproveOutcome.postsNow()
                        val txid = try {
                            // q.unsignedTxid ties the broadcast to the exact quote that was shown
                            // and burn-checked.
                            broadcastMultisend(network, p, address, ffiRecipients, r, kind, subaccount, q.unsignedTxid)
                        } catch (t: Throwable) {
                            val verdict = ApproveOutcome.classify(t, postsNow, ApproveIds(ownUnsigned = listOf(q.unsignedTxid)))
                            // A txid counts only when the verdict is SENT. A SENT verdict with no
                            // txids falls through to the unknown-outcome path, which marks the
                            // rows maybe-sent with a null txid.
                            val sentTxid = verdict.txids.firstOrNull()?.takeIf { verdict.state == SendStateFfi.SENT }
                            if (sentTxid == null) {
                                // Nothing reached the network: release the rows.
                                if (verdict.state == SendStateFfi.NOT_SENT) {
                                    // Every row is released and the original throwable is rethrown
                                    // unchanged.
                                    for ((key, _) in rowPayments) {
                                        SendsInFlight.forget(key)
                                    }
                                    throw t
                                }
                                // Outcome unknown: record the candidates and
                                // mark every row maybe-sent.
                                for (candidate in verdict.txids) {
                                    // Each candidate txid gets its own maybe-pending history entry
                                    // under the multisend label.
                                    TxHistory.recordMaybePending(context, network, candidate, msLabel)
                                }
                                val maybeTxid = verdict.txids.firstOrNull()
                                for ((key, _) in rowPayments) {
                                    SendsInFlight.maybeSent(key, maybeTxid)
                                }
                                // Once the outcome is unknown, these keys stop being passed as
                                // this screen's own, so the next lock check no longer gets them as
                                // own keys.
                                ownRowKeys.removeAll(rowPayments.map { it.first }.toSet())
                                // The exception carries the verdict, the original message and the
                                // cause for whoever catches it.
                                throw ClassifiedApproveException(verdict, t.message, t)
                            }
                            sentTxid
                        }
                        // Reached both after a normal broadcast and when a failed call was still
                        // classified as SENT. Every row is then marked sent under that txid.
                        for ((key, _) in rowPayments) {
                            SendsInFlight.sent(key, txid)
                        }
                        txid
                    },
                    msLabel,
                    handOffTo,
                    quoteHeader = {
                        QuoteSummary(q)
                        if (q.warnings.isNotEmpty()) {
                            // The warnings box is drawn only when the quote carries at least one
                            // warning.
                            WarningList(q.warnings)
                        }
                        if (q.waitingForIndexerSats > 0uL) {
                            // Shown only for a positive waitingForIndexerSats, formatted as BTC
                            // through formatBtc.
                            Text(
                                stringResource(
                                    R.string.multisend_waiting_for_indexer,
                                    formatBtc(q.waitingForIndexerSats),
                                ),
                                color = fire,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    },
                    signEnabled = canSign,
                    onSent = onSent,
                )
            }
        }
    }
}

/**
 * Shows input and output counts and the fee and change in sats, each as a label/value row.
 */
@Composable
private fun QuoteSummary(q: MultisendQuoteFfi) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(14.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        QuoteRow(stringResource(R.string.multisend_review_inputs_label), q.numInputs.toString())
        QuoteRow(stringResource(R.string.multisend_review_outputs_label), q.numOutputs.toString())
        QuoteRow(
            stringResource(R.string.swap_home_review_fee),
            stringResource(R.string.history_delta_sat_format, q.feeSats.toString()),
        )
        QuoteRow(
            stringResource(R.string.swap_home_review_change),
            stringResource(R.string.history_delta_sat_format, q.changeSats.toString()),
        )
    }
}

/**
 * Puts the label on the left and the monospace value on the right, both aligned to the top of the
 * row.
 */
@Composable
private fun QuoteRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(label, color = textMuted, style = MaterialTheme.typography.labelMedium)
        Text(
            value,
            color = textPrimary,
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Renders a tinted box with a header and one line per warning, mapping known kinds to localized
 * strings.
 */
@Composable
private fun WarningList(warnings: List<MultisendWarningFfi>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(fire.copy(alpha = 0.10f), RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            stringResource(R.string.multisend_review_warnings_header),
            color = fire,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
        warnings.forEach { w ->
            // Dispatch on the warning's `kind` tag; the first word of
            // `detail` is the locator shown (truncated) in the message.
            val locator = w.detail.split(" ").firstOrNull().orEmpty().ifEmpty { w.detail }
            // Unknown kinds show the kind alone when detail is empty, otherwise "kind: detail". A
            // detail starting with a space splits to an empty first word, so the whole detail
            // becomes the locator.
            val text = when (w.kind) {
                "UsesPendingUtxo" ->
                    stringResource(R.string.ios_multisend_warning_pending, truncMid(locator))
                "UsesLowConfUtxo" ->
                    stringResource(R.string.ios_multisend_warning_low_conf, truncMid(locator))
                "UsesUnindexedUtxo" ->
                    stringResource(R.string.ios_multisend_warning_unindexed, truncMid(locator))
                "CpfpRecommended" -> stringResource(R.string.ios_multisend_warning_cpfp)
                "SplitDroppedNoOutputs" -> stringResource(R.string.ios_multisend_warning_split_dropped)
                else -> w.detail.takeIf { it.isEmpty() }?.let { w.kind } ?: "${w.kind}: ${w.detail}"
            }
            Text(
                text,
                color = fire,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * The amount a multisend recipient actually carries, as a plain decimal
 * string derived from the FFI recipient (BTC sats or alkane atoms at the
 * row's decimals). Null for rows that didn't map or atoms that don't parse.
 */
internal fun multisendSentAmount(m: MultisendRowMapping): String? {
    val ok = m as? MultisendRowMapping.Ok ?: return null
    // mapMultisendRow leaves alkaneId empty only for BTC rows, so the sats count is used for those
    // and the atom string for alkanes.
    val atoms = if (ok.ffi.alkaneId.isEmpty()) ok.ffi.btcSats.toString() else ok.ffi.alkaneAmount
    return try {
        // The atoms are scaled down by decimals. For example, 150000 sats at 8 decimals gives
        // 0.0015, and atoms "1000" at 2 decimals give 10.
        BigDecimal(BigInteger(atoms), ok.decimals)
            .stripTrailingZeros().toPlainString()
    } catch (_: Throwable) { null }
}

/**
 * Maps one composer row to an FFI recipient: BTC rows parse at 8 decimals,
 * alkane rows resolve their id and parse at the asset's signing decimals.
 * Unresolvable assets, over-precise amounts and zero amounts each get their
 * own mapping.
 */
internal fun mapMultisendRow(network: FfiNetwork, r: MultisendComposerRow): MultisendRowMapping {
    // BTC rows always use 8 decimals, whatever the asset registry holds.
    if (SendAssetRegistry.isNativeBtc(r.assetSym)) {
        // A null from parseTokenAmount, or a result that isn't a valid unsigned long, becomes
        // DoesntFit(8).
        val sats = parseTokenAmount(r.amount.trim(), 8)?.toULongOrNull()
            ?: return MultisendRowMapping.DoesntFit(8)
        // Zero sats is kept apart from a parse failure, so the screen reports a missing amount
        // rather than a precision problem.
        if (sats == 0uL) return MultisendRowMapping.Zero
        // The empty alkane id and amount mark this as a BTC recipient, which multisendSentAmount
        // depends on.
        return MultisendRowMapping.Ok(
            MultisendRecipientFfi(r.address, sats, "", ""),
            8,
        )
    }
    // A symbol the registry can't resolve to an alkane id can't be sent in a multisend.
    val id = SendAssetRegistry.resolveAlkaneId(r.assetSym)
        ?: return MultisendRowMapping.NotSendable(r.assetSym)
    // Decimals come from the signing-decimals cache at mapping time and are stored in the Ok
    // result for display.
    val decimals = TokenNamesCache.signingDecimals(network, id)
    val atoms = parseTokenAmount(r.amount.trim(), decimals)
        ?: return MultisendRowMapping.DoesntFit(decimals)
    // Atom text that isn't an integer is treated like zero, so it is reported as a missing amount.
    val value = atoms.toBigIntegerOrNull()
    if (value == null || value.signum() == 0) return MultisendRowMapping.Zero
    // An alkane recipient sends 0 sats and carries its amount as the atom string.
    return MultisendRowMapping.Ok(
        MultisendRecipientFfi(r.address, 0uL, id, atoms),
        decimals,
    )
}

/**
 * Strings over 14 characters keep their first 8 and last 6 around an ellipsis. A 42-character
 * address becomes 15 characters; shorter strings are returned as is.
 */
private fun truncMid(addr: String): String =
    if (addr.length > 14) addr.take(8) + "…" + addr.takeLast(6) else addr
