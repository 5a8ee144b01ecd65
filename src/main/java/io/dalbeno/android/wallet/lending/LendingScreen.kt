/*
 * Drives the lending pane as a loop. The markets cache and the per-market reads, together with the
 * user's LendingForm, go into tundraScreen, and its result is drawn; taps edit the form, so the
 * next composition recomputes the pane. The stage moves from Form to Review or DieselReview when
 * runCall prepares an action, then to Sent or Failed, and each Done or back returns to Form.
 * Preparing, signing and broadcasting are handed to helper types that receive shared states such
 * as stage, busy, broadcasting and reloadKey, and bumping reloadKey re-runs every read.
 */
package io.dalbeno.android.wallet.lending

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.emerald
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.screenGutter
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.ApproveHoldCard
import io.dalbeno.android.wallet.FeeRateChips
import io.dalbeno.android.wallet.PANEL_ROW_GAP
import io.dalbeno.android.wallet.PanelLabel
import io.dalbeno.android.wallet.PanelPill
import io.dalbeno.android.wallet.PanelRow
import io.dalbeno.android.wallet.TxPreviewHost
import io.dalbeno.android.wallet.approveHoldOf
import io.dalbeno.android.wallet.dieselfee.DieselFeeHeader
import io.dalbeno.android.wallet.dieselfee.DieselNote
import io.dalbeno.android.wallet.dieselfee.FeeMode
import io.dalbeno.android.wallet.dieselfee.dieselFailureOf
import io.dalbeno.android.wallet.dieselfee.startTundraDieselSession
import io.dalbeno.android.wallet.dieselfee.tundraDieselAction
import io.dalbeno.android.wallet.dieselfee.tundraPlatformDieselBlock
import io.dalbeno.android.wallet.localizedMessage
import io.dalbeno.android.wallet.rememberHandOffGate
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TundraBookFfi
import uniffi.dalbeno_wallet_ffi.TundraCardFfi
import uniffi.dalbeno_wallet_ffi.TundraCardRoleFfi
import uniffi.dalbeno_wallet_ffi.TundraFeeModeFfi
import uniffi.dalbeno_wallet_ffi.TundraPositionCardFfi
import uniffi.dalbeno_wallet_ffi.TundraPrepareCallFfi
import uniffi.dalbeno_wallet_ffi.TundraScreenFfi
import uniffi.dalbeno_wallet_ffi.TundraSupplyFfi
import uniffi.dalbeno_wallet_ffi.TundraTextFfi
import uniffi.dalbeno_wallet_ffi.tundraReviewLines
import uniffi.dalbeno_wallet_ffi.tundraScreen

/**
 * Earn › Lending: the core computes the whole pane ([tundraScreen]) from the reads and the
 * user's [LendingForm]; this renders it, prepares the chosen action, and walks it through
 * review (BTC or DIESEL fee) to broadcast.
 */
