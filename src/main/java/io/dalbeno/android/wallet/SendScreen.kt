/*
 * Runs the wallet's send flow. A form collects the asset, recipient, amount and fee rate. Review
 * launches a quote task that moves a shared SendStage from Form through Quoting to Quoted,
 * QuotedAlkane, Diesel or Failed. The preview host then signs and broadcasts through
 * broadcastBtcQuote, broadcastAlkaneQuote or broadcastDiesel. The screen keeps its stage, asset,
 * amount, recipient, fee note and burn prompt in MutableState holders, and passes those holders to
 * QuoteSendTask, openDiesel and dieselOrFail so suspended work can write results back.
 * SendsInFlight statuses, keyed by draft and by payment, lock reviewing and signing while a
 * matching send is in flight or may already have gone out.
 */
package io.dalbeno.android.wallet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.R
import io.dalbeno.android.addressbook.AddressIdenticon
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.ui.CopyableErrorText
import io.dalbeno.android.ui.danger as Danger
import io.dalbeno.android.ui.fire as Fire
import io.dalbeno.android.ui.glass as Glass
import io.dalbeno.android.ui.onPrimary as OnPrimary
import io.dalbeno.android.ui.primaryFill as PrimaryFill
import io.dalbeno.android.ui.dalbenoMono as DalbenoMono
import io.dalbeno.android.ui.textFaded as TextFaded
import io.dalbeno.android.ui.textMuted as TextMuted
import io.dalbeno.android.ui.textPrimary as TextPrimary
import io.dalbeno.android.wallet.dieselfee.DieselBlock
import io.dalbeno.android.wallet.dieselfee.DieselFeeNote
import io.dalbeno.android.wallet.dieselfee.DieselNote
import io.dalbeno.android.wallet.dieselfee.probeDieselFleet
import io.dalbeno.android.wallet.dieselfee.walletDieselBlock
import io.dalbeno.android.wallet.dieselfee.warmUpDieselOverlay
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.OrdinalsBurnOffer
import android.content.Context
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.wallet.dieselfee.ShortfallRoute
import io.dalbeno.android.wallet.dieselfee.dieselFailureOf
import io.dalbeno.android.wallet.dieselfee.isInsufficientBtc
import io.dalbeno.android.wallet.dieselfee.shortfallRoute
import io.dalbeno.android.wallet.dieselfee.startDieselSession
import uniffi.dalbeno_wallet_ffi.RealtimePool
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.ui.text.font.FontFamily
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.AlkaneSendQuote
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.dalbenoMono
import uniffi.dalbeno_wallet_ffi.SendQuote
import androidx.compose.runtime.State
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.OrdinalsQuote
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.estimateBtcSend
import uniffi.dalbeno_wallet_ffi.estimateHwBtcSend
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBalances
import uniffi.dalbeno_wallet_ffi.fetchBtcBalance
import uniffi.dalbeno_wallet_ffi.sendAlkane
import uniffi.dalbeno_wallet_ffi.sendBtcOverwrite
import uniffi.dalbeno_wallet_ffi.sendBtc
import uniffi.dalbeno_wallet_ffi.ordinalsSendBtc
import uniffi.dalbeno_wallet_ffi.broadcastSignedPsbt
import io.dalbeno.android.ble.HwSignerHolder
import uniffi.dalbeno_wallet_ffi.estimateAlkaneSend
import uniffi.dalbeno_wallet_ffi.ordinalsQuoteBtcSend
import java.util.Locale

/**
 * Send screen: asset picker, recipient, amount and fee rate, then a preview
 * of the quoted transaction for signing and broadcast.
 */
