/*
 * Builds the send composer: a scrolling list of recipient cards, each with an address, an asset
 * and an amount, plus a fee-rate row, and then passes on either one send draft or several
 * multisend rows with a fee rate. Balances come from the onboarding view model's wallet state and
 * from the realtime view model's live address data. Per-asset totals across all rows are checked
 * against those balances, and BTC totals must also leave a fee reserve from BtcSendReserve, sized
 * by fee rate, address kind, input count, row count and non-BTC row count. The fee rate is seeded
 * from snapshot or fetched estimates until the user picks one in the fee sheet. maxSpendable and
 * maxFillText turn a balance into the text that MAX writes, and the helpers below build balance
 * maps and picker rows and run a rune check that can shrink the reserve.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.main.liveFor
import io.dalbeno.android.main.sendMaxBaseSats
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.LocalBottomBarInset
import io.dalbeno.android.ui.ToastHub
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.chipStrong
import io.dalbeno.android.ui.ctaLabel
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.glacialBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.onPrimary
import io.dalbeno.android.ui.primaryFill
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.topHighlight
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.validateRecipient
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import java.math.BigDecimal
import uniffi.dalbeno_wallet_ffi.RealtimePool
import java.math.RoundingMode
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.res.painterResource
import coil.compose.SubcomposeAsyncImage

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendLandingScreen(
    vm: OnboardingViewModel,
    network: FfiNetwork,
    addresses: Addresses?,
    /** Continue with the single composed row as the send draft. */
    onContinue: () -> Unit,
    /** Continue with two or more rows plus the picked fee rate. */
    onContinueMultisend: (List<MultisendComposerRow>, Float) -> Unit = { _, _ -> },
    onCancel: () -> Unit = {},
    /** Opens an alkane's detail from the asset picker. */
    onAlkaneDetail: (id: String) -> Unit = {},
) {
    // Compose scopes this realtime view model to the current owner. Its flows supply pools, the
    // BTC price, live address data, the send projection, fee estimates and alkane supplies.
    val model = androidx.lifecycle.viewmodel.compose.viewModel<RealtimeViewModel>()
    val realtime by model.state.collectAsState()
    // LP-id lookup rebuilt only when the pool list changes. It is passed to the asset title,
    // id-line and picker helpers.
    val knownPools = remember(realtime?.pools) { poolsByLpId(realtime?.pools) }

    val walletState by vm.wallet.collectAsState()
    // The picked address kind selects which balance leg is read, which address live data is looked
    // up for, and which reserve size applies.
    val kindPref by AddressKindPref.flow.collectAsState()
    // Load balances on entry while the wallet is still idle.
    LaunchedEffect(addresses, network) {
        // Only the Idle state triggers a load, so re-entering while Loading or Ready does not
        // refetch. The effect runs again when addresses or network change.
        if (addresses != null && walletState is OnboardingViewModel.LoadState.Idle) {
            vm.refreshBalances()
        }
    }
    val ready = walletState as? OnboardingViewModel.LoadState.Ready
    // Recomputed only when the Ready value or the address kind changes. The map is empty until the
    // wallet is Ready, which makes every availableOf lookup fall back or return null.
    val balances = remember(ready, kindPref) { computeBalances(ready?.value, kindPref) }
    // A null result leaves effectiveSats null, and BTC availability then falls back to the
    // wallet's spendable balance.
    val liveFfi = liveFor(realtime, kindPref.resolveAddress(addresses))
    val projection by model.projection.collectAsState()
    val effectiveSats = liveFfi?.let {
        // Effective BTC sats combine live data, the wallet's BTC leg for this kind and the current
        // projection. The result is in sats and is divided by 1e8 wherever it is shown as BTC.
        sendMaxBaseSats(model.effectiveBtcSats(it, ready?.value?.btc(kindPref)), projection)
    }
    // Input-count estimate for the reserve: the larger of the live counts and the wallet's UTXO
    // list, with at least 1 from the wallet side. Example: live list 3, live count 5, wallet 0
    // gives max(5, max(0, 1)) = 5. With nothing loaded it gives max(0, 1) = 1.
    val pickedUtxoCount = maxOf(
        liveFfi?.let { maxOf(it.utxos.size, it.utxoCount.toInt()) } ?: 0,
        maxOf(ready?.value?.btc(kindPref)?.utxos?.size ?: 0, 1),
    )
    // Rows survive recreation through ListSaver. On first creation the single row is seeded from
    // the saved draft's recipient and asset, and a blank or missing asset becomes "BTC".
    val rows = rememberSaveable(saver = SendRowState.ListSaver) {
        mutableStateListOf(
            SendRowState(
                vm.sendDraft.value?.recipient.orEmpty(),
                vm.sendDraft.value?.assetSym?.ifBlank { "BTC" } ?: "BTC",
            ),
        )
    }
    val appCtx = LocalContext.current
    // Attached on every composition before SentForms.send is read below.
    SentForms.attach(appCtx)
    // Marker of the last recorded send this screen has handled. It is saved so that rotation does
    // not reset the rows again.
    val sendsSeen = rememberSaveable {
        mutableStateOf<Long?>(SentForms.send.value)
    }
    val sendsNow by SentForms.send.collectAsState()
    // A newer recorded send than the one last seen resets the rows.
    LaunchedEffect(sendsNow) {
        // A null marker means nothing was recorded when the screen first composed. In that case
        // the first run also swaps the seeded rows for one empty row and stores the current value.
        // The swap runs only when the marker is null or stale() reports it outdated.
        val seen = sendsSeen.value
        if (seen == null || SentForms.stale(seen, sendsNow)) {
            sendsSeen.value = sendsNow
            rows.clear()
            // Rows are cleared and one row is added back at once, so the list is never left empty.
            // The add-row button relies on that when it calls rows.last().
            rows.add(SendRowState())
        }
    }
    // Index of the row whose asset picker is open (-1 = closed).
    val pickerRow = rememberSaveable { mutableStateOf(-1) }
    val detailsOpen = rememberSaveable { mutableStateOf(false) }
    val feeSheetOpen = rememberSaveable { mutableStateOf(false) }
    val snapshotFees by model.feeEstimates.collectAsState()
    val fee = rememberFeeEstimatesRead(network)
    // Snapshot estimates take priority over the separately fetched ones.
    val estimates = snapshotFees ?: fee.estimates
    // Counted as unavailable only when the snapshot yields no seed rate and the fetch also reports
    // failure, so either source alone keeps the fee row quiet.
    val feeUnavailable = FeeSeed.seedRate(snapshotFees) == null &&
        fee.unavailable
    // Stays null until a seed or a user pick arrives. While it is null, Continue is blocked and
    // BTC MAX opens the fee sheet instead.
    val feeRate = rememberSaveable { mutableStateOf<Float?>(null) }
    // Passed to nextSeed, so the seeding step can see whether the rate came from the user (set by
    // the fee sheet) when new estimates arrive.
    val feeSource = rememberSaveable { mutableStateOf(FeeSeed.Source.NONE) }
    LaunchedEffect(snapshotFees, fee.estimates) {
        // A null result leaves both rate and source untouched. A pair sets them together.
        FeeSeed.nextSeed(
            feeSource.value,
            snapshotFees,
            fee.estimates,
        )?.let { (r, s) -> feeRate.value = r; feeSource.value = s }
    }

    // Resolved during composition because stringResource cannot be called inside click lambdas.
    // The same holds for the other message strings read here.
    val xNoFeeDataMsg = stringResource(R.string.fee_live_unavailable_pick)
    // BTC reads the effective sats (wallet balance as fallback); other assets
    // their wallet balance. null = not loaded yet.
    fun availableOf(sym: String): Double? =
        if (SendAssetRegistry.isNativeBtc(sym)) {
            // Example: 150000 effective sats gives 0.0015 BTC.
            effectiveSats?.let { it.toLong() / 1e8 } ?: balances["BTC"]
        } else {
            balances[sym]
        }

    // Sum of typed amounts per asset, where text that does not parse counts as 0. Example: rows
    // BTC 0.1, BTC 0.05 and X 3 give {BTC: 0.15, X: 3.0}, in first-seen order.
    val totals = LinkedHashMap<String, Double>()
    for (r in rows) {
        totals[r.assetSym] = (totals[r.assetSym] ?: 0.0) + (r.amount.toDoubleOrNull() ?: 0.0)
    }
    // Counts rows whose symbol is not literally "BTC". This count feeds the reserve and the MAX
    // calls.
    val alkaneCardCount = rows.count { it.assetSym != "BTC" }
    // Starts true, so the reserve includes the rune allowance until a multisend MAX proves the
    // wallet rune-free. It is not saved, so recreation restores the larger reserve.
    val multisendRunesUnproven = remember { mutableStateOf(true) }
    val maxScope = rememberCoroutineScope()
    val maxCtx = LocalContext.current
    // With no rate yet, the reserve is sized at rate 0.
    val reserveRate = feeRate.value ?: 0.0f
    // The reserve is in sats. The checks below compare it against available BTC times 1e8.
    val reserveBtc = BtcSendReserve.reserveFor(
        reserveRate,
        kindPref,
        pickedUtxoCount,
        rows.size,
        alkaneCardCount,
        multisendRunesUnproven.value,
    )
    // BTC totals must leave the reserve; other assets compare raw.
    val balanceBad = totals.filter { (sym, total) ->
        val avail = availableOf(sym) ?: return@filter false
        // The 0.5-sat margin absorbs double rounding. Example: available 0.001 BTC (100000 sats)
        // with a 2000-sat reserve accepts 0.00098 (98000 is not above 98000.5) but flags 0.000981
        // (98100).
        if (sym == "BTC") {
            (total * 1e8) > (avail * 1e8 - reserveBtc) + 0.5
        } else {
            total > avail
        }
    }
    val insufficient = balanceBad.isNotEmpty()

    // A typed amount whose availability can't be resolved blocks continuing.
    val unfunded = pickedLegUnread(ready?.value, kindPref) &&
        totals.any { (sym, t) -> t > 0.0 && availableOf(sym) == null }

    // Addresses shorter than 12 characters are not validated and show no error. A
    // validateRecipient exception supplies its message, and a message-less exception counts as no
    // error.
    val rowErrors = rows.map { r ->
        val t = r.address.trim()
        if (t.length < 12) null else runCatching { validateRecipient(network, t) }.exceptionOrNull()?.message
    }

    // A row resolves only with at least 12 trimmed characters and no validation error, so short
    // addresses block Continue without showing an error.
    val rowsResolved = rows.indices.all {
        rows[it].address.trim().length >= 12 &&
            rowErrors[it] == null
    }
    // Every amount must be positive. Empty input or a lone "." parses as 0 and blocks.
    val rowsFilled = rows.all { (it.amount.toDoubleOrNull() ?: 0.0) > 0.0 }
    // Continue needs valid addresses, positive amounts, no over-balance asset, no unresolved
    // availability and a fee rate.
    val canContinue = rowsResolved && rowsFilled && !insufficient && !unfunded && feeRate.value != null

    val xmaxMsgBare = stringResource(R.string.dalbeno_ext_send_toast_no_btc)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(canvasDeep)
            .padding(bottom = LocalBottomBarInset.current),
    ) {
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
        ) {
            rows.forEachIndexed { i, row ->
                val isBtcRow = SendAssetRegistry.isNativeBtc(row.assetSym)
                // null while this asset's balance is unknown. The card then shows the loading text
                // and never marks itself over.
                val available = availableOf(row.assetSym)
                val rowMaxRefusedMsg =
                    if (isBtcRow) xmaxMsgBare
                    else stringResource(
                        R.string.dalbeno_ext_send_toast_no_asset_fmt,
                        sendAssetTitle(row.assetSym, network, knownPools),
                    )
                // What the other rows of the same asset already claim.
                val others = rows.filterIndexed { j, r2 ->
                    j != i && r2.assetSym == row.assetSym
                }
                // Sum of the siblings' typed amounts for the same asset. Unparsable text counts as
                // 0.
                val othersSum = others.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
                // Left for this row: balance minus the BTC reserve (BTC rows) minus the siblings' claims.
                val rowAvailable = available?.let { availN ->
                    (availN - (if (isBtcRow) reserveBtc / 1e8 else 0.0) - othersSum).coerceAtLeast(0.0)
                }
                val rowAmt = row.amount.toDoubleOrNull() ?: 0.0
                // Same half-sat margin as the totals check, applied per row. This flag only
                // colours the amount field red.
                val rowOver = rowAvailable != null && if (isBtcRow)
                    (rowAmt * 1e8) > (rowAvailable * 1e8) + 0.5
                else rowAmt > rowAvailable

                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = if (i == 0) 4.dp else 12.dp)
                        .clip(RoundedCornerShape(cardRadius))
                        .background(glass)
                        .topHighlight(cardRadius)
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The label is 1-based: row 0 shows recipient 1.
                        Text(
                            text = stringResourceRecipient(i + 1),
                            color = textFaded,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.6.sp,
                            lineHeight = 15.sp,
                        )
                        // Remove (X) on every row when there's more than one.
                        if (rows.size > 1) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = stringResource(R.string.common_remove),
                                tint = textFaded,
                                modifier = Modifier.size(28.dp)
                                    .clip(RoundedCornerShape(buttonRadius))
                                    .clickable { rows.removeAt(i) }
                                    .padding(6.dp),
                            )
                        }
                    }

                    SendFieldLabel(stringResource(R.string.dalbeno_ext_send_address_label))
                    SendInputWell(
                        row.address,
                        { row.address = it.trim() },
                        if (isBtcRow) "bc1q…" else "bc1p…",
                        KeyboardType.Ascii,
                        rowErrors[i] != null,
                    )
                    rowErrors[i]?.let {
                        Text(
                            text = it,
                            color = danger,
                            fontSize = 11.sp,
                            lineHeight = 15.sp,
                        )
                    }

                    // Asset chip — opens the asset picker for this row.
                    SendFieldLabel(stringResource(R.string.dalbeno_ext_send_asset_label))
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(cardRadius))
                            .background(glassRaised)
                            .clickable { pickerRow.value = i }
                            .padding(horizontal = 11.dp, vertical = 9.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        SendChipLogo(row.assetSym)
                        // null for native BTC. In that case only the title line is drawn.
                        val idLine = sendAssetIdLine(row.assetSym, knownPools)
                        val title: @Composable () -> Unit = {
                            Text(
                                text = sendAssetTitle(row.assetSym, network, knownPools),
                                color = textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                                lineHeight = 18.sp, maxLines = 1,
                            )
                        }
                        if (idLine == null) {
                            title()
                        } else {
                            Column {
                                title()
                                Text(
                                    text = idLine,
                                    color = textFaded,
                                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                        Spacer(Modifier.weight(1f))
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null, tint = textFaded, modifier = Modifier.size(16.dp))
                    }

                    SendFieldLabel(
                        if (isBtcRow) stringResource(R.string.send_amount_btc_label)
                        else stringResource(
                            R.string.send_amount_alkane_label,
                            sendAssetTitle(row.assetSym, network, knownPools),
                        ),
                    )
                    SendInputWell(
                        row.amount,
                        // Keep digits and the dot only; a leading dot gets a 0.
                        { raw ->
                            val f = normalizeDecimalInput(row.amount, raw).filter { it.isDigit() || it == '.' }
                            row.amount = if (f.startsWith(".")) "0$f" else f
                        },
                        "0.00000000",
                        KeyboardType.Decimal,
                        rowOver,
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Text(
                            text = when {
                                // The row's own remainder is shown, not the raw balance, so
                                // sibling claims and the BTC reserve are already taken off.
                                rowAvailable == null -> stringResource(R.string.send_available_loading)
                                isBtcRow -> stringResource(
                                    R.string.send_available_btc, bareAmount(rowAvailable, "BTC"),
                                )
                                else -> stringResource(
                                    R.string.send_available_alkane,
                                    bareAmount(rowAvailable, row.assetSym),
                                    sendAssetTitle(row.assetSym, network, knownPools),
                                )
                            },
                            color = textFaded, fontSize = 11.sp, lineHeight = 15.sp,
                            modifier = Modifier.weight(1f, fill = false),
                        )
                        Text(
                            text = stringResource(R.string.dalbeno_ext_send_max_btn).uppercase(),
                            color = glacialBright, fontSize = 11.sp, fontWeight = FontWeight.Bold,
                            letterSpacing = 0.6.sp, lineHeight = 15.sp,
                            modifier = Modifier.clip(RoundedCornerShape(buttonRadius))
                                .clickable {
                                    // The fee rate is read when MAX is clicked, not when the card
                                    // was composed.
                                    val rate = feeRate.value
                                    // A BTC MAX needs a fee rate first.
                                    if (isBtcRow && rate == null) {
                                        // Without a rate the BTC reserve cannot be sized, so the
                                        // user is sent to the fee sheet instead.
                                        ToastHub.show(xNoFeeDataMsg)
                                        feeSheetOpen.value = true
                                        return@clickable
                                    }
                                    // Sibling BTC claims are converted to sats and taken off the
                                    // effective balance. Example: 200000 - round(0.0005 * 1e8) =
                                    // 150000. A negative base is clamped to 0 below. BTC rows
                                    // without effective sats pass null and get the refusal toast.
                                    val base: Long? = if (isBtcRow && effectiveSats != null) {
                                        effectiveSats.toLong() - Math.round(othersSum * 1e8)
                                    } else {
                                        null
                                    }
                                    // For BTC, maxSpendable subtracts the reserve from the base
                                    // and ignores rowAvailable. For other assets it truncates
                                    // rowAvailable.
                                    val spend = maxSpendable(
                                        isBtcRow,
                                        base?.let { it.coerceAtLeast(0L).toULong() },
                                        rowAvailable,
                                        rate ?: 0f,
                                        kindPref,
                                        pickedUtxoCount,
                                        rows.size,
                                        alkaneCardCount,
                                        multisendRunesUnproven.value,
                                    )
                                    if (spend != null) {
                                        row.amount = spend
                                    } else {
                                        // Shown when nothing is spendable, for example a BTC
                                        // remainder under the dust limit or an unknown balance.
                                        ToastHub.show(rowMaxRefusedMsg)
                                    }
                                    // Refinement runs only for multisend BTC rows that have a
                                    // rate.
                                    if (isBtcRow && rate != null && rows.size >= 2) {
                                        // The typed amount and row count are captured so the async
                                        // result can tell whether the user edited anything
                                        // meanwhile.
                                        val typed = row.amount
                                        val rowCount = rows.size
                                        val pinnedKind = kindPref
                                        val baseSats = base?.let { it.coerceAtLeast(0L).toULong() }
                                        // The coroutine is tied to this composition's scope, so
                                        // leaving the screen cancels the check.
                                        maxScope.launch {
                                            // Once the wallet is proven rune-free, re-derive the MAX
                                            // without the rune reserve unless the row changed meanwhile.
                                            if (!vm.proveMultisendRunesFree(maxCtx, network, pinnedKind)) return@launch
                                            // Once the wallet is proven rune-free, the flag
                                            // shrinks the reserve for every later check and MAX on
                                            // this screen.
                                            multisendRunesUnproven.value = false
                                            val refined = maxSpendable(
                                                true,
                                                baseSats,
                                                null,
                                                rate,
                                                pinnedKind,
                                                pickedUtxoCount,
                                                rowCount,
                                                alkaneCardCount,
                                                false,
                                            )
                                            // The result is written only when the row count and
                                            // this row's amount still match the snapshot taken at
                                            // click time.
                                            if (refined != null && rows.size == rowCount && row.amount == typed) {
                                                row.amount = refined
                                            }
                                        }
                                    }
                                }
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                        )
                    }
                    // Typed BTC amount in USD once a price is known.
                    if (isBtcRow && realtime != null && realtime!!.btcUsd > 0.0 && rowAmt > 0.0) {
                        Text(
                            text = "$${formatUsdAmount(rowAmt * realtime!!.btcUsd)} USD",
                            color = textFaded, fontSize = 11.sp, lineHeight = 15.sp,
                        )
                    }
                }
            }

            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(buttonRadius))
                    .clickable {
                        // New rows copy the last row's asset. The list always has an entry here,
                        // because resets add one back and removal is only offered when more than
                        // one row exists.
                        rows.add(SendRowState(assetSym = rows.last().assetSym))
                    }
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "+ " + stringResource(R.string.multisend_add_recipient_button).uppercase(),
                    color = glacialBright, fontSize = 12.sp, fontWeight = FontWeight.Bold,
                    letterSpacing = 0.6.sp, lineHeight = 17.sp,
                )
            }

            // One banner covers every over-balance asset. It does not name which one.
            if (insufficient) {
                Text(
                    text = stringResource(R.string.send_insufficient_balance),
                    color = danger,
                    fontSize = 12.sp,
                    lineHeight = 17.sp,
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 10.dp)
                        .clip(RoundedCornerShape(cardRadius))
                        .background(glass)
                        .topHighlight(cardRadius)
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                )
            }

            // TX details dropdown with the miner fee rate.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(cardRadius))
                    .background(glass)
                    .topHighlight(cardRadius),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickable { detailsOpen.value = !detailsOpen.value }
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.dalbeno_ext_pool_tx_details).uppercase(),
                        color = textFaded,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.6.sp,
                        lineHeight = 17.sp,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            Icons.Filled.Settings,
                            contentDescription = null,
                            tint = textFaded,
                            modifier = Modifier.size(14.dp),
                        )
                        // The chevron shows the dropdown's state.
                        Icon(
                            if (detailsOpen.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                            contentDescription = null,
                            tint = textFaded,
                            modifier = Modifier.size(16.dp),
                        )
                    }
                }
                // No fee data yet: ask the user to pick a rate.
                if (feeRate.value == null && feeUnavailable) {
                    Text(
                        text = xNoFeeDataMsg,
                        color = textFaded, fontSize = 12.sp, lineHeight = 17.sp,
                        modifier = Modifier.fillMaxWidth()
                            .clickable { feeSheetOpen.value = true }
                            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    )
                }
                // The fee row is forced open when no rate exists and fee data is unavailable, even
                // if the dropdown is closed.
                if (detailsOpen.value || feeRate.value == null && feeUnavailable) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.dalbeno_ext_swap_quote_miner_fee_rate).uppercase(),
                            color = textFaded,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 0.6.sp,
                            lineHeight = 17.sp,
                            modifier = Modifier.weight(1f, fill = false),
                        )
                        Row(
                            modifier = Modifier.clip(RoundedCornerShape(buttonRadius))
                                .clickable { feeSheetOpen.value = true }
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The rate is rounded for display only. The stored Float keeps its
                            // fraction.
                            Text(
                                text = feeRate.value?.let { Math.round(it).toString() }
                                    ?: stringResource(R.string.send_home_em_dash),
                                color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium,
                                lineHeight = 19.sp,
                            )
                            Icon(
                                Icons.Filled.ExpandMore,
                                contentDescription = null,
                                tint = textFaded,
                                modifier = Modifier.size(16.dp),
                            )
                        }
                    }
                }
            }
        }

        // Cancel + Review and send.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.height(48.dp)
                    .clip(RoundedCornerShape(buttonRadius))
                    .background(chipStrong)
                    .clickable(onClick = onCancel)
                    .padding(horizontal = 18.dp),
            ) {
                Text(
                    text = ctaLabel(stringResource(R.string.common_cancel)),
                    color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 19.sp,
                )
            }
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.weight(1f).height(48.dp)
                    .clip(RoundedCornerShape(buttonRadius))
                    .background(if (canContinue) primaryFill else glass)
                    .clickable(enabled = canContinue) {
                        // A single row goes through the send draft. Two or more rows go to the
                        // multisend callback.
                        if (rows.size == 1) {
                            // The null check repeats the canContinue rule, because the lambda
                            // reads feeRate again at click time.
                            val fr = feeRate.value ?: return@clickable
                            val r = rows[0]
                            // The row's trimmed address, raw amount text, asset and the fee rate
                            // fill the draft. The remaining positional fields are constants.
                            vm.updateSendDraft(
                                SendDraft(
                                    r.address.trim(),
                                    r.amount,
                                    r.assetSym,
                                    false,
                                    true,
                                    fr,
                                    null,
                                    null,
                                    null,
                                    true,
                                ),
                            )
                            onContinue()
                        } else {
                            val fr = feeRate.value ?: return@clickable
                            // Each row becomes a multisend row with a trimmed address, amount text
                            // and asset, in display order.
                            onContinueMultisend(
                                rows.map { MultisendComposerRow(it.address.trim(), it.amount, it.assetSym) },
                                fr,
                            )
                        }
                    },
            ) {
                Text(
                    text = ctaLabel(stringResource(R.string.dalbeno_ext_send_review_and_send)),
                    color = if (canContinue) onPrimary else textFaded,
                    fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 21.sp,
                )
            }
        }
    }

    if (feeSheetOpen.value) {
        // With no rate yet, the sheet opens at 0.
        val currentRate = feeRate.value ?: 0f
        val btcUsd = realtime?.btcUsd ?: 0.0
        FeePickerSheet(
            estimates,
            currentRate,
            btcUsd,
            onDismiss = { feeSheetOpen.value = false },
        ) { pick ->
            feeRate.value = pick
            // Marking the source USER lets the seeding effect see that the rate was hand-picked.
            feeSource.value = FeeSeed.Source.USER
        }
    }

    // Asset picker for the row at pickerRow.
    if (pickerRow.value in rows.indices) {
        ModalBottomSheet(
            onDismissRequest = { pickerRow.value = -1 },
            containerColor = canvasDeep,
        ) {
            val pickerWallet = ready?.value
            val pools = realtime?.pools
            // Rebuilt when the wallet value, kind or pool list changes.
            val extraAlkanes = remember(pickerWallet, kindPref, pools) {
                computeExtraAlkanes(pickerWallet, kindPref, network, poolsByLpId(realtime?.pools))
            }
            val supplies by model.alkaneSupplies.collectAsState()
            // Ids with a supply of exactly one, plus cached singletons among the extra alkanes.
            val singletonIds = remember(supplies, extraAlkanes) {
                // Supplies are compared as text, so only an exact "1" counts.
                supplies.filterValues { it == "1" }.keys +
                    extraAlkanes.map { it.id }.filter { TokenNamesCache.isSingleton(it) }
            }
            LaunchedEffect(extraAlkanes) {
                // Runs again whenever the list of extra alkanes changes.
                EnsureAlkaneSupplies(extraAlkanes, model, network)
            }
            // Idle counts as loading too, since balances have not been requested yet.
            val walletLoading = walletState is OnboardingViewModel.LoadState.Loading ||
                walletState is OnboardingViewModel.LoadState.Idle
            AssetPicker(
                stringResource(R.string.send_home_picker_title),
                balances,
                { sym ->
                    rows[pickerRow.value].assetSym = sym
                    pickerRow.value = -1
                },
                { id ->
                    pickerRow.value = -1
                    onAlkaneDetail(id)
                },
                showBtc = true,
                loading = walletLoading,
                extraAlkanes = extraAlkanes,
                live = realtime,
                singletonIds = singletonIds,
                fullHeight = true,
                network = network,
            )
        }
    }
}