@Composable
fun LendingScreen(
    network: FfiNetwork,
    addresses: Addresses?,
    getPhrase: () -> String?,
    onBroadcasted: (String) -> Unit,
    onBalancesChanged: () -> Unit,
    /** True while a review is on screen, so the host can hold its tabs. */
    onReviewSurfaceChanged: (Boolean) -> Unit = {},
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val handOffGate = rememberHandOffGate()
    val kindPref = AddressKindPref.flow.collectAsState()
    val subAccount = SubaccountStore.flow.collectAsState()
    val realtime: RealtimeViewModel = viewModel()
    val liveFees by realtime.feeEstimates.collectAsState()
    // Plain remember: the form, the stage and the flags survive recomposition but start over once
    // this composable leaves composition.
    val form = remember { mutableStateOf(LendingForm()) }
    val stage = remember { mutableStateOf<LendingStage>(LendingStage.Form) }
    // busy is true while runCall prepares; connecting is also true while it opens a DIESEL
    // session. The form inputs are disabled while either one is set.
    val busy = remember { mutableStateOf(false) }
    val connecting = remember { mutableStateOf(false) }
    // Set when a review starts submitting. runCall returns early while this or busy is set.
    val broadcasting = remember { mutableStateOf(false) }
    val feePickerOpen = remember { mutableStateOf(false) }
    // The last DIESEL failure, shown under the fee. It is cleared when a DIESEL session opens.
    val dieselFailure = remember { mutableStateOf<DieselNote.Failed?>(null) }
    // Progress text of the DIESEL approval, passed to the review as its busy label.
    val dieselStep = remember { mutableStateOf<String?>(null) }
    // Used as a MutableState<Boolean> that records whether the details section is expanded.
    val detailsOpen = remember { DetailsOpenState() }
    // Used as a MutableState<Float?> for a fee rate the user picked. It is set only from a
    // positive parsed chip value.
    val pickedFee = remember { PickedFeeRateState() }
    // Role of the card whose market chooser is open; null when no chooser is open.
    val pickerFor = remember { mutableStateOf<TundraCardRoleFfi?>(null) }
    // Bumping this re-runs the markets load and both read effects below, since each of them is
    // keyed on it.
    val reloadKey = remember { mutableIntStateOf(0) }

    // ── reads ──
    val markets by TundraMarketsCache.markets.collectAsState()
    val marketsError by TundraMarketsCache.error.collectAsState()
    // Runs again on a network change or a reload bump.
    LaunchedEffect(network, reloadKey.intValue) { TundraMarketsCache.ensureLoaded(network) }
    // Until the user picks one, the first readable market is chosen.
    LaunchedEffect(markets) {
        // Markets with a non-empty error are skipped: given markets X (with an error) and Y, Y is
        // chosen. If every market has an error, the choice stays empty and no market reads start.
        if (form.value.chosenMarket.isEmpty()) markets.firstOrNull { it.error.isEmpty() }?.let { form.value = form.value.withMarket(it.marketId) }
    }
    // These reads start as Pending. The book starts null and is passed on as TundraBookFfi.Unread
    // until it loads.
    val activeRows = remember { mutableStateOf<ListRead<List<Pair<String, String>>>>(ListRead.Pending) }
    val taprootRows = remember { mutableStateOf<ListRead<List<Pair<String, String>>>>(ListRead.Pending) }
    val taprootBtc = remember { mutableStateOf<ListRead<ULong>>(ListRead.Pending) }
    val book = remember { mutableStateOf<TundraBookFfi?>(null) }
    val supplies = remember { mutableStateOf<ListRead<List<TundraSupplyFfi>>>(ListRead.Pending) }
    // Set to the market id before that market's rows load, and handed to LendingReads alongside
    // them, recording which market the rows were requested for.
    val readsMarket = remember { mutableStateOf("") }
    val spendAddress = kindPref.value.resolveAddress(addresses)
    val taproot = addresses?.taproot
    // Null until the markets load, or when the chosen id is not among them; the reads effect then
    // returns without loading.
    val market = markets.firstOrNull { it.marketId == form.value.chosenMarket }
    LaunchedEffect(market?.marketId, spendAddress, taproot, reloadKey.intValue) {
        val m = market ?: return@LaunchedEffect
        readsMarket.value = m.marketId
        // coroutineScope holds the effect open until all work started inside it completes, and a
        // key change cancels that work together with the effect.
        coroutineScope {
            loadLendingRows(spendAddress, taproot, ctx, network, activeRows, taprootRows, taprootBtc, m, book)
        }
    }
    // Supply positions need a taproot address and at least one readable market; otherwise the
    // previous value stays. The load runs on the IO dispatcher through readOrFailed.
    LaunchedEffect(markets, taproot, reloadKey.intValue) {
        val addr = taproot ?: return@LaunchedEffect
        val readable = markets.filter { it.error.isEmpty() }
        if (readable.isEmpty()) return@LaunchedEffect
        supplies.value = readOrFailed(ctx) { withContext(Dispatchers.IO) { loadSupplyPositions(network, readable, addr) } }
    }
    // Recomputed only when the subaccount changes. It compares the active keyring entry's kind
    // with HARDWARE_WALLET.
    val isHardware = remember(subAccount.value) {
        KeyringStore.activeEntry(ctx)?.kind == KeyringStore.WalletKind.HARDWARE_WALLET
    }
    // Rebuilt on every composition from the current read states. DIESEL counts as offered when
    // tundraPlatformDieselBlock returns no blocker for this wallet kind and network.
    val reads = LendingReads(
        markets = markets,
        marketsError = marketsError,
        readsMarket = readsMarket.value,
        book = book.value ?: TundraBookFfi.Unread,
        activeRows = activeRows.value,
        taprootRows = taprootRows.value,
        taprootBtc = taprootBtc.value,
        supplies = supplies.value,
        dieselEstimate = null,
        dieselOffered = tundraPlatformDieselBlock(isHardware, network == FfiNetwork.MAINNET, null) == null,
    )
    // runCatching keeps a core error as a value, so the Form stage can show its message in place
    // of the pane.
    val screenRead = remember(network, form.value, reads, kindPref.value) {
        runCatching { tundraScreen(screenInput(network, form.value, reads, kindPref.value)) }
    }
    // A null rate makes runCall open the fee picker instead of preparing.
    val feeRate = lendingFeeRate(pickedFee.value, liveFees?.normalSatPerVb)

    val st = stage.value
    val reviewing = st is LendingStage.Review || st is LendingStage.DieselReview
    // Reports the review flag each time it flips. The returned ReviewBusyDisposable runs when the
    // flag flips again or the screen leaves composition.
    DisposableEffect(reviewing) {
        onReviewSurfaceChanged(reviewing)
        ReviewBusyDisposable(onReviewSurfaceChanged)
    }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = screenGutter, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(PANEL_ROW_GAP),
    ) {
        when (st) {
            is LendingStage.Review -> {
                // Review lines are computed once per stage value. If the core throws, the review
                // shows no extra lines.
                val lines = remember(st) { runCatching { tundraReviewLines(st.call.action, st.prep) }.getOrDefault(emptyList()) }
                TxPreviewHost(
                    network,
                    st.prep.psbtHex,
                    lendingText(ctx, st.label),
                    { stage.value = LendingStage.Form },
                    {
                        // Raised before BroadcastPrepared runs. BroadcastPrepared is handed
                        // broadcasting, stage, form and reloadKey to update as the broadcast
                        // proceeds.
                        broadcasting.value = true
                        val bp = BroadcastPrepared(
                            st, ctx, network, stage, broadcasting, form, reloadKey,
                            onBalancesChanged, handOffGate, onBroadcasted,
                        )
                        coroutineScope { with(bp) { invoke() } }
                    },
                    lendingText(ctx, st.historyLabel),
                    {},
                    recordHistory = false,
                    quoteHeader = {
                        lines.forEach { line -> PanelRow(lendingText(ctx, line.label)) { ReviewLinePanelValue(line).invoke(this) } }
                    },
                )
            }
            is LendingStage.DieselReview -> {
                // One flag per DieselReview stage. It is set just before approval begins and is
                // handed, with the stage, to DisposeSession, which runs when this stage leaves
                // composition.
                val approveStarted = remember(st) { AtomicBoolean(false) }
                DisposableEffect(st) { DisposeSession(approveStarted, st) }
                // Holds a txid once DieselApproveSubmit records one. On failure it is read and
                // passed to dieselOutcomeStage.
                val sentTxid = remember(st) { Ref.ObjectRef<String?>() }
                TxPreviewHost(
                    network,
                    st.preview.basePsbtHex,
                    lendingText(ctx, st.label),
                    { stage.value = LendingStage.Form },
                    {
                        approveStarted.set(true)
                        broadcasting.value = true
                        try {
                            coroutineScope {
                                DieselApproveSubmit(
                                    ctx, st, subAccount.value.toUInt(), network, sentTxid, dieselStep, form, stage,
                                    broadcasting, reloadKey, onBalancesChanged, handOffGate, onBroadcasted,
                                ).invoke(this)
                            }
                        } catch (ce: CancellationException) {
                            // Cancellation is rethrown untouched, so leaving the review is not
                            // recorded as a DIESEL failure.
                            throw ce
                        } catch (t: Throwable) {
                            // Any other failure is noted under the fee and clears broadcasting.
                            // The next stage is picked from fallsBackToBtc (null unless the error
                            // is a DieselApproveException), the recorded txid and the maybe-sent
                            // message, and the error is then rethrown to TxPreviewHost.
                            dieselFailure.value = DieselNote.Failed(dieselFailureOf(t))
                            broadcasting.value = false
                            stage.value = dieselOutcomeStage(
                                (t as? io.dalbeno.android.wallet.dieselfee.DieselApproveException)?.fallsBackToBtc,
                                sentTxid.element, ctx.getString(R.string.ios_send_maybe_sent_body),
                            )
                            throw t
                        }
                    },
                    lendingText(ctx, st.historyLabel),
                    {},
                    recordHistory = false,
                    busyLabel = dieselStep.value,
                    quoteHeader = { DieselFeeHeader(st.preview, null) },
                )
            }
            is LendingStage.Sent -> {
                // Shows the broadcast txid; Done returns to the form.
                Text(ctx.getString(R.string.vault_sent_title), color = emerald, fontWeight = FontWeight.SemiBold)
                Text(st.txid, color = textPrimary, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                TextButton(onClick = { stage.value = LendingStage.Form }, content = `ComposableSingletons$LendingScreenKt`.doneLabel)
            }
            is LendingStage.Failed -> {
                // Held failures are shown in amber, all others in the danger colour.
                Text(st.message, color = if (st.held) amber else danger, style = MaterialTheme.typography.bodySmall)
                TextButton(onClick = { stage.value = LendingStage.Form }, content = `ComposableSingletons$LendingScreenKt`.doneLabel)
            }
            LendingStage.Form -> {
                // A failed tundraScreen shows its exception message, or the loading text when that
                // message is null.
                val screen = screenRead.getOrNull()
                if (screen == null) {
                    Text(screenRead.exceptionOrNull()?.message ?: ctx.getString(R.string.lending_loading), color = textMuted)
                } else {
                    // Taps on the main button reach runCall with the button's sign label and
                    // label. When the core gives no button, the supply texts are used instead.
                    LendingFormPane(
                        ctx, screen, form, stage, pickerFor, detailsOpen, feePickerOpen, pickedFee, feeRate, liveFees,
                        busy.value || connecting.value, dieselFailure,
                    ) { call ->
                        runCall(
                            form.value.chosenMarket, { getPhrase().orEmpty() }, ctx, isHardware, taproot.orEmpty(), feeRate,
                            scope, stage, feePickerOpen, busy, connecting, network, broadcasting, form, dieselFailure,
                            subAccount, kindPref, call, screen.button?.signLabel ?: TundraTextFfi("lending_sign_supply", emptyList()),
                            screen.button?.label ?: TundraTextFfi("lending_action_supply", emptyList()),
                        )
                    }
                    // Release runs only for positions that carry a releasePrepare. RunCallAction
                    // is built and invoked at once, with the same shared states that runCall
                    // takes.
                    LendingPositions(ctx, screen, form, busy) { p ->
                        p.releasePrepare?.let { call ->
                            RunCallAction(
                                call, p, form.value.chosenMarket, { getPhrase().orEmpty() }, ctx, isHardware, taproot.orEmpty(),
                                feeRate, scope, stage, feePickerOpen, busy, connecting, network, broadcasting, form,
                                dieselFailure, subAccount, kindPref,
                            )()
                        }
                    }
                }
            }
        }
    }
}