@Composable
fun SendScreen(
    network: FfiNetwork,
    addresses: Addresses?,
    getPhrase: () -> String?,
    onBroadcasted: (String) -> Unit,
    onBack: () -> Unit,
    initialDraft: SendDraft? = null,
    onSent: (String) -> Unit = {},
    draftSlot: SendDraftSlot? = null,
    shellRealtime: RealtimeViewModel? = null,
) {
    // Quote tasks are launched in this scope, so Compose cancels them when the screen leaves
    // composition; quote() and the balance loader rethrow that cancellation instead of turning it
    // into an error.
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    val pickedKind by AddressKindPref.flow.collectAsState()
    // The address kind is converted once per composition and passed to every quote and broadcast
    // call, so changing the preference affects the next quote, not one already shown.
    val ffiKind = pickedKind.toFfi()
    val subaccount by SubaccountStore.flow.collectAsState()
    // Every FFI quote and broadcast call takes the subaccount as this unsigned value.
    val ffiSubaccount = subaccount.toUInt()
    // Only a hardware wallet entry is kept; software wallets sign with the phrase.
    val hwEntry = remember(subaccount) {
        // Keyed on the subaccount, so switching subaccount reads the active keyring entry again;
        // an entry of any other kind gives null.
        KeyringStore.activeEntry(ctx)?.takeIf { it.kind == KeyringStore.WalletKind.HARDWARE_WALLET }
    }
    // A hardware wallet quotes and broadcasts BTC with an empty phrase. Alkane sends still call
    // getPhrase even when this is true.
    val isHardware = hwEntry != null
    // The stage is kept as a state object, not only as a delegate, so QuoteSendTask, openDiesel
    // and dieselOrFail can write it from a coroutine. An auto-advancing draft starts in Quoting,
    // so the spinner shows until the auto-advance effect either launches the quote or drops back
    // to Form.
    val stageState = remember {
        mutableStateOf<SendStage>(
            if (initialDraft?.autoAdvance == true) SendStage.Quoting else SendStage.Form
        )
    }
    var stage by stageState
    // A draft with no asset symbol, or no draft at all, is treated as a BTC send.
    val draftSym = initialDraft?.assetSym ?: "BTC"
    // The draft's asset: native BTC, a registered alkane, or a raw "block:tx" id.
    // Anything else resolves to null and is reported below.
    val draftAsset: SendAsset? = remember(initialDraft?.assetSym) {
        // The registry lookup wins. Otherwise a symbol made only of digits, a colon and digits is
        // used as the id itself: "7:12" passes the regex, while "ab:1" and "7:" give null.
        val alkaneId = SendAssetRegistry.ALKANE_ID[draftSym]
            ?: draftSym.takeIf { it.matches(Regex("\\d+:\\d+")) }
        when {
            SendAssetRegistry.isNativeBtc(draftSym) -> SendAsset.Btc
            // The id is split at ":" into the block and tx parts that SendAsset.Alkane carries.
            alkaneId != null -> alkaneId.split(":").let { SendAsset.Alkane(it[0], it[1]) }
            else -> null
        }
    }
    // An unresolved draft asset falls back to BTC here. The effect below then clears the amount
    // and shows the failure, so the draft amount is not left standing as a BTC amount.
    val assetState = remember { mutableStateOf(draftAsset ?: SendAsset.Btc) }
    var asset by assetState
    // Kept as a state object for QuoteSendTask; the quote itself trims the text, but this holder
    // keeps it as typed.
    val recipientState = remember { mutableStateOf(initialDraft?.recipient ?: "") }
    var recipient by recipientState
    // A realtime view model passed from the shell is reused; otherwise one is obtained from the
    // current view-model owner.
    val realtimeVm = shellRealtime ?: viewModel<RealtimeViewModel>()
    val live by realtimeVm.state.collectAsState()
    // The LP pool map is rebuilt only when the live pool list changes, not on every recomposition.
    val lpPoolsById = remember(live?.pools) { poolsByLpId(live?.pools) }
    val markedForOverwrite by realtimeVm.markedForOverwrite.collectAsState()
    // Decimal BTC for a BTC send, token units otherwise.
    val amountBtcState = remember {
        // Computed once, from whatever live state exists at first composition; a price that
        // arrives later does not re-resolve a USD draft, and resolveDraftAmount returning null
        // leaves the field empty.
        mutableStateOf(initialDraft?.let { resolveDraftAmount(it, live) } ?: "")
    }
    var amountBtc by amountBtcState
    // Keyed on the resolved draft asset, so this runs once per draft. It fires only when the
    // symbol resolved to nothing and is not native BTC; the Failed stage's Try-Again returns to
    // the form.
    LaunchedEffect(draftAsset) {
        if (draftAsset == null && !SendAssetRegistry.isNativeBtc(draftSym)) {
            amountBtc = ""
            stage = SendStage.Failed(
                ctx.getString(R.string.send_unsupported_asset, draftSym),
                SendStage.Form,
            )
        }
    }
    // Saveable so a typed or seeded rate survives recreation; it stays empty until seeding or the
    // user fills it.
    var feeRate by rememberSaveable { mutableStateOf("") }
    val snapshotFees by realtimeVm.feeEstimates.collectAsState()
    val feeRead = rememberFeeEstimatesRead(network)
    // The realtime view model's snapshot is preferred; this screen's own fee read is used only
    // while the snapshot is null.
    val liveFees = snapshotFees ?: feeRead.estimates
    // Fees count as unavailable only when the snapshot yields no seed rate and this screen's own
    // read also reports failure; either source alone is enough to seed.
    val feesUnavailable = FeeSeed.seedRate(snapshotFees) == null && feeRead.unavailable
    // Tracks who last filled the fee field. NONE means nothing seeded yet, and USER (set on any
    // edit or chip tap) lets nextSeed stop overwriting the field.
    var feeSource by rememberSaveable { mutableStateOf(FeeSeed.Source.NONE) }
    // Seed the fee field from live fees unless the user has already edited it.
    LaunchedEffect(snapshotFees, feeRead.estimates) {
        // nextSeed returns null when the field should be left alone, so live updates after a user
        // edit leave the typed rate in place.
        FeeSeed.nextSeed(feeSource, snapshotFees, feeRead.estimates)?.let { (rate, source) ->
            feeRate = FeeSeed.textOf(rate)
            feeSource = source
        }
    }
    // A non-null block means diesel fee payment is unavailable for this wallet. The function is
    // given whether the wallet is a hardware wallet and whether the network is mainnet.
    val dieselBlock = walletDieselBlock(isHardware, network == FfiNetwork.MAINNET)
    // Keyed on the block, so a changed block resets the note to its Blocked form; resetFeeNote
    // restores the same starting value.
    val feeNoteState = remember(dieselBlock) {
        mutableStateOf<DieselNote?>(dieselBlock?.let { DieselNote.Blocked(it) })
    }
    var feeNote by feeNoteState
    // Kept as a state object for QuoteSendTask. While true, Sign on a BTC quote is disabled, and
    // the fleet probe below does not post its note.
    val dieselStartingState = remember { mutableStateOf(false) }
    var dieselStarting by dieselStartingState
    // Non-null while broadcastDiesel is reporting an approve step. It is shown as the busy label
    // and counts toward dieselInFlight, which blocks back navigation.
    var dieselStepLabel by remember { mutableStateOf<String?>(null) }
    var btcBroadcasting by remember { mutableStateOf(false) }
    var ordinalIgnoreAsk by remember { mutableStateOf<String?>(null) }
    // Keyed on network and taproot address, so a wallet or network switch re-reads the persisted
    // burn-warning preference.
    var burnWarnOn by remember(network, addresses?.taproot) {
        mutableStateOf(InscriptionBurnWarnStore.enabled(ctx, network, addresses?.taproot))
    }
    // Holds the unsigned txid of the quote whose burn warning was accepted. A new quote has a
    // different txid, so the warning asks again.
    var burnWarnAck by remember { mutableStateOf<String?>(null) }
    // While an inscription id is pending, a confirm dialog is shown. Confirming adds the id to the
    // taproot address's stored ignore list by load, add, then save, and returns to the form;
    // dismissing only clears the prompt.
    ordinalIgnoreAsk?.let { id ->
        OrdinalsIgnoreConfirm(
            id,
            {
                addresses?.taproot?.let { taproot ->
                    OrdinalsIgnoreStore.save(
                        ctx, network, taproot,
                        OrdinalsIgnore.with(OrdinalsIgnoreStore.load(ctx, network, taproot), id),
                    )
                }
                ordinalIgnoreAsk = null
                stage = SendStage.Form
            },
            { ordinalIgnoreAsk = null },
        )
    }
    // An inscription-burning spend waits here for the user's choice.
    val burnAskState = remember {
        // Holds the offer being shown and the deferred that the suspended quote is awaiting; null
        // means no prompt is shown.
        mutableStateOf<Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?>(null)
    }
    var burnAsk by burnAskState
    // The prompt is composed only while burnAsk is set. Clearing it before completing hides the
    // notice, and complete() resumes the quote coroutine parked in answer.await() with the user's
    // choice.
    burnAsk?.let { (offer, answer) ->
        OrdinalsBurnNotice(offer) { choice ->
            burnAsk = null
            answer.complete(choice)
        }
    }
    // The gate is an immutable value: each tick replaces it, and leaving an alkane or diesel
    // preview resets it to a fresh gate so the acknowledgement is asked again next time.
    var exchangeAck by remember { mutableStateOf(ExchangeAckGate()) }
    // Set by the diesel preview host while its broadcast is busy; part of dieselInFlight.
    var dieselApproving by remember { mutableStateOf(false) }
    // Computed once from the starting draft. A screen opened without a draft has no draft key and
    // no draft lock.
    val draftKey = remember { initialDraft?.let { SendsInFlight.sendKey(it) } }
    val sendsInFlight by SendsInFlight.state.collectAsState()

    // True while a diesel approve is busy, while a step label is live, or while SendsInFlight
    // reports the draft's own send as Sending. Both back routes consult it.
    fun dieselInFlight(): Boolean =
        dieselApproving || dieselStepLabel != null ||
            (draftKey != null && sendsInFlight[draftKey] is SendsInFlight.Status.Sending)

    // Swallow system back while a diesel step is live.
    BackHandler(enabled = dieselInFlight()) {}
    // Set to the draft key at each Sign tap, so the lock that this send creates is recognised as
    // its own and never recorded as a foreign lockedOn key.
    var ownKey by remember { mutableStateOf<String?>(null) }
    // Cleared at every Sign tap and when the user confirms dismissing the maybe-sent notice. While
    // set, lockKey resolves to ownKey.
    var ownMaybeSent by remember { mutableStateOf<SendsInFlight.Status.MaybeSent?>(null) }

    // The asset part of the payment key. BTC gives "BTC", and an alkane with block "7" and tx "12"
    // gives "alkane:7:12".
    fun assetKey(picked: SendAsset): String = when (picked) {
        SendAsset.Btc -> "BTC"
        is SendAsset.Alkane -> "alkane:${picked.block}:${picked.tx}"
    }

    // Built from the recipient text as typed plus the asset key, so the same recipient with a
    // different asset gives a different payment key.
    val paymentKey = sendPaymentKey(recipient, assetKey(asset))
    val payments = SendsInFlight.paymentsSnapshot()
    // The draft's own lock: the status recorded under the draft key, whether that key is this
    // screen's own send, and any own maybe-sent status.
    val draftLock = sendLockFor(
        draftKey?.let { sendsInFlight[it] },
        draftKey != null && draftKey == ownKey,
        ownMaybeSent,
    )
    // A lock found by payment key across all in-flight statuses and the payment snapshot,
    // excluding this screen's own key, with the sends not yet seen passed in as well.
    val paymentHit = paymentLock(
        sendsInFlight, payments, paymentKey, ownKey,
        unseen = SendsInFlight.unseenSent(),
    )
    // claimHandOff guards the hand-off, so a txid reaches onBroadcasted only once even when both
    // the lock release below and the preview host report it.
    val handOffTo: (String) -> Unit = { txid ->
        if (SendsInFlight.claimHandOff(txid)) onBroadcasted(txid)
    }
    // A draft lock takes precedence over a payment lock; either one disables Review and Sign.
    val sendLock = draftLock ?: paymentHit?.status
    // Chooses which SendsInFlight key the lock refers to, in priority order: own maybe-sent, then
    // the draft, then the payment hit. With both a draft lock and a payment hit present, the draft
    // key is chosen.
    val lockKey = when {
        ownMaybeSent != null -> ownKey
        draftLock != null -> draftKey
        paymentHit != null -> paymentHit.key
        else -> null
    }
    val lockPayment = lockKey?.let { payments[it] }
    // The diesel overlay is warmed only when diesel is not blocked for this wallet.
    LaunchedEffect(dieselBlock) {
        if (dieselBlock == null) warmUpDieselOverlay(ctx)
    }
    // On a fresh quote, flag an unreachable diesel fleet unless something else already explains the fee.
    LaunchedEffect(stage) {
        // The stage is captured before the suspending probe. The identity check after it keeps a
        // result for an older quote from being posted onto a newer stage, and a note already set,
        // or a diesel session starting, takes precedence over the fleet warning.
        val at = stage
        if (at !is SendStage.Quoted && at !is SendStage.QuotedAlkane) return@LaunchedEffect
        if (dieselBlock != null || feeNote != null) return@LaunchedEffect
        val up = probeDieselFleet(ctx)
        if (up == false && stage === at && feeNote == null && !dieselStarting) {
            feeNote = DieselNote.Blocked(DieselBlock.FLEET_UNAVAILABLE)
        }
    }
    // Saveable, so a recreated screen does not auto-quote the same draft a second time.
    var autoAdvanceFired by rememberSaveable { mutableStateOf(false) }
    // Saveable key of a lock held by some other send; the release effect below watches its status.
    var lockedOn by rememberSaveable { mutableStateOf<String?>(null) }
    // Runs whenever a lock appears or its key changes. It stops any later auto-advance, consumes
    // the draft from its slot, attaches SentForms, and pulls a pending Quoting spinner back to the
    // form. Only a key that is not this screen's own send is recorded for release tracking.
    LaunchedEffect(sendLock, lockKey) {
        if (sendLock == null) return@LaunchedEffect
        autoAdvanceFired = true
        draftSlot?.consumeAtSign(initialDraft)
        SentForms.attach(ctx)
        SentForms.markIfFromCards(initialDraft?.fromCards == true)
        if (stage is SendStage.Quoting) stage = SendStage.Form
        if (lockKey != null && lockKey != ownKey) lockedOn = lockKey
    }
    // Re-read on each composition so the effect below restarts whenever the foreign send's status
    // changes.
    val lockedOnStatus = lockedOn?.let { sendsInFlight[it] }
    // lockRelease turns the foreign status into an action. HandOff passes the txid on, forgetting
    // it if it was the draft's key. ToForm drops a quote or diesel preview back to the form, since
    // the quote may be stale. Hold keeps waiting.
    LaunchedEffect(lockedOn, lockedOnStatus) {
        val key = lockedOn ?: return@LaunchedEffect
        when (val release = lockRelease(lockedOnStatus)) {
            is LockRelease.HandOff -> {
                lockedOn = null
                handOffTo(release.txid)
                if (key == draftKey) SendsInFlight.forget(key)
            }
            LockRelease.ToForm -> {
                lockedOn = null
                if (stage is SendStage.Quoted || stage is SendStage.QuotedAlkane || stage is SendStage.Diesel) {
                    stage = SendStage.Form
                }
            }
            LockRelease.Hold -> Unit
        }
    }

    // Restores the fee note's starting value: the Blocked note when diesel is blocked, otherwise
    // none. It is called before each quote and when a BTC or alkane preview is cancelled.
    fun resetFeeNote() {
        feeNote = dieselBlock?.let { DieselNote.Blocked(it) }
    }

    // Runs quoteSend with the current form values and writes the resulting stage. The burn
    // callback shows the prompt and suspends until the user answers. Cancellation is rethrown so a
    // cancelled quote does not become a Failed stage, and any other exception becomes Failed with
    // Try-Again to the form.
    suspend fun quote(rate: Float, phrase: String) {
        stage = try {
            quoteSend(
                ctx, network, asset, amountBtc, recipient.trim(), addresses, rate, ffiKind, ffiSubaccount,
                phrase, hwEntry, lpPoolsById,
            ) { offer ->
                val answer = CompletableDeferred<OrdinalsBurn.Choice>()
                burnAsk = offer to answer
                answer.await()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SendStage.Failed(e.message ?: e.toString(), SendStage.Form)
        }
    }

    // Bundles the state holders into a QuoteSendTask used as the block for scope.launch. The task
    // reads and writes those holders directly rather than the values captured at this composition.
    fun quoteTask(rate: Float, phrase: String) = QuoteSendTask(
        ctx, isHardware, hwEntry, network, rate, ffiKind, subaccount, phrase, addresses, assetState,
        amountBtcState, recipientState, burnAskState, stageState, dieselBlock, lpPoolsById,
        dieselStartingState, feeNoteState,
    )

    // Auto-advance a draft straight to the quote once a fee rate is known; any
    // reason to stop drops back to the form and is not retried.
    LaunchedEffect(initialDraft, addresses, liveFees, feesUnavailable, feeSource) {
        // Gates, in order: a draft that auto-advances and has not fired yet, no lock, loaded
        // addresses, and a stage still at Form or Quoting. An early return without setting the
        // flag lets a later key change try again.
        val draft = initialDraft
        if (draft == null || !draft.autoAdvance || autoAdvanceFired) return@LaunchedEffect
        if (sendLock != null) return@LaunchedEffect
        if (addresses == null) return@LaunchedEffect
        if (stage !is SendStage.Form && stage !is SendStage.Quoting) return@LaunchedEffect
        val draftRate = draft.feeRateSatPerVb
        // With no rate in the draft and nothing seeded yet, it waits for live fees. Only if fees
        // are known to be unavailable does it give up and show the form, where the fee hint
        // appears.
        if (draftRate == null && feeSource == FeeSeed.Source.NONE) {
            if (feesUnavailable) {
                autoAdvanceFired = true
                if (stage is SendStage.Quoting) stage = SendStage.Form
            }
            return@LaunchedEffect
        }
        // The draft's rate wins over the field. A rate of 0, a negative value, NaN or an infinite
        // value gives null; for example, a draft rate of 0 sends the user to the form.
        val rate = (draftRate ?: FeeSeed.parse(feeRate))?.takeIf { it.isFinite() && it > 0f }
        if (rate == null) {
            autoAdvanceFired = true
            if (stage is SendStage.Quoting) stage = SendStage.Form
            return@LaunchedEffect
        }
        // Marked as fired before launching, so a key change during the quote cannot launch a
        // second one.
        autoAdvanceFired = true
        // A draft rate is written into the field as a user choice, so later live-fee seeding
        // cannot replace it.
        if (draftRate != null) {
            feeRate = FeeSeed.textOf(draftRate)
            feeSource = FeeSeed.Source.USER
        }
        // A hardware BTC send needs no phrase. Otherwise getPhrase returning null stops
        // auto-advance and leaves the user on the form.
        val phrase = if (isHardware && asset is SendAsset.Btc) "" else getPhrase()
        if (phrase == null) {
            autoAdvanceFired = true
            if (stage is SendStage.Quoting) stage = SendStage.Form
            return@LaunchedEffect
        }
        // The fee note is reset before Quoting so a note from an earlier attempt does not show on
        // the new quote.
        resetFeeNote()
        stage = SendStage.Quoting
        scope.launch(block = quoteTask(rate, phrase))
    }
    // The address for the picked kind; an empty string is treated like a missing address, and the
    // balance loader then skips fetching.
    val spendAddress = pickedKind.resolveAddress(addresses)?.takeIf { it.isNotEmpty() }
    // Each balance holder below is keyed on network and spend address, so switching either starts
    // from the initial values until the loader refills them.
    var holdings by remember(network, spendAddress) { mutableStateOf(emptyList<AlkaneBalance>()) }
    var spendableSats by remember(network, spendAddress) { mutableStateOf<ULong?>(null) }
    // Starts at 1 until the balance fetch reports the real UTXO count; the BTC Max estimate uses
    // this count.
    var spendableUtxos by remember(network, spendAddress) { mutableStateOf(1) }
    // Starts at 0uL; the held-back note in the form shows only while this is positive.
    var maxHeldBackSats by remember(network, spendAddress) { mutableStateOf(0uL) }
    var balanceError by remember(network, spendAddress) { mutableStateOf<String?>(null) }
    // The token name cache is hydrated even when there is no spend address. The two fetches run in
    // parallel inside coroutineScope, so a failure in either cancels the other and reaches the
    // catch below.
    LaunchedEffect(network, spendAddress) {
        TokenNamesCache.hydrate(network)
        if (spendAddress == null) return@LaunchedEffect
        try {
            val balances = coroutineScope {
                val spendable = async { fetchSpendable(network, spendAddress) }
                val tokens = async { fetchTokenBalances(network, spendAddress) }
                // The spendable values are written as soon as they arrive, before the token list
                // is awaited, so the BTC line can update even if the token fetch fails afterwards.
                spendable.await().let { (sats, utxos) ->
                    spendableSats = sats
                    spendableUtxos = utxos
                }
                tokens.await()
            }
            // One row per alkane id, unparseable amounts count as zero, largest first.
            val totals = HashMap<String, BigInteger>()
            for (balance in balances) {
                // An unparseable amount counts as zero; for example "abc" adds nothing. merge sums
                // duplicate ids, so two rows for the same id holding "5" and "10" become one row
                // of 15.
                val amount = runCatching { BigInteger(balance.amount) }.getOrNull() ?: BigInteger.ZERO
                totals.merge(balance.id, amount) { a, b -> a + b }
            }
            // Zero totals are dropped. Each row carries only the id and the summed amount, with
            // its other two fields left as empty strings.
            holdings = totals.entries
                .filter { it.value > BigInteger.ZERO }
                .sortedByDescending { it.value }
                .map { (id, amount) -> AlkaneBalance(id, amount.toString(), "", "") }
        } catch (e: CancellationException) {
            // Rethrown so that leaving the network or address key cancels quietly instead of
            // recording a balance error.
            throw e
        } catch (e: Throwable) {
            // The message replaces the loading text on the BTC available line while the spendable
            // sats are still null.
            balanceError = e.message ?: e.toString()
        }
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(top = 56.dp, bottom = 24.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Disabled while a diesel step is in flight; the click also checks again, so a
                // click during the switch still does nothing.
                IconButton(
                    onClick = { if (!dieselInFlight()) onBack() },
                    enabled = !dieselInFlight(),
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = TextPrimary)
                }
                Spacer(Modifier.width(4.dp))
                Text(
                    stringResource(R.string.send_title),
                    color = TextPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Shown while the locking send is still being broadcast.
            if (sendLock is SendsInFlight.Status.Sending) {
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(R.string.send_broadcasting_loading),
                    color = TextMuted,
                    fontSize = 13.sp,
                )
            }
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.send_network_label, label(network)),
                    color = TextFaded,
                    fontSize = 12.sp,
                )
                // Networks other than mainnet get a highlighted test pill next to the network
                // label.
                if (network != FfiNetwork.MAINNET) {
                    Spacer(Modifier.width(8.dp))
                    Text(
                        stringResource(R.string.send_test_pill),
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(Fire.copy(alpha = 0.12f))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Fire,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            // A maybe-sent lock takes over the whole body: the form and all previews are hidden
            // until the user dismisses it or leaves.
            val maybeSent = sendLock as? SendsInFlight.Status.MaybeSent
            if (maybeSent != null) {
                val title = stringResource(R.string.tx_maybe_sent_title)
                // The body names the txid when the maybe-sent status carries one, and uses a
                // generic message otherwise.
                val body = maybeSent.txid?.let { stringResource(R.string.send_maybe_sent_body_txid, it) }
                    ?: stringResource(R.string.send_maybe_sent_body)
                CopyableErrorText(body, title)
                Spacer(Modifier.height(16.dp))
                // Keyed on the lock key, so a different maybe-sent lock starts with its confirm
                // dialog closed.
                var confirmDismiss by remember(lockKey) { mutableStateOf(false) }
                OutlinedButton(
                    onClick = { confirmDismiss = true },
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(16.dp),
                ) {
                    Text(stringResource(R.string.send_maybe_sent_dismiss))
                }
                Spacer(Modifier.height(10.dp))
                FilledTonalButton(
                    onClick = onBack,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(16.dp),
                ) {
                    Text(stringResource(R.string.send_back_to_wallet))
                }
                if (confirmDismiss) {
                    // Confirming clears the own maybe-sent status and forgets the lock key in
                    // SendsInFlight. That releases the lock, so the form is shown again on the
                    // next composition.
                    AlertDialog(
                        onDismissRequest = { confirmDismiss = false },
                        confirmButton = {
                            TextButton(onClick = {
                                confirmDismiss = false
                                ownMaybeSent = null
                                lockKey?.let { SendsInFlight.forget(it) }
                            }) {
                                Text(stringResource(R.string.send_maybe_sent_dismiss_confirm))
                            }
                        },
                        dismissButton = {
                            TextButton(onClick = { confirmDismiss = false }) {
                                Text(stringResource(android.R.string.cancel))
                            }
                        },
                        title = { Text(stringResource(R.string.send_maybe_sent_dismiss_title)) },
                        text = { Text(stringResource(R.string.send_maybe_sent_dismiss_body)) },
                    )
                }
            } else {
                // Failed renders the same form as Form, with the error appended below the fee
                // field, so the user can correct the form and review again.
                when (val s = stage) {
                    is SendStage.Form, is SendStage.Failed -> {
                        Text(
                            stringResource(R.string.send_asset_label),
                            color = TextFaded,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // Picking an asset clears the amount, because the field's meaning changes
                        // between decimal BTC and token units.
                        AssetPicker(network, lpPoolsById, holdings, asset) { picked ->
                            asset = picked
                            amountBtc = ""
                        }
                        Spacer(Modifier.height(10.dp))
                        // A filled recipient is shown as an identicon and a shortened address;
                        // Change clears the field.
                        if (recipient.isNotEmpty()) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .background(Glass, RoundedCornerShape(10.dp))
                                    .padding(horizontal = 10.dp, vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                AddressIdenticon(recipient, 28.dp)
                                Spacer(Modifier.width(8.dp))
                                Text(
                                    truncateAddr(recipient),
                                    color = TextPrimary,
                                    fontSize = 12.sp,
                                    fontFamily = DalbenoMono,
                                )
                                Spacer(Modifier.weight(1f))
                                TextButton(onClick = { recipient = "" }) {
                                    Text(stringResource(R.string.send_recipient_change))
                                }
                            }
                        }
                        Spacer(Modifier.height(10.dp))
                        val amountLabel = when (val picked = asset) {
                            SendAsset.Btc -> stringResource(R.string.send_amount_btc_label)
                            is SendAsset.Alkane -> stringResource(
                                R.string.send_amount_alkane_label,
                                picked.label(network, lpPoolsById),
                            )
                        }
                        OutlinedTextField(
                            value = amountBtc,
                            onValueChange = { amountBtc = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(amountLabel) },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Decimal,
                                imeAction = ImeAction.Next,
                            ),
                            singleLine = true,
                        )
                        // Alkane amount helpers: the entry is parsed at the token's signing
                        // decimals, and the holding with the same id supplies the available
                        // amount.
                        if (asset is SendAsset.Alkane) {
                            val alkane = asset as SendAsset.Alkane
                            val alkaneId = "${alkane.block}:${alkane.tx}"
                            val decimals = TokenNamesCache.signingDecimals(network, alkaneId)
                            val symbol = alkane.label(network, lpPoolsById)
                            val raw = parseTokenAmount(amountBtc, decimals)
                            val held = holdings.firstOrNull { it.id == alkaneId }?.amount
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp, start = 4.dp, end = 4.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Three cases: a held amount is formatted, loaded holdings without
                                // this token show zero, and an empty holdings list shows loading.
                                Text(
                                    if (held != null) {
                                        stringResource(
                                            R.string.send_available_alkane,
                                            formatTokenAmount(held, decimals, alkaneId),
                                            symbol,
                                        )
                                    } else if (holdings.isNotEmpty()) {
                                        stringResource(R.string.send_available_zero, symbol)
                                    } else {
                                        stringResource(R.string.send_available_loading)
                                    },
                                    color = TextFaded,
                                    fontSize = 11.sp,
                                )
                                // Max is offered only for a known non-zero holding. It writes the
                                // raw amount scaled down by the decimals; for example, "150000" at
                                // 4 decimals becomes "15.0000".
                                if (held != null && held != "0") {
                                    TextButton(
                                        onClick = {
                                            amountBtc = BigDecimal(BigInteger(held), decimals).toPlainString()
                                        },
                                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp),
                                    ) {
                                        Text(stringResource(R.string.send_max))
                                    }
                                }
                            }
                            // Nothing is shown for an empty field. An entry that does not parse at
                            // these decimals shows an error in the danger colour; otherwise the
                            // raw unit count is previewed.
                            val preview = if (amountBtc.isBlank()) {
                                ""
                            } else if (raw == null) {
                                stringResource(R.string.send_amount_invalid, decimals)
                            } else {
                                stringResource(R.string.send_amount_raw_preview, raw, decimals)
                            }
                            Text(
                                preview,
                                modifier = Modifier.padding(top = 2.dp, start = 4.dp),
                                color = if (raw == null && !amountBtc.isBlank()) Danger else TextFaded,
                                fontSize = 11.sp,
                            )
                        }
                        if (asset is SendAsset.Btc) {
                            // A null spendable value means the balance is still loading or failed;
                            // in that case the error text, when present, is shown instead of the
                            // loading text.
                            val spendable = spendableSats
                            val rate = FeeSeed.parse(feeRate)
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp, start = 4.dp, end = 4.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    if (spendable == null) {
                                        balanceError ?: stringResource(R.string.send_available_loading)
                                    } else {
                                        stringResource(R.string.send_available_btc, formatBtc(spendable))
                                    },
                                    color = TextFaded,
                                    fontSize = 11.sp,
                                )
                                // Max asks maxSpendable for the largest sendable decimal given the
                                // spendable sats, the fee rate (0 when the field does not parse),
                                // the address kind and the UTXO count. A null result clears the
                                // field.
                                if (spendable != null && spendable > 0uL) {
                                    TextButton(
                                        onClick = {
                                            amountBtc = maxSpendable(true, spendable, null, rate ?: 0f, pickedKind, spendableUtxos) ?: ""
                                        },
                                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp),
                                    ) {
                                        Text(stringResource(R.string.send_max))
                                    }
                                }
                            }
                            SpendWaitNote(live?.spendWait, Modifier.padding(top = 2.dp, start = 4.dp))
                            if (maxHeldBackSats > 0uL) {
                                Text(
                                    stringResource(R.string.send_max_rune_change_held, formatBtc(maxHeldBackSats)),
                                    modifier = Modifier.padding(top = 2.dp, start = 4.dp),
                                    color = TextFaded,
                                    fontSize = 11.sp,
                                )
                            }
                        }
                        Spacer(Modifier.height(10.dp))
                        // Tapping a chip writes its rate and marks the field as user-set, so live
                        // fee updates stop replacing it.
                        FeeRateChips(
                            feeRate,
                            { picked ->
                                feeRate = picked
                                feeSource = FeeSeed.Source.USER
                            },
                            liveFees,
                        )
                        // The hint shows only when the field does not parse and no live fee source
                        // is available to seed it.
                        if (FeeSeed.parse(feeRate) == null && feesUnavailable) {
                            Text(
                                stringResource(R.string.fee_live_unavailable_pick),
                                modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
                                color = TextFaded,
                                fontSize = 11.sp,
                            )
                        }
                        // Any keystroke marks the rate as user-set, including clearing the field.
                        OutlinedTextField(
                            value = feeRate,
                            onValueChange = {
                                feeRate = it
                                feeSource = FeeSeed.Source.USER
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.send_fee_rate_label)) },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Decimal,
                                imeAction = ImeAction.Done,
                            ),
                            singleLine = true,
                        )
                        if (s is SendStage.Failed) {
                            Spacer(Modifier.height(12.dp))
                            CopyableErrorText(s.message, stringResource(R.string.send_failed_title))
                        }
                        Spacer(Modifier.height(20.dp))
                        // Review requires loaded addresses, a trimmed recipient, a positive amount
                        // and a positive fee rate. For an alkane, the amount must also parse at
                        // its signing decimals to a value other than "0", the block must fit an
                        // unsigned int and the tx an unsigned long.
                        val rate = FeeSeed.parse(feeRate)
                        val canReview = when (val picked = asset) {
                            SendAsset.Btc -> {
                                val sats = parseBtcToSats(amountBtc)
                                addresses != null && recipient.trim().isNotEmpty() &&
                                    sats != null && sats > 0uL && rate != null && rate > 0f
                            }
                            is SendAsset.Alkane -> {
                                val decimals = TokenNamesCache.signingDecimals(network, "${picked.block}:${picked.tx}")
                                val raw = parseTokenAmount(amountBtc, decimals)
                                val hasAmount = raw != null && raw != "0"
                                addresses != null && recipient.trim().isNotEmpty() && hasAmount &&
                                    picked.block.toUIntOrNull() != null && picked.tx.toULongOrNull() != null &&
                                    rate != null && rate > 0f
                            }
                        }
                        // Any draft or payment lock disables Review even when the form is
                        // complete.
                        val reviewEnabled = canReview && sendLock == null
                        FilledTonalButton(
                            onClick = {
                                if (canReview && sendLock == null && rate != null) {
                                    val phrase = if (isHardware && asset is SendAsset.Btc) "" else getPhrase()
                                    if (phrase != null) {
                                        resetFeeNote()
                                        stage = SendStage.Quoting
                                        scope.launch(block = quoteTask(rate, phrase))
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth().height(56.dp),
                            enabled = reviewEnabled,
                            shape = RoundedCornerShape(16.dp),
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = PrimaryFill,
                                contentColor = OnPrimary,
                            ),
                        ) {
                            Text(stringResource(R.string.send_review))
                        }
                        // Rough fee preview: typical vbytes for a BTC send vs. an alkane send.
                        val vbytes = if (asset is SendAsset.Btc) 141 else 220
                        // For example, a rate of 12.5 gives 12.5 × 141 = 1762.5, truncated to 1762
                        // sats for BTC, or 2750 sats at 220 vbytes for an alkane send. An
                        // unparseable rate gives 0 and hides the line.
                        val feeSats = (if (rate != null) rate * vbytes else 0f).toLong().coerceAtLeast(0L)
                        if (feeSats > 0L) {
                            Spacer(Modifier.height(8.dp))
                            Text(
                                stringResource(R.string.send_fee_estimate_format, feeSats, formatBtc(feeSats.toULong())),
                                modifier = Modifier.fillMaxWidth(),
                                color = TextFaded,
                                fontSize = 11.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                    is SendStage.Quoting -> {
                        QuoteLoading(stringResource(R.string.send_quoting_loading))
                    }
                    is SendStage.Quoted -> {
                        // The pending label shown by the preview host after broadcast names the
                        // quoted BTC amount.
                        val pendingLabel = ctx.getString(R.string.send_btc_pending_label, formatBtc(s.amountSats))
                        val burns = s.quote.inscriptionBurns
                        // The burn sheet shows when the gate says these inscription burns need
                        // confirming and this quote's txid has not been acknowledged. Accepting
                        // binds the acknowledgement to this txid and can turn the warning off
                        // persistently; cancelling returns to the form.
                        if (InscriptionBurnGate.needsConfirm(burns, burnWarnOn) &&
                            burnWarnAck != s.quote.unsignedTxid
                        ) {
                            InscriptionBurnSheet(
                                burns,
                                { dontAskAgain ->
                                    if (dontAskAgain) {
                                        InscriptionBurnWarnStore.setEnabled(ctx, network, addresses?.taproot, false)
                                        burnWarnOn = false
                                    }
                                    burnWarnAck = s.quote.unsignedTxid
                                },
                                {
                                    resetFeeNote()
                                    stage = SendStage.Form
                                },
                                !addresses?.taproot.isNullOrEmpty(),
                            )
                        }
                        // Sign is blocked while a diesel session is starting, while any lock
                        // holds, or until the burn gate accepts this quote's txid.
                        val canSign = !dieselStarting && sendLock == null &&
                            InscriptionBurnGate.canSign(burns, burnWarnOn, burnWarnAck, s.quote.unsignedTxid)
                        TxPreviewHost(
                            network,
                            s.quote.psbtHex,
                            stringResource(R.string.send_sign_broadcast),
                            {
                                resetFeeNote()
                                stage = SendStage.Form
                            },
                            {
                                // Before broadcasting, the draft key is claimed as this screen's
                                // own send and the draft is consumed from its slot, so the lock
                                // effect will not treat the new in-flight entry as foreign.
                                ownKey = draftKey
                                ownMaybeSent = null
                                draftSlot?.consumeAtSign(initialDraft)
                                broadcastBtcQuote(
                                    ctx, network, addresses, s, pendingLabel, isHardware, realtimeVm,
                                    ffiKind, ffiSubaccount, markedForOverwrite, live,
                                )
                            },
                            pendingLabel,
                            handOffTo,
                            quoteHeader = { feeNote?.let { DieselFeeNote(it) } },
                            signEnabled = canSign,
                            onBroadcastingChange = { busy -> btcBroadcasting = busy },
                            onSent = onSent,
                        )
                    }
                    is SendStage.QuotedAlkane -> {
                        // The pending label names the alkane by its title from the realtime pools
                        // and name cache.
                        val pendingLabel = ctx.getString(
                            R.string.send_alkane_pending_label,
                            alkaneTitleById(network, "${s.target.block}:${s.target.tx}", lpPoolsById),
                        )
                        // Alkane Sign waits for the exchange acknowledgement gate, which also
                        // takes the diesel-starting flag, and for no lock.
                        val canSign = exchangeAck.signEnabled(true, dieselStarting) && sendLock == null
                        TxPreviewHost(
                            network,
                            s.quote.psbtHex,
                            stringResource(R.string.send_sign_broadcast),
                            {
                                resetFeeNote()
                                exchangeAck = ExchangeAckGate()
                                stage = SendStage.Form
                            },
                            {
                                ownKey = draftKey
                                ownMaybeSent = null
                                draftSlot?.consumeAtSign(initialDraft)
                                // The broadcast passes the user's answer on whether the recipient
                                // is an exchange.
                                broadcastAlkaneQuote(ctx, network, addresses, s, pendingLabel, ffiKind, ffiSubaccount, exchangeAck.recipientNotExchange)
                            },
                            pendingLabel,
                            handOffTo,
                            quoteHeader = {
                                feeNote?.let { DieselFeeNote(it) }
                                // The acknowledgement that gates Sign on an alkane send.
                                if (exchangeAck.showsRow(true)) ExchangeAckRow(exchangeAck.acknowledged) { exchangeAck = exchangeAck.tick(it) }
                            },
                            signEnabled = canSign,
                            onBroadcastingChange = { busy -> btcBroadcasting = busy },
                            onSent = onSent,
                        )
                    }
                    is SendStage.Diesel -> {
                        // The exchange acknowledgement is required only when the asset being sent
                        // is an alkane; a diesel-paid BTC send is gated only by the lock.
                        val canSign = sendLock == null &&
                            exchangeAck.signEnabled(asset is SendAsset.Alkane, false)
                        TxPreviewHost(
                            network,
                            s.preview.basePsbtHex,
                            stringResource(R.string.send_sign_broadcast),
                            {
                                // Cancelling a diesel preview clears the fee note entirely, resets
                                // the acknowledgement and returns to the form.
                                feeNote = null
                                exchangeAck = ExchangeAckGate()
                                stage = SendStage.Form
                            },
                            {
                                ownKey = draftKey
                                ownMaybeSent = null
                                draftSlot?.consumeAtSign(initialDraft)
                                // Each approve step writes its label, which feeds the busy label
                                // and keeps the back button disabled.
                                broadcastDiesel(ctx, network, s, ffiSubaccount) { step -> dieselStepLabel = step }
                            },
                            s.label,
                            handOffTo,
                            quoteHeader = { feeNote?.let { DieselFeeNote(it) } },
                            busyLabel = dieselStepLabel,
                            signEnabled = canSign,
                            onBroadcastingChange = { busy -> dieselApproving = busy },
                            onSent = onSent,
                        )
                    }
                    is SendStage.Broadcasting -> {
                        QuoteLoading(stringResource(R.string.send_broadcasting_loading))
                    }
                    is SendStage.Sent -> Unit
                    else -> Unit
                }
            }
        }
    }
}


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
internal suspend fun openDiesel(
    addresses: Addresses?,
    context: Context,
    network: FfiNetwork,
    amountState: MutableState<String>,
    assetState: MutableState<SendAsset>,
    feeState: MutableState<String>,
    pools: Map<String, RealtimePool>,
    stageState: MutableState<SendStage>,
    busyState: MutableState<Boolean>,
    dieselNoteState: MutableState<DieselNote?>,
    detail: String,
    feeMultiplier: Float,
    returnTo: SendStage,
    note: DieselNote?,
): Boolean {
    // Returns false without touching the busy flag when there is no taproot address, or when no
    // diesel action can be built from the current amount, asset and fee.
    val taproot = addresses?.taproot ?: return false
    val (action, symbol) = dieselActionFor(network, amountState, assetState, feeState, context, pools)
        ?: return false
    // The stage is snapshotted before the session opens. The busy flag is set for the duration,
    // and the finally block always clears it, whether the session opens, the stage changes or the
    // call throws.
    val snap = stageState.value
    busyState.value = true
    return try {
        val (session, preview) = startDieselSession(context, network, action, taproot, feeMultiplier)
        // Compared by equality, so any stage change during the suspension counts as leaving. The
        // session is then closed and not left open behind a stage that no longer shows it.
        if (stageState.value != snap) {
            // The user left this stage while the session was opening.
            session.close()
            false
        } else {
            // The note is written before the stage, so the Diesel preview's first frame already
            // shows it.
            dieselNoteState.value = note
            stageState.value = SendStage.Diesel(
                session, preview, detail, amountState.value.trim(), symbol, returnTo,
            )
            true
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown. Any other failure is recorded as a Failed note with the stage
        // untouched, and false tells the caller to fall back to its own error.
        if (e is CancellationException) throw e
        dieselNoteState.value = DieselNote.Failed(dieselFailureOf(e))
        false
    } finally {
        busyState.value = false
    }
}

/**
 * Handles a failed send. On a BTC shortfall with no diesel block, probes the fleet and may
 * open a diesel session with the fee taken in DIESEL; otherwise the failure is surfaced as a
 * [SendStage.Failed] whose Try-Again returns to the form.
 */
internal suspend fun dieselOrFail(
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
    dieselNoteState: MutableState<DieselNote?>,
    error: Throwable,
    detail: String?,
    feeMultiplier: Float,
) {
    // The stage is snapshotted so a user who leaves while the probe or session opening is
    // suspended does not get a Failed stage written over their new screen.
    val snap = stageState.value
    // Probe only on a shortfall; a non-shortfall error goes straight to BTC.
    val insufficient = block == null && !detail.isNullOrEmpty() && isInsufficientBtc(error.message)
    val liveProbe = if (insufficient) probeDieselFleet(context) else null
    if (stageState.value != snap) return  // user cancelled mid-call → no-op
    // shortfallRoute chooses PRESELECT, NO_WAY_TO_PAY or BTC from the shortfall flag and the probe
    // result. NO_WAY_TO_PAY replaces the error with a fixed message.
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
            // A session that opened moves the stage to Diesel and ends here; otherwise the
            // original error message is shown.
            if (preselected) return
            error.message ?: context.getString(R.string.send_unknown_error)
        }
        ShortfallRoute.NO_WAY_TO_PAY -> context.getString(R.string.diesel_fee_no_way_to_pay)
        ShortfallRoute.BTC -> error.message ?: context.getString(R.string.send_unknown_error)
    }
    // Checked again because openDiesel can suspend for a while before failing.
    if (stageState.value != snap) return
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