// Returns an 8-decimal plain string of {@code v}, truncated toward zero,
// so MAX never fills more than the balance. Returns null for the empty-balance cases.
fun maxFillText(v: Double): String? {
    // NaN, infinities, zero and negatives give null.
    if (!v.isFinite() || v <= 0) return null
    // valueOf goes through the double's shortest decimal text, so 0.1 stays 0.1. DOWN truncates:
    // 1.234567899 becomes 1.23456789.
    val truncated = BigDecimal.valueOf(v).setScale(8, RoundingMode.DOWN)
    // Positive values under 1e-8, such as 5e-9, truncate to zero and also give null.
    if (truncated.signum() <= 0) return null
    // Example: 2.50000000 becomes "2.5". toPlainString keeps 10.00000000, which strips to 1E+1, as
    // "10".
    return truncated.stripTrailingZeros().toPlainString()
}

/** Spendable amount that MAX fills on the SEND screen, as a plain decimal string:
 *   - **BTC**: {@code effectiveSats - BtcSendReserve.reserveFor(...)}, rendered in BTC with
 *     trailing zeros trimmed; null when the result is below the 546-sat dust limit.
 *   - other assets: {@code available} truncated to 8 decimals via [maxFillText].
 *  Null when the balance is unknown or nothing is spendable. */