/** The form part of the pane: notices, mode pills, cards, details, fee and the action button. */
@Composable
private fun LendingFormPane(
    ctx: Context,
    screen: TundraScreenFfi,
    form: MutableState<LendingForm>,
    stage: MutableState<LendingStage>,
    pickerFor: MutableState<TundraCardRoleFfi?>,
    detailsOpen: MutableState<Boolean>,
    feePickerOpen: MutableState<Boolean>,
    pickedFee: MutableState<Float?>,
    feeRate: Float?,
    liveFees: uniffi.dalbeno_wallet_ffi.FeeEstimates?,
    busy: Boolean,
    dieselFailure: MutableState<DieselNote.Failed?>,
    onPrepare: (TundraPrepareCallFfi) -> Unit,
) {
    // Up to four notices are shown, in a fixed order, and each one is skipped when null.
    val n = screen.notices
    listOfNotNull(n.offMainnet, n.kindGate, n.taprootNote, n.marketBlocker).forEach {
        Text(lendingText(ctx, it), color = amber, style = MaterialTheme.typography.bodySmall)
    }
    if (screen.loading) Text(ctx.getString(R.string.lending_loading), color = textMuted, style = MaterialTheme.typography.bodySmall)
    // Pills are disabled while busy, and a tap goes through ModePillNav into the form.
    if (screen.pills.isNotEmpty()) Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        screen.pills.forEach { p -> PanelPill(lendingText(ctx, p.label), !busy, p.selected, false, ModePillNav(NavFormUpdate(form), p)) }
    }
    // The middle label's parts are localised and then joined with spaces through LabelNbspMapper.
    // Tapping the label updates the form unless busy.
    screen.middle?.let { m ->
        Text(
            m.labelParts.map { lendingText(ctx, it) }.joinToString(" ", transform = LabelNbspMapper),
            color = textMuted, style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.clickable(enabled = !busy, onClick = MiddleNavUpdate(m, form)),
        )
    }
    screen.cards.forEach { card -> LendingCard(ctx, card, form, pickerFor, busy) }
    screen.formBlocker?.let { Text(lendingText(ctx, it), color = amber, style = MaterialTheme.typography.bodySmall) }
    val d = screen.details
    // Summary rows show whenever details are visible; the extra rows and the opened rows show only
    // when expanded. The health bar uses the pinned value when present, otherwise healthAfter, and
    // is omitted when both are null.
    if (d.visible) {
        d.summary.forEach { r -> PanelRow(lendingText(ctx, r.label)) { PanelRowValue(r).invoke(this) } }
        Text(
            lendingText(ctx, if (detailsOpen.value) d.expandedCd else d.collapsedCd),
            color = textMuted, style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.clickable { detailsOpen.value = !detailsOpen.value },
        )
        if (detailsOpen.value) (d.rows + d.opened).forEach { r -> PanelRow(lendingText(ctx, r.label)) { PanelRowValue2(r).invoke(this) } }
        (d.healthAfterPinned ?: d.healthAfter)?.let { HealthBar(lendingText(ctx, d.healthAfterTitle), it) }
    }
    val fee = screen.fee
    PanelRow(lendingText(ctx, fee.label)) { FeeRowContent(feeRate, liveFees, ctx, feePickerOpen).invoke(this) }
    if (feePickerOpen.value) {
        // The chip text is trimmed and parsed before use. Blank, unparsable or non-positive input
        // leaves the picked rate as it was: "0" and "abc" are ignored, while " 12.5 " becomes
        // 12.5. The picker closes either way.
        FeeRateChips(feeRate?.toString() ?: "", { picked ->
            picked.trim().toFloatOrNull()?.takeIf { it > 0f }?.let { pickedFee.value = it }
            feePickerOpen.value = false
        }, liveFees)
    }
    // Fee mode pills appear only when the core offers more than one option.
    if (fee.options.size > 1) Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        fee.options.forEach { o ->
            PanelPill(lendingText(ctx, o.label), !busy, o.selected, false) {
                // Choosing DIESEL only changes the form's fee mode. Choosing BTC goes through
                // FeeModeHandler, which is also given the failure note and the stage.
                if (o.mode == TundraFeeModeFfi.DIESEL) form.value = form.value.copy(feeMode = TundraFeeModeFfi.DIESEL)
                else FeeModeHandler(form, dieselFailure, stage)(FeeMode.BTC)
            }
        }
    }
    fee.dieselEstimate?.let { Text(lendingText(ctx, it), color = textMuted, style = MaterialTheme.typography.labelSmall) }
    fee.note?.let { Text(lendingText(ctx, it), color = textMuted, style = MaterialTheme.typography.labelSmall) }
    dieselFailure.value?.let { Text(it.failure.message, color = danger, style = MaterialTheme.typography.labelSmall) }
    // A prepare of this market and action that may already be out holds the button.
    val hold = screen.prepare?.let { approveHoldOf(lendingHoldKey(form.value.chosenMarket, it)) }
    // The hold card and the disabled button both come from approveHoldOf on the same
    // market-and-call key.
    screen.prepare?.let { c -> hold?.let { ApproveHoldCard(lendingHoldKey(form.value.chosenMarket, c), it) } }
    // The button needs the core's enabled flag, no busy state, no hold and a prepared call. A tap
    // passes screen.prepare on to onPrepare.
    screen.button?.let { b ->
        Button(
            onClick = { screen.prepare?.let(onPrepare) },
            enabled = b.enabled && !busy && hold == null && screen.prepare != null,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(lendingText(ctx, b.label)) }
        b.blocker?.let { Text(lendingText(ctx, it), color = textMuted, style = MaterialTheme.typography.labelSmall) }
    }
}