/** Checkbox row for the exchange acknowledgement; tapping anywhere
 *  on the row toggles it. */
@Composable
internal fun ExchangeAckRow(checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onChange(!checked) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The checkbox reports its own new value, and the row click reports the inverse of
        // checked, so both routes toggle.
        Checkbox(checked = checked, onCheckedChange = onChange)
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.send_exchange_ack),
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Renders BTC plus the alkane chips in one scrolling row and reports the tapped chip through
 * onPick. Selection is matched by block and tx values, not by object identity.
 */
@Composable
internal fun AssetPicker(
    network: FfiNetwork,
    pools: Map<String, RealtimePool>,
    holdings: List<AlkaneBalance>,
    selected: SendAsset,
    onPick: (SendAsset) -> Unit,
) {
    // Resolve the alkane chip set: hard-coded fallback when there
    // are no holdings, otherwise the holdings whose id has the
    // `{block}:{tx}` shape.
    val alkaneChips = if (holdings.isEmpty()) {
        // This fixed set is shown whenever holdings is empty, which includes while balances are
        // still loading.
        listOf(
            SendAsset.Alkane("2", "0"),
            SendAsset.Alkane("32", "0"),
            SendAsset.Alkane("4", "256"),
            SendAsset.Alkane("4", "8201"),
        )
    } else {
        holdings.mapNotNull {
            // A limit of 2 keeps everything after the first colon as tx: "7:12:3" gives block "7"
            // and tx "12:3", while an id without a colon is dropped.
            val parts = it.id.split(':', limit = 2)
            if (parts.size != 2) null else SendAsset.Alkane(parts[0], parts[1])
        }
    }
    // BTC is always the first chip.
    val chips = listOf(SendAsset.Btc) + alkaneChips
    // Single horizontally scrolling row of chips.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        chips.forEach { chip ->
            val isSelected = when {
                selected is SendAsset.Btc && chip is SendAsset.Btc -> true
                selected is SendAsset.Alkane && chip is SendAsset.Alkane ->
                    selected.block == chip.block && selected.tx == chip.tx
                else -> false
            }
            FilterChip(
                selected = isSelected,
                onClick = { onPick(chip) },
                label = { Text(chip.chipLabel(network, pools), fontSize = 12.sp) },
            )
        }
    }
}