fun maxSpendable(
    isBtc: Boolean,
    effectiveSats: ULong?,
    available: Double?,
    feeRate: Float,
    kind: AddressKindPref = AddressKindPref.SEGWIT_P2WPKH,
    inputs: Int = 1,
    cards: Int = 1,
    alkaneCards: Int = 0,
    runesUnproven: Boolean = true
): String? {
    // Non-BTC assets ignore the fee rate, reserve and sats arguments entirely.
    if (!isBtc) {
        val avail = available ?: return null
        if (avail <= 0.0) return null
        return maxFillText(avail)
    }
    // BTC ignores `available` and uses only the sats base.
    val sats = effectiveSats ?: return null
    // Example: 300000 sats with a 4000-sat reserve leaves 296000 spendable.
    val spendable = sats.toLong() -
        BtcSendReserve.reserveFor(feeRate, kind, inputs, cards, alkaneCards, runesUnproven)
    // Below the dust limit nothing can be sent.
    if (spendable < BtcSendReserve.DUST_SATS) return null
    // Sats are formatted as BTC with string arithmetic, which avoids float error. 12345 pads to
    // "000012345" and gives "0.00012345"; 150000000 gives "1.5"; 100000000 has an empty fraction
    // and gives "1".
    val padded = spendable.toString().padStart(9, '0')
    val frac = padded.takeLast(8).trimEnd('0')
    val whole = padded.dropLast(8)
    return if (frac.isEmpty()) whole else "$whole.$frac"
}