/** One amount card: its label, the amount field, the market chooser, chips and notes. */
@Composable
private fun LendingCard(
    ctx: Context,
    card: TundraCardFfi,
    form: MutableState<LendingForm>,
    pickerFor: MutableState<TundraCardRoleFfi?>,
    busy: Boolean,
) {
    Column(
        Modifier.fillMaxWidth().background(glass, RoundedCornerShape(14.dp)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        card.title?.let { Text(lendingText(ctx, it), color = textPrimary, fontWeight = FontWeight.SemiBold) }
        card.subtitle?.let { Text(lendingText(ctx, it), color = textMuted, style = MaterialTheme.typography.labelSmall) }
        val field = card.field
        Row {
            // Edits are cleaned with cleanAmount and written only when the field has a slot. The
            // field is read-only when it is not editable, is locked, or the screen is busy.
            OutlinedTextField(
                value = shownAmount(field, form.value),
                onValueChange = { t -> field.slot?.let { form.value = form.value.withText(it, cleanAmount(t)) } },
                enabled = field.editable && !field.locked && !busy,
                label = { Text(lendingText(ctx, card.label)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.weight(1f),
            )
            // Tapping the symbol opens this card's chooser, but only when it has options and
            // nothing is busy.
            Text(
                field.symbol,
                color = textPrimary,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .padding(start = 8.dp, top = 20.dp)
                    .clickable(enabled = card.chooser.isNotEmpty() && !busy) { pickerFor.value = card.role },
            )
        }
        // Only the card whose role matches pickerFor lists its options. Picking one goes through
        // MarketOptionSelected with the form and pickerFor.
        if (pickerFor.value == card.role) card.chooser.forEach { o ->
            Text(
                o.symbol + (o.note?.let { " · " + lendingText(ctx, it) } ?: ""),
                color = if (o.selected) textPrimary else textMuted,
                modifier = Modifier.fillMaxWidth().clickable(enabled = o.enabled, onClick = MarketOptionSelected(o, form, pickerFor)).padding(6.dp),
            )
        }
        card.lead?.let { Text(lendingText(ctx, it), color = textMuted, style = MaterialTheme.typography.labelSmall) }
        // Each chip writes its fillText into the card's slot, replacing the typed amount. Nothing
        // happens when the slot is null.
        if (card.chips.isNotEmpty()) Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            card.chips.forEach { chip ->
                PanelPill(lendingText(ctx, chip.label), chip.enabled && !busy) {
                    field.slot?.let { form.value = form.value.withText(it, chip.fillText) }
                }
            }
        }
        card.note?.let { Text(lendingText(ctx, it), color = textMuted, style = MaterialTheme.typography.labelSmall) }
    }
}

/** The positions part: the borrow position with its health and release, supplied lines and market stats. */
@Composable
private fun LendingPositions(
    ctx: Context,
    screen: TundraScreenFfi,
    form: MutableState<LendingForm>,
    busy: MutableState<Boolean>,
    onRelease: (TundraPositionCardFfi) -> Unit,
) {
    PanelLabel(lendingText(ctx, screen.positionsTitle))
    screen.position?.let { p ->
        Text(lendingText(ctx, p.title), color = textPrimary, fontWeight = FontWeight.SemiBold)
        p.rows.forEach { r -> PanelRow(lendingText(ctx, r.label)) { PanelRowValue(r).invoke(this) } }
        HealthBar(null, p.health)
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Release is enabled only when the core allows it, nothing is busy and the position
            // has a releasePrepare, which matches the check made by the caller.
            PanelPill(lendingText(ctx, p.release.label), p.release.enabled && !busy.value && p.releasePrepare != null) { onRelease(p) }
            // Repay changes the form rather than preparing a transaction: it goes through
            // PositionActionNav.
            p.repay?.let { a -> PanelPill(lendingText(ctx, a.label), !busy.value, false, true, PositionActionNav(a, form)) }
        }
    }
    screen.supplied.forEach { line -> PanelRow(lendingText(ctx, line.title)) { SuppliedLinePanel(line, busy, form, ctx).invoke(this) } }
    screen.positionFailures.forEach { Text(lendingText(ctx, it), color = danger, style = MaterialTheme.typography.labelSmall) }
    PanelLabel(lendingText(ctx, screen.statsTitle))
    // Each stats row is tappable only when enabled, and a tap goes through MarketRowNav into the
    // form. The selected row's title is drawn in the primary colour.
    screen.stats.forEach { row ->
        Column(
            Modifier.fillMaxWidth().background(glass, RoundedCornerShape(12.dp))
                .clickable(enabled = row.enabled, onClick = MarketRowNav(row, form)).padding(10.dp),
        ) {
            Text(lendingText(ctx, row.title), color = if (row.selected) textPrimary else textMuted, fontWeight = FontWeight.SemiBold)
            row.rows.forEach { r -> PanelRow(lendingText(ctx, r.label)) { PanelRowValue2(r).invoke(this) } }
            row.error?.let { Text(lendingText(ctx, it), color = danger, style = MaterialTheme.typography.labelSmall) }
        }
    }
}

/**
 * Prepares [call] on market [target]: a BTC-fee call is prepared and reviewed; a DIESEL-fee call
 * opens a DIESEL session and reviews that. Without a fee rate the fee picker opens instead.
 */
internal fun runCall(
    target: String,
    phrase: () -> String,
    ctx: Context,
    isHardware: Boolean,
    taproot: String,
    feeRate: Float?,
    scope: CoroutineScope,
    stage: MutableState<LendingStage>,
    feePickerOpen: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    connecting: MutableState<Boolean>,
    network: FfiNetwork,
    broadcasting: MutableState<Boolean>,
    form: MutableState<LendingForm>,
    dieselFailure: MutableState<DieselNote.Failed?>,
    subAccount: State<Int>,
    kind: State<AddressKindPref?>,
    call: TundraPrepareCallFfi,
    signLabel: TundraTextFfi,
    label: TundraTextFfi,
) {
    // Re-entry guard: a second tap while preparing or broadcasting is dropped without feedback.
    if (busy.value || broadcasting.value) return
    // Without a rate the picker opens and nothing is marked busy, so the user can tap again after
    // picking a rate.
    val fee = feeRate ?: run { feePickerOpen.value = true; return }
    val p = phrase()
    // An empty phrase ends in the Failed stage with the lock title text, before any work starts.
    if (p.isEmpty()) {
        stage.value = LendingStage.Failed(ctx.getString(R.string.lock_title)); return
    }
    // DIESEL is used only for a DIESEL-mode call on a non-hardware wallet with a taproot address.
    // A hardware wallet's DIESEL call, for example, is prepared with BTC fees.
    val diesel = call.feeMode == TundraFeeModeFfi.DIESEL && !isHardware && taproot.isNotEmpty()
    // Both flags are set before launching, so the form disables at once. connecting is set only on
    // the DIESEL path.
    busy.value = true
    connecting.value = diesel
    scope.launch {
        try {
            stage.value = if (diesel) {
                val (session, preview) = startTundraDieselSession(ctx, network, target, tundraDieselAction(call), taproot, fee)
                dieselFailure.value = null
                LendingStage.DieselReview(session, preview, p, call, target, signLabel, label)
            } else {
                // A missing address kind preference falls back to SEGWIT_P2WPKH.
                val ffiKind = (kind.value ?: AddressKindPref.SEGWIT_P2WPKH).toFfi()
                // Preparation runs on the IO dispatcher, and the resulting stage is assigned back
                // in the launched coroutine.
                val prep = withContext(Dispatchers.IO) {
                    TundraPreparer(call, network, p, target, fee, ffiKind, subAccount.value.toUInt()).invoke()
                }
                LendingStage.Review(prep, call, target, signLabel, label)
            }
        } catch (ce: CancellationException) {
            // Cancellation propagates and skips the failure handling, while the finally block
            // still clears the flags.
            throw ce
        } catch (t: Throwable) {
            // On the DIESEL path the stage is left as it was. A BTC-path failure instead becomes
            // the Failed stage with a localised message.
            if (diesel) {
                // The DIESEL path failed to open: fall back to BTC fees on the form.
                dieselFailure.value = DieselNote.Failed(dieselFailureOf(t))
                form.value = form.value.copy(feeMode = TundraFeeModeFfi.BTC)
            } else {
                stage.value = LendingStage.Failed(localizedMessage(ctx, t))
            }
        } finally {
            // Runs on success, failure and cancellation alike, so this call never leaves the form
            // disabled.
            busy.value = false
            connecting.value = false
        }
    }
}