/**
 * Review card for an alkane quote. Token amounts and token change are shown at the token's signing
 * decimals, while BTC values come straight from the quote's sats fields.
 */
@Composable
internal fun AlkaneQuoteCard(quote: AlkaneSendQuote, id: AlkaneId, amountRaw: String, network: FfiNetwork, pools: Map<String, RealtimePool>) {
    val alkId = "${id.block}:${id.tx}"
    val title = alkaneTitleById(network, alkId, pools)
    val signingDecimals = TokenNamesCache.signingDecimals(network, alkId)
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(glass).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(stringResource(R.string.send_review_label), color = textMuted, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        QuoteRow(stringResource(R.string.send_quote_asset), title)
        QuoteRow(stringResource(R.string.fire_wlp_token_id_label), alkId)
        QuoteRow(
            stringResource(R.string.send_quote_amount),
            stringResource(R.string.send_quote_token_format, formatTokenAmount(amountRaw, signingDecimals, alkId), title),
        )
        QuoteRow(
            stringResource(R.string.send_quote_recipient_pays),
            stringResource(R.string.send_quote_dust_format, quote.recipientSats.toString()),
        )
        QuoteRow(
            stringResource(R.string.send_quote_network_fee),
            stringResource(R.string.send_quote_btc_format, formatBtc(quote.feeSats)),
        )
        QuoteRow(
            stringResource(R.string.send_quote_btc_change),
            stringResource(R.string.send_quote_btc_format, formatBtc(quote.changeSats)),
        )
        // The token change row is hidden when the quote's change is empty or exactly "0".
        if (quote.alkaneChange.isNotEmpty() && quote.alkaneChange != "0") {
            QuoteRow(
                stringResource(R.string.send_quote_token_change, title),
                stringResource(R.string.send_quote_token_format, formatTokenAmount(quote.alkaneChange, signingDecimals, alkId), title),
            )
        }
        QuoteRow(
            stringResource(R.string.send_quote_inputs),
            if (quote.numInputs == 1u) {
                stringResource(R.string.send_quote_inputs_count, quote.numInputs.toInt())
            } else {
                stringResource(R.string.send_quote_inputs_count_many, quote.numInputs.toInt())
            },
        )
    }
}

