/*
 * Collects a send from the user and hands it on for quoting, signing and broadcasting. The form
 * starts from the view model's send draft, checks the recipient with validateRecipient and the
 * amount against balances from the loaded wallet, and enables Review only when every check passes.
 * Review swaps the whole screen for SendScreen through the review state. A broadcast clears the
 * amount, records a pending line and refreshes balances. The fee text starts from live estimates
 * unless the user has already set one, and both bottom sheets write back into the form state.
 */
package io.dalbeno.android.wallet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.journeyapps.barcodescanner.ScanContract
import io.dalbeno.android.R
import io.dalbeno.android.main.LocalBalanceVm
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.scan.qrScanOptions
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.screenGutter
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.validateRecipient

/**
 * The send hub: recipient (typed, pasted or scanned), asset, amount in the asset or in USD,
 * and fee rate. Review hands the composed draft to [SendScreen] in place, which quotes it and
 * signs and broadcasts after the review. An invalid address or an amount above the balance is
 * refused before that. The apps menu opens the treasury mints, a custom transaction and Pay.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendHomeScreen(
    vm: OnboardingViewModel,
    network: FfiNetwork,
    addresses: Addresses?,
    onReceive: () -> Unit,
    onOpenPayMenu: () -> Unit = {},
    onOpenAlkaneDetail: (String) -> Unit = {},
    onDieselTreasuryMint: () -> Unit = {},
    onBtcusdFeeTreasuryMint: () -> Unit = {},
    onCustomTransaction: () -> Unit = {},
    onOpenPay: () -> Unit = {},
) {
    val ctx = LocalContext.current
    val realtime = LocalBalanceVm.current
    val prefill by vm.sendDraft.collectAsState()
    // Kept as a State object rather than a delegate so PasteClipboardAction can write into it.
    // Like amount, it takes the prefill only on first composition.
    val recipient = rememberSaveable { mutableStateOf(prefill?.recipient.orEmpty()) }
    // A missing or blank prefilled asset falls back to "BTC".
    var assetSym by rememberSaveable { mutableStateOf(prefill?.assetSym?.ifBlank { "BTC" } ?: "BTC") }
    var amount by rememberSaveable { mutableStateOf(prefill?.amount.orEmpty()) }
    var inUsd by rememberSaveable { mutableStateOf(false) }
    var feeText by rememberSaveable { mutableStateOf("") }
    var pickerOpen by remember { mutableStateOf(false) }
    var feeSheetOpen by remember { mutableStateOf(false) }
    var appsOpen by remember { mutableStateOf(false) }
    // Held with remember, not rememberSaveable, so an open review does not survive the state
    // restore that the saveable fields survive.
    var review by remember { mutableStateOf<SendDraft?>(null) }
    var lastSent by rememberSaveable { mutableStateOf<String?>(null) }
    // A prefill (an alkane's "send" action) picks the asset.
    LaunchedEffect(prefill) { prefill?.assetSym?.takeIf { it.isNotBlank() }?.let { assetSym = it } }
    val fees = rememberFeeEstimatesRead(network)
    // Only a blank field is seeded, so fresh estimates never overwrite a rate the user picked.
    LaunchedEffect(fees.estimates) { if (feeText.isBlank()) FeeSeed.seedText(fees.estimates)?.let { feeText = it } }
    val walletState by vm.wallet.collectAsState()
    val kind by AddressKindPref.flow.collectAsState()
    // The balances the amount is checked against are read afresh on entry.
    LaunchedEffect(network, addresses) { if (addresses != null) vm.refreshBalances() }
    val wallet = (walletState as? OnboardingViewModel.LoadState.Ready)?.value
    val balances = remember(wallet, kind) { computeBalances(wallet, kind) }
    val live = realtime?.state?.collectAsState()?.value
    // A scan of "bitcoin:ADDR?amount=0.1" leaves "ADDR" in the field. A cancelled scan with no
    // contents leaves the field unchanged.
    val scanLauncher = rememberLauncherForActivityResult(ScanContract()) { result ->
        result?.contents?.let { recipient.value = it.removePrefix("bitcoin:").substringBefore('?') }
    }

    // While a draft is under review, SendScreen replaces this whole form and the early return
    // skips the rest. Back only clears the review, so recipient, amount and fee stay filled; a
    // broadcast also clears the amount and refreshes both balance sources.
    review?.let { draft ->
        SendScreen(
            network = network,
            addresses = addresses,
            getPhrase = { vm.pendingPhrase.value },
            onBroadcasted = { _ ->
                lastSent = "${draft.amount} ${displaySymbolFor(draft.assetSym)}"
                review = null
                amount = ""
                vm.refreshBalances()
                realtime?.pokeRefresh()
            },
            onBack = { review = null },
            initialDraft = draft,
            onSent = { vm.refreshBalances() },
            draftSlot = vm.sendDraftSlot,
            shellRealtime = realtime,
        )
        return
    }

    val trimmed = recipient.value.trim()
    // An empty recipient shows no error, though Review stays disabled. Any exception from
    // validateRecipient becomes the error text, using a generic string when it has no message.
    val addressError = if (trimmed.isEmpty()) null else runCatching { validateRecipient(network, trimmed) }.exceptionOrNull()
        ?.let { it.message ?: stringResource(R.string.send_unknown_error) }
    val typed = amount.toDoubleOrNull()
    // In USD mode the typed value is divided by the asset's USD price: 50 at 100000 per unit gives
    // 0.0005 units. A price of zero or less makes units null, which disables Review.
    val units = if (inUsd && typed != null) usdPerUnit(live, displaySymbolFor(assetSym)).takeIf { it > 0 }?.let { typed / it } else typed
    // The balance is looked up by the stored symbol first and then by its display form. When
    // neither is found, the over-balance check is skipped.
    val available = balances[assetSym] ?: balances[displaySymbolFor(assetSym)]
    val overBalance = units != null && available != null && units > available
    val rate = FeeSeed.parse(feeText)
    // Review needs a validated recipient, a positive amount within the known balance, a parsable
    // fee rate and loaded addresses.
    val canReview = trimmed.isNotEmpty() && addressError == null && units != null && units > 0 && !overBalance &&
        rate != null && addresses != null

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = screenGutter, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.send_title), color = textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // Copies the address for the picked kind, or the segwit address when the kind resolves
            // to none; without addresses the tap does nothing.
            IconButton(onClick = { addresses?.let { copyOwnAddress(ctx, kind.resolveAddress(it) ?: it.segwit) } }) {
                ComposableSingletonsSendHomeScreenKt.copyAddressIcon()
            }
            Box {
                IconButton(onClick = { appsOpen = true }) { ComposableSingletonsSendHomeScreenKt.appsIcon() }
                DropdownMenu(expanded = appsOpen, onDismissRequest = { appsOpen = false }) {
                    // Each entry closes the menu before running its action.
                    val item: @Composable (String, () -> Unit) -> Unit = { label, action ->
                        DropdownMenuItem(text = { Text(label) }, onClick = { appsOpen = false; action() })
                    }
                    item(stringResource(R.string.receive_title), onReceive)
                    item(stringResource(R.string.dalbeno_ext_diesel_treasury_title), onDieselTreasuryMint)
                    item(stringResource(R.string.ios_btcusd_fee_treasury_title), onBtcusdFeeTreasuryMint)
                    item(stringResource(R.string.send_custom_transaction), onCustomTransaction)
                    item(stringResource(R.string.settings_category_pay), onOpenPay)
                    item(stringResource(R.string.send_legacy_screen), onOpenPayMenu)
                }
            }
        }
        lastSent?.let { Text(stringResource(R.string.send_alkane_pending_label, it), color = textMuted, fontSize = 12.sp) }

        // Recipient with paste and scan.
        OutlinedTextField(
            value = recipient.value,
            onValueChange = { recipient.value = it },
            label = ComposableSingletonsSendHomeScreenKt.recipientLabel,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            isError = addressError != null,
            trailingIcon = {
                Row {
                    IconButton(onClick = PasteClipboardAction(ctx, recipient)) { ComposableSingletonsSendHomeScreenKt.pasteIcon() }
                    IconButton(onClick = { scanLauncher.launch(qrScanOptions()) }) { ComposableSingletonsSendHomeScreenKt.scanQrIcon() }
                }
            },
        )
        addressError?.let { Text(it, color = danger, fontSize = 12.sp) }

        // Asset chip.
        Row(
            Modifier.fillMaxWidth().background(glassRaised, RoundedCornerShape(12.dp)).clickable { pickerOpen = true }
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.send_quote_asset), color = textMuted, fontSize = 12.sp, modifier = Modifier.weight(1f))
            Text(sendAssetTitle(assetSym, network, poolsByLpId(live?.pools)), color = textPrimary, fontWeight = FontWeight.SemiBold)
        }

        // Amount, in the asset or in USD.
        OutlinedTextField(
            value = amount,
            onValueChange = { amount = normalizeDecimalInput(amount, it).filter { c -> c.isDigit() || c == '.' } },
            label = { Text(if (inUsd) "USD" else stringResource(R.string.send_amount_alkane_label, displaySymbolFor(assetSym))) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            isError = overBalance,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            trailingIcon = {
                Row {
                    // Max always switches back to asset units. For native BTC the balance becomes
                    // sats by truncation (0.0015 gives 150000) and maxSpendable is asked with the
                    // fee rate (0 when unset) and at least one UTXO; a null answer empties the
                    // field. Other assets use maxFillText, and with no known balance the field is
                    // emptied.
                    TextButton(onClick = {
                        inUsd = false
                        amount = available?.let { a ->
                            if (SendAssetRegistry.isNativeBtc(assetSym)) {
                                val sats = (a * 1e8).toLong().toULong()
                                maxSpendable(true, sats, null, rate ?: 0f, kind, maxOf(wallet?.btc(kind)?.utxos?.size ?: 0, 1)) ?: ""
                            } else maxFillText(a)
                        } ?: ""
                    }) { Text(stringResource(R.string.common_max), color = frostBright) }
                    // Switching units clears the amount so a figure typed in one unit is never
                    // read in the other.
                    IconButton(onClick = { inUsd = !inUsd; amount = "" }) { ComposableSingletonsSendHomeScreenKt.toggleUsdIcon() }
                }
            },
        )
        available?.let { Text(formatAssetAmount(it, assetSym), color = textMuted, fontSize = 12.sp) }
        if (overBalance) Text(stringResource(R.string.send_insufficient_balance), color = danger, fontSize = 12.sp)

        // Fee rate: the picked rate; tapping opens the picker (slow / normal / fast / custom).
        Row(
            Modifier.fillMaxWidth().background(glassRaised, RoundedCornerShape(12.dp)).clickable { feeSheetOpen = true }
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.send_fee_rate_label), color = textMuted, fontSize = 12.sp, modifier = Modifier.weight(1f))
            Text(rate?.let { stringResource(R.string.fee_picker_rate_format, FeeSeed.textOf(it)) } ?: "—", color = textPrimary, fontWeight = FontWeight.SemiBold)
        }
        // The note appears only when no rate is set and the estimates are unavailable.
        if (rate == null && fees.unavailable) FeePickRequiredNote()

        // The draft carries the raw amount text with the inUsd flag, not the converted units.
        Button(
            onClick = {
                review = SendDraft(
                    recipient = trimmed,
                    amount = amount,
                    assetSym = assetSym,
                    inUsd = inUsd,
                    autoAdvance = true,
                    feeRateSatPerVb = rate,
                )
            },
            enabled = canReview,
            modifier = Modifier.fillMaxWidth().height(52.dp),
        ) { Text(stringResource(R.string.send_review)) }
    }

    if (feeSheetOpen) {
        // A missing rate or BTC price is passed to the sheet as zero. A pick is stored as text, so
        // it goes through the same parsing as a typed rate.
        FeePickerSheet(fees.estimates, rate ?: 0f, live?.btcUsd ?: 0.0, onDismiss = { feeSheetOpen = false }, onPick = { feeText = FeeSeed.textOf(it) })
    }
    if (pickerOpen) {
        // Picking an asset clears the amount, since it was entered in the previous asset's units.
        // Opening an alkane's detail closes the sheet first.
        ModalBottomSheet(onDismissRequest = { pickerOpen = false }, containerColor = canvasDeep) {
            AssetPicker(
                stringResource(R.string.send_home_picker_title),
                balances,
                { sym -> assetSym = sym; amount = ""; pickerOpen = false },
                { id -> pickerOpen = false; onOpenAlkaneDetail(id) },
                extraAlkanes = computeExtraAlkanes(wallet, kind, network, poolsByLpId(live?.pools)),
                live = live,
                loading = wallet == null,
                network = network,
                selected = assetSym,
            )
        }
    }
}

/** Puts the wallet's own receive address on the clipboard. */
private fun copyOwnAddress(ctx: Context, address: String) {
    // The clip is labelled with the receive clipboard string and replaces whatever the clipboard
    // held.
    val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText(ctx.getString(R.string.receive_clipboard_label), address))
}