/** Uppercased "recipient N" label. */
@Composable
private fun stringResourceRecipient(n: Int): String =
    stringResource(R.string.dalbeno_ext_send_recipient_n, n.toString()).uppercase()

/** Uppercase muted field label above each SEND input. */
@Composable
private fun SendFieldLabel(text: String) {
    // The text is uppercased here, so callers pass normal-case strings.
    Text(
        text.uppercase(),
        color = textMuted,
        fontSize = 11.sp,
        letterSpacing = 0.6.sp,
        lineHeight = 15.sp
    )
}

/** Inset input well: glassRaised fill, card-radius corners, 11dp/9dp padding,
 *  13/18 text (danger when invalid), faded placeholder, frostBright caret. */
@Composable
private fun SendInputWell(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardType: KeyboardType,
    isError: Boolean
) {
    Box(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(cardRadius)).background(glassRaised)
            .padding(horizontal = 11.dp, vertical = 9.dp)
    ) {
        // The placeholder sits in the same Box under the text field and disappears once any
        // character is typed.
        if (value.isEmpty()) {
            Text(placeholder, color = textFaded, fontSize = 13.sp, lineHeight = 18.sp)
        }
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = TextStyle(
                color = if (isError) danger else textPrimary,
                fontSize = 13.sp,
                lineHeight = 18.sp
            ),
            cursorBrush = SolidColor(frostBright),
            singleLine = false,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/** Drop the ticker suffix from the formatted amount so the row-tap fill lands
 *  the displayed token as a bare amount in the SEND amount field. */
private fun bareAmount(v: Double, sym: String): String = formatAssetAmount(v, sym).substringBeforeLast(' ')


/** Fallback shown while the remote logo is loading or when it fails to
 * load: the bundled drawable when there is one, otherwise the first
 * letter. Renders inside the same 22dp glass circle as the loaded image
 * so the layout doesn't jump on swap. */
@Composable
private fun SendChipLogoFallback(display: String, bundled: Int?) {
    // A bundled drawable wins. Otherwise the first character of the display symbol is drawn.
    if (bundled != null) {
        Image(
            painter = painterResource(bundled),
            contentDescription = display,
            modifier = Modifier.size(22.dp),
        )
    } else {
        Text(
            text = display.take(1),
            color = frostBright,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/** 22dp glass-circle logo for a token chip. Prefers the bundled primary
 * drawable, then the remote logo URL, then the first letter. */
@Composable
private fun SendChipLogo(symbol: String) {
    // Display symbol, drawables and URL are all resolved from the same symbol on every
    // recomposition.
    val display = displaySymbolFor(symbol)
    val primary = primaryLogoDrawable(display)
    val bundled = fallbackLogoDrawable(display)
    val url = symbolToLogoUrl(symbol)

    Box(
        modifier = Modifier
            .size(22.dp)
            .clip(CircleShape)
            .background(glass),
        contentAlignment = Alignment.Center,
    ) {
        // A primary drawable skips the network load entirely.
        if (primary != null) {
            Image(
                painter = painterResource(primary),
                contentDescription = display,
                modifier = Modifier.size(22.dp),
            )
        } else if (url != null) {
            // The fallback is used both while loading and after an error, so the chip never shows
            // an empty circle.
            SubcomposeAsyncImage(
                model = url,
                contentDescription = display,
                modifier = Modifier
                    .size(22.dp)
                    .clip(CircleShape),
                error = { SendChipLogoFallback(display, bundled) },
                loading = { SendChipLogoFallback(display, bundled) },
            )
        } else {
            Text(
                text = display.take(1),
                color = frostBright,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/** Spendable balance per asset of the picked address kind: "BTC" in BTC, alkanes in whole
 *  tokens under their registry symbol (or their id when they have none). */
internal fun computeBalances(w: OnboardingViewModel.WalletBalances?, kind: AddressKindPref): Map<String, Double> {
    // No wallet gives an empty map, which leaves every availability unknown.
    if (w == null) return emptyMap()
    val out = LinkedHashMap<String, Double>()
    // Falls back to the segwit leg when the picked kind has no BTC entry. Example: 250000
    // spendable sats gives 0.0025.
    out["BTC"] = (w.btc(kind) ?: w.segwitBtc).spendableSats.toDouble() / 1e8
    // Without alkanes for the picked kind, the segwit and taproot lists are combined.
    for (a in w.alkanes(kind) ?: (w.segwitAlkanes + w.taprootAlkanes)) {
        // Amounts that are not integers are skipped.
        val raw = a.amount.toBigIntegerOrNull() ?: continue
        // The raw integer is scaled by the token's decimals. Example: 1234500 with 4 decimals
        // gives 123.45.
        val whole = BigDecimal(raw, TokenNamesCache.signingDecimalsSync(a.id)).toDouble()
        val key = SendAssetRegistry.canonicalSymbol(a.id)
        // Entries with the same canonical symbol are added together.
        out[key] = (out[key] ?: 0.0) + whole
    }
    return out
}

/** True while the picked address kind's balances are not loaded. */
internal fun pickedLegUnread(w: OnboardingViewModel.WalletBalances?, kind: AddressKindPref): Boolean =
    w?.leg(kind) == null

/** The picked kind's alkanes that the registry doesn't list, as picker rows (LP tokens titled
 *  by their pool). */
internal fun computeExtraAlkanes(
    w: OnboardingViewModel.WalletBalances?,
    kind: AddressKindPref,
    network: FfiNetwork,
    poolsByLp: Map<String, RealtimePool>,
): List<ExtraAlkane> {
    // No wallet gives no extra rows.
    if (w == null) return emptyList()
    // Ids the registry maps are left out, so only unlisted alkanes appear as extras.
    val known = SendAssetRegistry.ALKANE_ID.values.filterNotNull().toSet()
    // Blank ids are dropped, and repeated ids from both legs are grouped into one row.
    return (w.alkanes(kind) ?: (w.segwitAlkanes + w.taprootAlkanes))
        .filter { it.id.isNotBlank() && it.id !in known }
        .groupBy { it.id }
        .map { (id, rows) ->
            val raw = rows.sumOf { it.amount.toBigIntegerOrNull() ?: java.math.BigInteger.ZERO }
            // Symbol and name come from the first entry of the group.
            val first = rows.first()
            // The balance is formatted from the summed raw amount. An LP title is set only when
            // the id matches a known pool's LP id.
            ExtraAlkane(
                id = id,
                balance = plainTokenAmount(raw.toString(), TokenNamesCache.signingDecimals(network, id)),
                symbol = first.symbol,
                name = first.name,
                lpTitle = poolsByLp[id]?.let { alkanePairLabel(it.symbolA, it.tokenA, it.symbolB, it.tokenB) + " LP" },
            )
        }
}

/** The alkane id shown under an asset's title; null for native BTC. */
internal fun sendAssetIdLine(assetSym: String, @Suppress("UNUSED_PARAMETER") poolsByLp: Map<String, RealtimePool>): String? =
    if (SendAssetRegistry.isNativeBtc(assetSym)) null else SendAssetRegistry.resolveAlkaneId(assetSym)

/** True once a send-max quote shows the wallet holds no runes, so multisend can drop the rune
 *  reserve; false while locked or when the quote can't tell. */
internal suspend fun OnboardingViewModel.proveMultisendRunesFree(
    @Suppress("UNUSED_PARAMETER") ctx: android.content.Context,
    network: FfiNetwork,
    kind: AddressKindPref,
): Boolean {
    // Without a pending phrase the check cannot run and reports not proven.
    val phrase = pendingPhrase.value ?: return false
    // Any failure of the quote call also reports not proven, which keeps the rune reserve in
    // place.
    val quote = runCatching {
        uniffi.dalbeno_wallet_ffi.estimateBtcSendMax(
            network, phrase, "", 1f, kind.toFfi(), io.dalbeno.android.keystore.SubaccountStore.flow.value.toUInt(),
        )
    }.getOrNull() ?: return false
    // Proven only when the quote does not report runes as unproven.
    return !BtcSendReserve.runesUnprovenFrom(quote)
}