// Read-only payout rows for a handoff send: the recipient and the exchange id,
// each value selectable.
@Composable
internal fun HandoffPayoutRows(payout: Pair<String, String>) {
    Column(
        Modifier.fillMaxWidth().padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The pair's first value is shown as the recipient and its second as the exchange id.
        listOf(
            stringResource(R.string.xchain_evm_recipient_title) to payout.first,
            stringResource(R.string.ios_send_review_exchange_id) to payout.second,
        ).forEach { (label, value) ->
            Text(label, color = textMuted, style = MaterialTheme.typography.labelSmall)
            // Wrapped in a selection container so the user can select and copy the value.
            SelectionContainer {
                Text(
                    value,
                    color = textPrimary,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}


/**
 * Review card for a BTC quote: amount, fee, change and input count, plus a warning when the quote
 * spends inputs that are still pending.
 */
@Composable
internal fun QuoteCard(quote: SendQuote) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(glass)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            text = stringResource(R.string.send_review_label),
            color = textMuted,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
        QuoteRow(
            label = stringResource(R.string.send_quote_sending),
            value = stringResource(R.string.send_quote_btc_format, formatBtc(quote.recipientSats)),
        )
        QuoteRow(
            label = stringResource(R.string.send_quote_network_fee),
            value = stringResource(R.string.send_quote_btc_format, formatBtc(quote.feeSats)),
        )
        QuoteRow(
            label = stringResource(R.string.send_quote_change),
            value = stringResource(R.string.send_quote_btc_format, formatBtc(quote.changeSats)),
        )
        QuoteRow(
            label = stringResource(R.string.send_quote_inputs),
            value = if (quote.numInputs == 1u)
                stringResource(R.string.send_quote_inputs_count, quote.numInputs.toInt())
            else
                stringResource(R.string.send_quote_inputs_count_many, quote.numInputs.toInt()),
        )
        // The warning appears only when at least one pending input is used.
        if (quote.pendingInputsUsed > 0u) {
            PendingInputsWarning(
                count = quote.pendingInputsUsed,
                sats = quote.pendingInputsSats,
            )
        }
    }
}

@Composable
private fun PendingInputsWarning(count: UInt, sats: ULong) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(fire.copy(alpha = 0.12f))
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.send_pending_warning_icon),
            color = fire,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.width(8.dp))
        // Singular for exactly one input, plural otherwise.
        val inputWord = if (count == 1u)
            stringResource(R.string.send_pending_warning_input)
        else
            stringResource(R.string.send_pending_warning_inputs)
        Text(
            text = stringResource(
                R.string.send_pending_warning_format, count.toInt(), inputWord, formatBtc(sats)
            ),
            color = fire,
            fontSize = 11.sp,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun QuoteRow(label: String, value: String) {
    // Label left in the muted colour, value right in monospace; Top alignment keeps a value that
    // wraps to several lines aligned with its label.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            color = textMuted,
            fontSize = 13.sp,
        )
        Text(
            text = value,
            color = frostBright,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = dalbenoMono,
        )
    }
}


