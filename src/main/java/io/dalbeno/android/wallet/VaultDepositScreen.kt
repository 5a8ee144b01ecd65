/*
 * Drives a vault deposit or withdraw flow from one `DepositStage` state that selects the screen
 * body. Form and Failed show the amount, balance and fee inputs. Submitting hands the stage and
 * mode state holders to `LaunchDepositQuote`. Quoted shows `TxPreviewHost`, which runs
 * `executeVaultDeposit` with the same parsed ids, address kind and subaccount used for the quote.
 * Sent shows the txid. Alongside this, the fee rate is seeded at most once from live estimates,
 * and the spend address's alkane balances are fetched again whenever the network or address
 * changes.
 */
package io.dalbeno.android.wallet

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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.ui.CopyableErrorText
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.math.BigDecimal
import java.math.BigInteger
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBalances

/**
 * Vault deposit / withdraw screen: form → quote → preview sheet (via
 * `TxPreviewHost`) → broadcast, with a live-estimate seeded fee rate + chips.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VaultDepositScreen(
    network: FfiNetwork,
    addresses: Addresses?,
    vault: VaultEntry,
    getPhrase: () -> String?,
    /** Called with the broadcast txid. */
    onBroadcasted: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The scope and context are captured here because the submit click and the pending labels run
    // outside composition and cannot read composition locals there.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Address kind and subaccount are collected as state, so a change recomposes the screen and
    // flows, in FFI form, into both the quote and the execution call.
    val addressKind by AddressKindPref.flow.collectAsState()
    val ffiKind = addressKind.toFfi()
    val subaccount by SubaccountStore.flow.collectAsState()
    val ffiSubaccount = subaccount.toUInt()

    // Stage and mode are kept as `MutableState` objects, not only as delegates, because the
    // objects themselves are passed to `LaunchDepositQuote` so it can update them from outside
    // composition. Plain `remember` means neither survives activity recreation.
    val stageState = remember { mutableStateOf<DepositStage>(DepositStage.Form) }
    var stage by stageState
    val modeState = remember { mutableStateOf(VaultMode.DEPOSIT) }
    var mode by modeState
    // Keyed on `mode`, so switching between deposit and withdraw clears the typed amount rather
    // than carrying it across to a different token.
    var amount by remember(mode) { mutableStateOf("") }
    // Saveable fee state. `feeSeeded` turns true after seeding or after any user edit, so later
    // estimate updates never overwrite a rate that is already set.
    var feeRate by rememberSaveable { mutableStateOf("") }
    var feeSeeded by rememberSaveable { mutableStateOf(false) }
    // Seed the fee rate once from the live estimates, unless the user already typed one.
    val fee = rememberFeeEstimatesRead(network)
    // Restarts each time the estimate read changes. If `seedText` returns null, `feeSeeded` stays
    // false and a later estimate can still seed the field.
    LaunchedEffect(fee) {
        if (!feeSeeded && feeRate.isBlank()) {
            FeeSeed.seedText(fee.estimates)?.let {
                feeRate = it
                feeSeeded = true
            }
        }
    }

    // Throws `IllegalStateException` during composition when the vault has no deposit token, so
    // callers must not route such vaults here.
    val depositTokenId = vault.depositTokenId
        ?: error("VaultDepositScreen routed to a vault with no depositTokenId — guard upstream")

    // Deposit sends the deposit token and receives the output asset;
    // withdraw sends the vault token back and receives the input asset.
    val (inputId, receiveSym) = when (mode) {
        VaultMode.DEPOSIT -> depositTokenId to vault.outputAsset
        // When withdrawing, the token being spent is identified by the vault's own contract id.
        VaultMode.WITHDRAW -> vault.contractAddress to vault.inputAsset
    }

    // Parses a "block:tx" id into an `AlkaneId`, and any missing or non-numeric part becomes zero.
    // For example, "2:17" gives (2U, 17UL) and "abc" gives (0U, 0UL). Because of `limit = 2`,
    // "2:17:5" leaves "17:5" as the tx part, which fails to parse and becomes 0UL.
    val inputToken = inputId.split(":", limit = 2).let { parts ->
        AlkaneId(parts.getOrNull(0)?.toUIntOrNull() ?: 0U, parts.getOrNull(1)?.toULongOrNull() ?: 0UL)
    }
    // Same parsing for the vault contract. The resulting id feeds the approval hold key, the quote
    // and the execution call.
    val vaultId = vault.contractAddress.split(":", limit = 2).let { parts ->
        AlkaneId(parts.getOrNull(0)?.toUIntOrNull() ?: 0U, parts.getOrNull(1)?.toULongOrNull() ?: 0UL)
    }

    // An empty address is treated the same as none, which skips the balance fetch below.
    val spendAddress = addressKind.resolveAddress(addresses)
        ?.takeIf { it.isNotEmpty() }

    // Positive per-alkane totals held by the spend address; stays null until
    // a fetch succeeds.
    var holdings by remember(network, spendAddress) { mutableStateOf<List<AlkaneBalance>?>(null) }
    // Keyed on network and address. `hydrate` runs before the address check, so it happens even
    // when no spend address is available.
    LaunchedEffect(network, spendAddress) {
        TokenNamesCache.hydrate(network)
        val addr = spendAddress ?: return@LaunchedEffect
        try {
            val rows = fetchAlkaneBalances(network, addr)
            // Sums the rows per id, because one id can appear in several rows. Rows ("2:1", "100")
            // and ("2:1", "50") give a total of 150.
            val totals = HashMap<String, BigInteger>()
            for (row in rows) {
                // Unparseable amounts count as zero.
                val value = runCatching { BigInteger(row.amount) }.getOrNull() ?: BigInteger.ZERO
                totals.merge(row.id, value) { a, b -> a + b }
            }
            // Zero totals are dropped, so a token that is not held is absent from the list. An
            // empty list still means the holdings are known.
            holdings = totals.entries
                .filter { it.value > BigInteger.ZERO }
                .map { (id, total) -> AlkaneBalance(id, total.toString(), "", "") }
        } catch (e: Throwable) {
            // A failed read leaves the holdings unknown.
        }
    }

    // Shows the raw id when the cache has no entry or the entry has an empty symbol.
    val inputSym = TokenNamesCache.lookup(network, inputId)?.symbol?.takeIf { it.isNotEmpty() } ?: inputId
    val inputDecimals = TokenNamesCache.decimals(network, inputId)
    // The held amount in base units, as a string. It is null both while loading and when the token
    // is not held; the `holdings` check below tells these two cases apart.
    val held = holdings?.firstOrNull { it.id == inputId }?.amount

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(top = 56.dp, bottom = 24.dp),
        ) {
            // Header row with a back button and the vault name.
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Spacer(Modifier.width(4.dp))
                Text(
                    vault.name,
                    color = textPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // Deposit / Withdraw mode toggle.
            Spacer(Modifier.height(8.dp))
            // Picking a mode also returns the stage to Form, which drops any quote or failure
            // shown for the other mode.
            SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                VaultMode.entries.forEachIndexed { index, option ->
                    SegmentedButton(
                        selected = mode == option,
                        onClick = {
                            mode = option
                            stage = DepositStage.Form
                        },
                        shape = SegmentedButtonDefaults.itemShape(index, VaultMode.entries.size),
                    ) {
                        // Shows the enum constant name as the label, for example DEPOSIT.
                        Text(option.name)
                    }
                }
            }

            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both blurbs take the same two arguments, spent symbol then received symbol,
                // which are already swapped by the mode mapping above.
                val blurb = when (mode) {
                    VaultMode.DEPOSIT -> stringResource(
                        R.string.vault_deposit_blurb,
                        inputSym,
                        receiveSym,
                    )
                    VaultMode.WITHDRAW -> stringResource(
                        R.string.vault_withdraw_blurb,
                        inputSym,
                        receiveSym,
                    )
                }
                Text(
                    blurb,
                    color = textFaded,
                    fontSize = 12.sp,
                    modifier = Modifier.weight(1f),
                )
                // The test pill appears on every network other than mainnet.
                if (network != FfiNetwork.MAINNET) {
                    Spacer(Modifier.width(8.dp))
                    Text(
                        stringResource(R.string.vault_test_pill),
                        color = fire,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(fire.copy(alpha = 0.12f))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                    )
                }
            }
            Spacer(Modifier.height(20.dp))

            // Per-stage body.
            when (val s = stage) {
                is DepositStage.Form, is DepositStage.Failed -> {
                    // Form and Failed share this body, so after a failure the typed amount and fee
                    // remain for a retry.
                    OutlinedTextField(
                        value = amount,
                        onValueChange = { amount = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = {
                            Text(stringResource(R.string.vault_amount_label, inputSym))
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Next,
                        ),
                        singleLine = true,
                    )
                    // Available row + MAX chip.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 4.dp, end = 4.dp, top = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Balance if held, zero once the holdings are known, loading otherwise.
                        val availableText = when {
                            held != null -> stringResource(
                                R.string.vault_available_format,
                                formatTokenAmount(held, inputDecimals, inputId),
                                inputSym,
                            )
                            // Holdings are known but this token is absent, so zero is shown
                            // instead of the loading text.
                            holdings != null -> stringResource(R.string.vault_available_zero, inputSym)
                            else -> stringResource(R.string.vault_available_loading)
                        }
                        Text(
                            text = availableText,
                            color = textFaded,
                            fontSize = 11.sp,
                        )
                        // The MAX chip appears only when a held amount exists and is not the
                        // string "0".
                        if (held != null && held != "0") {
                            // MAX converts base units to whole tokens. Held "150000000" with 8
                            // decimals becomes "1.50000000", because `movePointLeft` keeps the
                            // scale at 8 and `toPlainString` avoids exponent notation.
                            TextButton(
                                onClick = {
                                    // Whole-token amount from the held base units.
                                    amount = BigDecimal(held).movePointLeft(inputDecimals).toPlainString()
                                },
                                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp),
                            ) {
                                Text(
                                    stringResource(R.string.max_chip),
                                    color = fire,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }

                    // Raw preview line: the typed whole-token amount in base units.
                    val rawPreview = parseTokenAmount(amount, inputDecimals)
                    // Blank input shows nothing, an unparseable amount names the allowed decimals,
                    // and otherwise the base-unit value is shown.
                    val previewText = when {
                        amount.isBlank() -> ""
                        rawPreview == null -> stringResource(R.string.vault_amount_invalid, inputDecimals)
                        else -> stringResource(R.string.vault_amount_raw_preview, rawPreview, inputDecimals)
                    }
                    // Turns the danger colour only for non-blank input that fails to parse.
                    Text(
                        previewText,
                        color = if (rawPreview == null && amount.isNotBlank()) danger else textFaded,
                        fontSize = 11.sp,
                        modifier = Modifier.padding(start = 4.dp, top = 2.dp),
                    )
                    Spacer(Modifier.height(10.dp))
                    // Choosing a chip counts as a user choice and sets `feeSeeded`, so live
                    // estimates will not replace it.
                    FeeRateChips(
                        feeRate,
                        { feeRate = it; feeSeeded = true },
                        fee.estimates,
                    )
                    // No usable rate typed and the live estimates are unavailable.
                    if (FeeSeed.parse(feeRate) == null && fee.unavailable) {
                        Text(
                            stringResource(R.string.fee_live_unavailable_pick),
                            color = textFaded,
                            fontSize = 11.sp,
                            modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
                        )
                    }
                    // Typing sets `feeSeeded` for the same reason, even when the field is cleared,
                    // so an emptied field is not reseeded.
                    OutlinedTextField(
                        value = feeRate,
                        onValueChange = { feeRate = it; feeSeeded = true },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.fee_rate_label)) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Done,
                        ),
                        singleLine = true,
                    )
                    // The failure message is shown under the inputs, which stay editable.
                    if (s is DepositStage.Failed) {
                        Spacer(Modifier.height(12.dp))
                        CopyableErrorText(
                            s.message,
                            stringResource(R.string.vault_failed_title),
                        )
                    }
                    Spacer(Modifier.height(20.dp))
                    val parsedFeeRate = FeeSeed.parse(feeRate)
                    // Submit needs loaded addresses, an amount that parses and is not the string
                    // "0", and a fee rate that parses to a value above zero.
                    val canSubmit = addresses != null
                        && rawPreview != null
                        && rawPreview != "0"
                        && parsedFeeRate != null && parsedFeeRate > 0f
                    // A pending approval for this vault holds the submit button.
                    val holdKey = ApproveHold.vault("${vaultId.block}:${vaultId.tx}")
                    // The hold key is built from the parsed vault id, so a malformed contract
                    // address yields the key for "0:0".
                    val approveHold = approveHoldOf(holdKey)
                    // The hold card is shown above the submit button, which stays disabled while
                    // the hold exists.
                    if (approveHold != null) {
                        ApproveHoldCard(holdKey, approveHold)
                        Spacer(Modifier.height(12.dp))
                    }
                    // `LaunchDepositQuote` returns a function that is invoked at once. It receives
                    // the current validation results together with the stage and mode holders it
                    // may update.
                    FilledTonalButton(
                        onClick = {
                            LaunchDepositQuote(
                                canSubmit, addresses, parsedFeeRate, approveHold, getPhrase, context, scope,
                                stageState, rawPreview, network, vaultId, inputToken, ffiKind, ffiSubaccount, modeState,
                            )()
                        },
                        enabled = canSubmit && approveHold == null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.filledTonalButtonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                        ),
                    ) {
                        Text(stringResource(R.string.vault_submit))
                    }
                }
                is DepositStage.Quoting -> DepositLoading(stringResource(R.string.vault_quoting))
                is DepositStage.Quoted -> {
                    // Labels here follow `s.mode`, the mode stored with the quote, not the current
                    // `mode`, so they describe the transaction actually quoted.
                    val psbtHex = s.quote.psbtHex
                    val broadcastTitle = when (s.mode) {
                        VaultMode.DEPOSIT -> stringResource(R.string.vault_sign_deposit)
                        VaultMode.WITHDRAW -> stringResource(R.string.vault_sign_withdraw)
                    }
                    val pendingLabel = when (s.mode) {
                        // `context.getString` yields a plain string that includes the vault name,
                        // for use as the pending-transaction label.
                        VaultMode.DEPOSIT -> context.getString(R.string.vault_pending_label_deposit, vault.name)
                        VaultMode.WITHDRAW -> context.getString(R.string.vault_pending_label_withdraw, vault.name)
                    }
                    // The quote's unsigned txid is passed as this wallet's own unsigned id for
                    // failure handling.
                    val sendApprove = ApproveIds(ownUnsigned = listOf(s.quote.unsignedTxid))
                    // Remembered so the cancel lambda keeps one instance across recompositions.
                    // Cancelling returns to Form with the amount and fee intact.
                    val onCancel = remember { { stage = DepositStage.Form } }
                    TxPreviewHost(
                        network,
                        psbtHex,
                        broadcastTitle,
                        onCancel,
                        {
                            // Execution receives the Quoted stage itself, carrying its quote, plus
                            // the same vault id, input token, address kind and subaccount used to
                            // build that quote.
                            executeVaultDeposit(
                                addresses = addresses,
                                ctx = context,
                                stage = s,
                                network = network,
                                vaultId = vaultId,
                                inputToken = inputToken,
                                ffiKind = ffiKind,
                                ffiSubaccount = ffiSubaccount,
                            )
                        },
                        pendingLabel,
                        onBroadcasted,
                        quoteHeader = {
                            DepositRow(stringResource(R.string.vault_preview_vault), vault.name)
                            DepositRow(stringResource(R.string.vault_preview_send), inputSym)
                            DepositRow(stringResource(R.string.vault_preview_receive), receiveSym)
                        },
                        failureIds = sendApprove,
                    )
                }
                is DepositStage.Broadcasting -> DepositLoading(stringResource(R.string.vault_broadcasting))
                is DepositStage.Sent -> {
                    // Confirmation card that shows the broadcast txid in monospace.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(14.dp))
                            .background(glass)
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text(
                            stringResource(R.string.vault_sent_title),
                            color = textMuted,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Text(
                            stringResource(R.string.vault_sent_message),
                            color = frost,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            stringResource(R.string.vault_sent_txid_label),
                            color = textFaded,
                            fontSize = 11.sp,
                        )
                        Text(
                            s.txid,
                            color = frostBright,
                            fontSize = 12.sp,
                            fontFamily = FontFamily.Monospace,
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    // Close leaves the screen through the same `onBack` callback as the header
                    // arrow.
                    OutlinedButton(
                        onClick = onBack,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        shape = RoundedCornerShape(16.dp),
                    ) {
                        Text(stringResource(R.string.action_close))
                    }
                }
                else -> {}
            }
        }
    }

}

/**
 * Centred spinner with a caption, padded 60dp from the top, shared by the quoting and broadcasting
 * stages.
 */
@Composable
private fun DepositLoading(label: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 60.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = frostBright)
        Spacer(Modifier.height(12.dp))
        Text(label, color = textMuted)
    }
}

/**
 * One label and value pair for the preview header, spread to opposite edges of the row and aligned
 * to the top.
 */
@Composable
private fun DepositRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(label, color = textMuted, fontSize = 13.sp)
        // The value is monospace and bright so symbols and raw ids stand out from their labels.
        Text(
            value,
            color = frostBright,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Monospace,
        )
    }
}