/** BTC decimal string → satoshis via exact integer arithmetic (no f64). */
fun parseBtcToSats(s: String): ULong? = runCatching {
    // Any parse failure inside runCatching becomes null. For example, "-1", "abc" and ".5" (empty
    // whole part) all return null.
    val trimmed = s.trim()
    if (trimmed.isEmpty()) return null
    // Only the first dot splits, so "1.2.3" gives a fraction of "2.3", which fails to parse and
    // returns null.
    val parts = trimmed.split('.', limit = 2)
    val whole = parts[0].toULong()
    // The fraction is padded to 8 digits, then cut to 8. For example, "0.0015" becomes 150000
    // sats, "1." becomes 100000000, and "0.123456789" is truncated to 12345678.
    val frac = if (parts.size == 2) parts[1].padEnd(8, '0').take(8).toULong() else 0UL
    whole * 100_000_000UL + frac
}.getOrNull()

@Composable
private fun label(n: FfiNetwork): String = when (n) {
    FfiNetwork.MAINNET -> stringResource(R.string.network_label_mainnet)
    FfiNetwork.SIGNET -> stringResource(R.string.network_label_signet)
    FfiNetwork.REGTEST -> stringResource(R.string.network_label_regtest)
    FfiNetwork.DEVNET -> stringResource(R.string.network_label_devnet)
    FfiNetwork.TESTNET4 -> stringResource(R.string.network_label_testnet4)
}

/** A draft amount as a decimal string in asset units, converted from USD when the
 *  draft is priced in USD and a price is known. */
private fun resolveDraftAmount(draft: SendDraft, live: RealtimeStateFfi?): String? {
    val raw = draft.amount.trim()
    // An empty or exactly "0" amount gives no amount, and so does one that is not a number; other
    // zero spellings such as "0.0" pass.
    if (raw.isEmpty() || raw == "0") return null
    val entered = raw.toDoubleOrNull() ?: return null
    // A draft in asset units is returned trimmed but otherwise as entered.
    if (!draft.inUsd) return raw
    val unit = usdPerUnit(live, draft.assetSym)
    // With no known USD price (zero or negative), the draft amount is dropped rather than guessed.
    if (unit <= 0) return null
    val units = entered / unit
    // Formatted with Locale.ROOT so the decimal separator is always a dot, then trailing zeros and
    // a bare dot are trimmed. For example, 100 USD at 50000 per unit gives "0.00200000", which
    // becomes "0.002"; an even result of 2 becomes "2".
    return String.format(Locale.ROOT, "%.8f", units).trimEnd('0').trimEnd('.')
}

/**
 * Broadcasts a quoted BTC send and returns its txid: a hardware signer session signs the
 * PSBT on the device, an ordinals-aware quote goes through the ordinals send, outpoints marked
 * for overwrite go through the overwrite send, and anything else through the plain send.
 */
internal suspend fun broadcastBtcQuote(
    ctx: Context,
    network: FfiNetwork,
    addresses: Addresses?,
    stage: SendStage.Quoted,
    @Suppress("UNUSED_PARAMETER") label: String,
    isHardware: Boolean,
    realtimeVm: RealtimeViewModel,
    ffiKind: FfiAddressKind,
    ffiSubaccount: UInt,
    markedForOverwrite: Set<String>,
    live: RealtimeStateFfi?,
): String {
    // The FFI send functions take the account index as an Int.
    val account = ffiSubaccount.toInt()
    if (isHardware) {
        // Hardware: sign the unsigned PSBT on the device, then broadcast it.
        val session = HwSignerHolder.current
            ?: throw IllegalStateException(ctx.getString(R.string.hw_sign_no_session))
        // The device signs the quoted PSBT and is given the recipient list; the signed result is
        // broadcast as is.
        val signed = session.signPsbtTo(stage.quote.psbtHex, listOf(stage.recipient))
        val broadcast = broadcastSignedPsbt(network, signed)
        // The recipient is recorded only after the broadcast returns.
        RecentRecipientsStore.record(ctx, FfiNetworkKey(network), stage.recipient)
        return broadcast
    }
    // The phrase-signed paths need the loaded addresses for the overwrite check and the source
    // address.
    val phraseAccount = addresses
        ?: throw IllegalStateException(ctx.getString(R.string.send_no_wallet_loaded))
    // One snapshot of the marks is used for the safety check, the overwrite send and the final
    // clear, so a mark added mid-send is neither sent nor cleared here.
    val marked: List<String> = markedForOverwrite.toList()
    if (marked.isNotEmpty()) {
        // OVERWRITE GUARD: refuse marked txids that don't spend the wallet's own addresses;
        // clear those marks before throwing.
        val safe = setOf(phraseAccount.segwit, phraseAccount.taproot,
            phraseAccount.nestedSegwit, phraseAccount.legacy).filter { it.isNotEmpty() }.toSet()
        // With no live state, height 0 is passed to the mark check.
        val height = live?.metashrewHeight?.toLong() ?: 0L
        val bad = marked.filter { markedTxid ->
            !OverwriteMarkCheck.allowedForTxid(network, markedTxid, safe, height)
        }
        // Only the failing marks are cleared, and the throw happens before any send is attempted.
        if (bad.isNotEmpty()) {
            realtimeVm.clearMarks(ctx, network, bad)
            throw IllegalStateException(ctx.getString(R.string.send_overwrite_mark_unsafe))
        }
    }
    val ordinals = stage.ordinals
    if (ordinals != null) {
        // The stored ignore list for the taproot address is combined with the inscription ids the
        // user agreed to burn at quote time.
        val ignored = OrdinalsBurn.followUpIgnored(
            OrdinalsIgnoreStore.load(ctx, network, phraseAccount.taproot), stage.burnIds,
        ).toList()
        // The planner's unsigned txids are passed so the send can match the quote that was
        // previewed.
        val broadcast = ordinalsSendBtc(
            network, stage.phrase, stage.recipient, stage.amountSats, stage.feeRate, ffiKind,
            account, ignored, ordinals.txs.map { it.unsignedTxid },
        )
        RecentRecipientsStore.record(ctx, FfiNetworkKey(network), stage.recipient)
        // The txid of the last transaction of the ordinals send.
        return broadcast.last()
    }
    // Both paths pass the quoted unsigned txid so the send can be tied to the previewed quote.
    val txid: String = try {
        if (marked.isNotEmpty()) {
            sendBtcOverwrite(
                network, stage.phrase, stage.recipient, stage.amountSats, stage.feeRate, ffiKind,
                account, marked, stage.quote.unsignedTxid,
            )
        } else {
            sendBtc(
                network, stage.phrase, phraseAccount.segwit, stage.recipient, stage.amountSats,
                stage.feeRate, ffiKind, account, stage.quote.unsignedTxid,
            )
        }
    } catch (t: Throwable) {
        val cause = t.message ?: ctx.getString(R.string.send_unknown_error)
        // A missing-prevout failure is mapped to a dedicated message; any other cause is kept. The
        // original throwable stays attached as the cause either way.
        val msg = if (cause.contains("RequiredPrevoutMissing", ignoreCase = true)) {
            ctx.getString(R.string.send_overwrite_prevout_missing)
        } else cause
        throw RuntimeException(msg, t)
    }
    // The marks were consumed by this send.
    if (marked.isNotEmpty()) realtimeVm.clearMarks(ctx, network, marked)
    RecentRecipientsStore.record(ctx, FfiNetworkKey(network), stage.recipient)
    return txid
}

/** Broadcasts a quoted alkane send of exactly the quoted unsigned tx; returns its txid. */
internal suspend fun broadcastAlkaneQuote(
    ctx: Context,
    network: FfiNetwork,
    addresses: Addresses?,
    quoted: SendStage.QuotedAlkane,
    @Suppress("UNUSED_PARAMETER") label: String,
    ffiKind: FfiAddressKind,
    ffiSubaccount: UInt,
    recipientNotExchange: Boolean? = null,
): String {
    val a = addresses ?: throw IllegalStateException(ctx.getString(R.string.send_no_wallet_loaded))
    // Sent from the taproot address, with the exact quoted unsigned txid and raw token amount.
    val txid = sendAlkane(
        network, quoted.phrase, a.taproot, quoted.recipient, quoted.target, quoted.amountRaw,
        quoted.feeRate, ffiKind, ffiSubaccount, quoted.quote.unsignedTxid, recipientNotExchange,
    )
    RecentRecipientsStore.record(ctx, FfiNetworkKey(network), quoted.recipient)
    return txid
}

/** Approves a diesel-fee send, reporting each step through [onStep]; returns the txid. */
internal suspend fun broadcastDiesel(
    ctx: Context,
    network: FfiNetwork,
    stage: SendStage.Diesel,
    ffiSubaccount: UInt,
    onStep: (String) -> Unit,
): String {
    // The recipient is recorded before the approve runs, so it stays recorded even if the approval
    // throws.
    RecentRecipientsStore.record(ctx, FfiNetworkKey(network), stage.recipient)
    return runDieselApprove(ctx, stage.session, stage.phrase, ffiSubaccount, network, stage.label, onStep)
}

/**
 * Quotes the send of [asset] without broadcasting: a BTC send through the hardware xpubs when
 * [hwEntry] is set, else through the ordinals-aware planner; an alkane send in token units at
 * its signing decimals. Returns the quoted stage; throws on a bad amount or a failed quote.
 */
internal suspend fun quoteSend(
    ctx: Context,
    network: FfiNetwork,
    asset: SendAsset,
    amountText: String,
    recipient: String,
    addresses: Addresses?,
    fee: Float,
    ffiKind: FfiAddressKind,
    ffiSubaccount: UInt,
    phrase: String,
    hwEntry: KeyringStore.WalletEntry?,
    lpPoolsById: Map<String, RealtimePool>,
    askBurn: suspend (OrdinalsBurnOffer) -> OrdinalsBurn.Choice,
): SendStage {
    // Both asset paths need the loaded addresses: the segwit and taproot addresses are the BTC
    // sources, and taproot is the alkane source.
    val addrs = addresses ?: throw IllegalStateException(ctx.getString(R.string.send_wallet_not_unlocked))
    val account = ffiSubaccount.toInt()
    return when (asset) {
        SendAsset.Btc -> {
            // An amount that can't be parsed and an amount of zero fail alike, before any quote.
            val sats = parseBtcToSats(amountText)?.takeIf { it > 0UL }
                ?: throw IllegalArgumentException(ctx.getString(R.string.send_unknown_error))
            // The triple holds the quote, the planner quote (null on the plain path) and the
            // inscription ids to ignore at broadcast.
            val (quote, ordQ, burnIds) = if (hwEntry != null) {
                // Hardware wallet: quote from the stored xpubs; no ordinals quote.
                val xpubsJson = hwEntry.xpubsJson
                    ?: throw IllegalStateException(ctx.getString(R.string.hw_sign_no_session))
                Triple(
                    estimateHwBtcSend(network, xpubsJson, recipient, sats, fee, ffiKind, account),
                    null, emptyList<String>(),
                )
            } else {
                quoteBtcOrSplit(
                    ctx, network, phrase, addrs.segwit, recipient, sats, fee, ffiKind, account,
                    OrdinalsIgnoreStore.load(ctx, network, addrs.taproot), addrs.taproot, askBurn,
                )
            }
            // The stage keeps the phrase, which is empty for a hardware wallet, along with the fee
            // and burn ids needed at broadcast.
            SendStage.Quoted(quote, phrase, recipient, sats, fee, ordQ, burnIds)
        }
        is SendAsset.Alkane -> {
            val id = "${asset.block}:${asset.tx}"
            val decimals = TokenNamesCache.signingDecimals(network, id)
            // A null result means the entry does not fit the token's signing decimals; the message
            // names that decimal count.
            val units = parseTokenAmount(amountText, decimals)
                ?: throw IllegalArgumentException(ctx.getString(R.string.send_amount_doesnt_fit, decimals))
            // The target id is parsed from the same "block:tx" string used for the decimals
            // lookup.
            val target = parseAlkaneId(id)
            val quote = estimateAlkaneSend(
                network, phrase, addrs.taproot, recipient, target, units, fee, ffiKind, account,
            )
            SendStage.QuotedAlkane(quote, phrase, recipient, target, units, fee)
        }
    }
}

/** BTC quote that falls back to the ordinals-aware planner when the plain estimate fails.
 *  Outside a core wait, a refusal that needs an inscription burn asks [askOffer] once and
 *  re-quotes with the offered inscriptions ignored. Returns the quote, the planner quote
 *  (or null for the plain path), and the inscription ids ignored. */
internal suspend fun quoteBtcOrSplit(
    context: Context,
    network: FfiNetwork,
    phrase: String,
    segwitSourceAddress: String,
    recipient: String,
    amountSats: ULong,
    feeRateSatVb: Float,
    addressKind: FfiAddressKind,
    accountIndex: Int,
    ignored: Set<String>,
    offerSourceAddress: String?,
    askOffer: suspend (OrdinalsBurnOffer) -> OrdinalsBurn.Choice,
): Triple<SendQuote, OrdinalsQuote?, List<String>> {
    // Assigned only inside the try; the catch always returns or throws, so the return at the end
    // runs only for a plain estimate.
    val plain: SendQuote
    try {
        plain = estimateBtcSend(
            network, phrase, segwitSourceAddress, recipient, amountSats, feeRateSatVb,
            addressKind, accountIndex,
        )
    } catch (e: Throwable) {
        // Whether the original failure was a core wait decides, below, whether a burn may be
        // offered and whose message is shown.
        val coreWait = SpendWait.isCoreWait(e.message)
        // A planner failure surfaces the original estimate error.
        val quote: suspend (Set<String>, Boolean) -> OrdinalsQuote = { prepared, noiseOptOut ->
            try {
                ordinalsQuoteBtcSend(
                    network, phrase, recipient, amountSats, feeRateSatVb, addressKind,
                    accountIndex, prepared.toList(), noiseOptOut,
                )
            } catch (quoteError: Throwable) {
                throw e
            }
        }
        // The first planner call gets the stored ignore list and a flag from SpendWait.offerBurn,
        // given the core wait and whether a source address is known; the follow-up quote passes
        // false.
        var q = quote(ignored, SpendWait.offerBurn(coreWait, offerSourceAddress != null))
        var effectiveIgnored = emptyList<String>()
        val offer = q.burn
        // The user is asked only outside a core wait, when the planner refused with
        // needsInscriptionBurn, an offer was attached and a source address is known. Cancel throws
        // OrdinalsBurnDeclined(false), free throws OrdinalsBurnDeclined(true), remember persists
        // the ids before continuing, and any other choice continues without persisting.
        if (!coreWait && q.refusal == "needsInscriptionBurn" && offer != null && offerSourceAddress != null) {
            when (askOffer(offer)) {
                OrdinalsBurn.Choice.CANCEL -> throw OrdinalsBurnDeclined(false)
                OrdinalsBurn.Choice.FREE -> throw OrdinalsBurnDeclined(true)
                OrdinalsBurn.Choice.REMEMBER ->
                    OrdinalsIgnoreStore.remember(context, network, offerSourceAddress, offer.inscriptionIds)
                else -> Unit
            }
            // The re-quote ignores the offered inscriptions on top of the stored ones, and these
            // ids are returned for the broadcast to ignore too.
            effectiveIgnored = offer.inscriptionIds
            q = quote(OrdinalsBurn.followUpIgnored(ignored, effectiveIgnored), false)
        }
        when (q.kind) {
            "single", "package" -> {
                // For both kinds, the returned SendQuote takes its PSBT and unsigned txid from the
                // planner's last transaction, its amount from the request and its fee from the
                // planner; its other fields are zero.
                val tx = q.txs.last()
                return Triple(
                    SendQuote(
                        0u,
                        amountSats,
                        q.feeSats,
                        0UL,
                        tx.psbtHex,
                        0u,
                        0UL,
                        tx.unsignedTxid,
                    ),
                    q,
                    effectiveIgnored,
                )
            }
            // The planner's refusal text replaces the original message only where
            // SpendWait allows it; otherwise the original error stays.
            "refused" -> {
                // The planner's refusal message replaces the original error only when SpendWait
                // allows it for this core-wait state and this kind of refusal; the original error
                // is then kept as the cause.
                if (SpendWait.plannerTextReplaces(
                        coreWait,
                        OrdinalsIgnore.refusalIsOrdinalsSpecific(q.refusal),
                    )
                ) {
                    throw IllegalStateException(context.getString(OrdinalsIgnore.refusalRes(q.refusal)), e)
                }
                throw e
            }
            else -> throw e
        }
    }
    // The plain estimate succeeded: no planner quote and no ignored inscriptions.
    return Triple(plain, null, emptyList())
}

fun readAddressKindPref(state: State<AddressKindPref>): AddressKindPref = state.value

private fun readIntState(state: State<Int>): Int = state.value

fun setSendStage(state: MutableState<SendStage>, stage: SendStage) { state.value = stage }

internal fun setSendAsset(state: MutableState<SendAsset>, asset: SendAsset) { state.value = asset }

fun setText15(state: MutableState<String>, value: String) { state.value = value }

fun readRealtimeState(state: State<RealtimeStateFfi?>): RealtimeStateFfi? = state.value

private fun readSetState(state: State<Set<String>>): Set<String> = state.value

fun setText22(state: MutableState<String>, value: String) { state.value = value }

fun setText24(state: MutableState<String>, value: String) { state.value = value }

private fun readFeeEstimates(state: State<FeeEstimates?>): FeeEstimates? = state.value

fun setFeeSeedSource(state: MutableState<FeeSeed.Source?>, source: FeeSeed.Source?) { state.value = source }

fun setDieselNote(state: MutableState<DieselNote?>, note: DieselNote?) { state.value = note }

fun setText38(state: MutableState<String>, value: String) { state.value = value }

fun setText44(state: MutableState<String>, value: String) { state.value = value }

fun setText50(state: MutableState<String>, value: String) { state.value = value }

private fun setBurnOfferPrompt(
    state: MutableState<Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?>,
    pair: Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?,
) { state.value = pair }

fun setExchangeAckGate(state: MutableState<ExchangeAckGate?>, gate: ExchangeAckGate?) { state.value = gate }

private fun readSendsInFlight(state: State<Map<String, SendsInFlight.Status>>): Map<String, SendsInFlight.Status> =
    state.value

private fun setText69(state: MutableState<String>, value: String) { state.value = value }

fun setMaybeSent(state: MutableState<SendsInFlight.Status.MaybeSent?>, value: SendsInFlight.Status.MaybeSent?) { state.value = value }

private fun setText85(state: MutableState<String>, value: String) { state.value = value }

private fun setAlkaneBalances(state: MutableState<List<AlkaneBalance>>, value: List<AlkaneBalance>) { state.value = value }

fun setAmountUlong(state: MutableState<ULong?>, value: ULong?) { state.value = value }

/** Spendable sats at [address] and the number of its UTXOs. */
private suspend fun fetchSpendable(network: FfiNetwork, address: String): Pair<ULong, Int> =
    fetchBtcBalance(network, address).let { it.spendableSats to it.utxos.size }

/** Alkane balances held at [address]. */
private suspend fun fetchTokenBalances(network: FfiNetwork, address: String): List<AlkaneBalance> =
    fetchAlkaneBalances(network, address)
