/*
 * Runs a token swap as a small state machine. One `stage` value of type SwapStage picks which
 * branch of the `when` renders: Form and Failed share the entry form, Quoting and Broadcasting
 * show SwapLoading, Quoted shows the review, and Sent adds nothing below the header. The form
 * keeps token ids as separate block and tx strings, plus an amount in the FROM token's units, a
 * minimum output in the TO token's units and a fee rate. When the inputs parse, the quote button
 * passes them to SwapActions.quote together with a setter for `stage`. The Quoted branch hands the
 * quote's PSBT to TxPreviewHost, which signs and broadcasts through SwapActions.broadcast. Token
 * symbols and decimals come from TokenNamesCache; balances fetched for the spend address fill the
 * available label and the MAX shortcut.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.ui.CopyableErrorText
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.onPrimary
import io.dalbeno.android.ui.primaryFill
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.SwapQuote
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBalances
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale

/**
 * Token swap: pick a pair and amounts, get a quote, review it, then sign and broadcast.
 */
@Composable
fun SwapScreen(
    network: FfiNetwork,
    addresses: Addresses?,
    getPhrase: () -> String?,
    onBroadcasted: (txid: String) -> Unit,
    onBack: () -> Unit,
    /**
     * Optional pre-fill for the form.
     */
    initialDraft: SwapDraft? = null,
    onSent: (txid: String) -> Unit = {},
) {
    // rememberCoroutineScope cancels this scope when the screen leaves the composition; it is the
    // scope handed to SwapActions.quote from the button click.
    val scope = rememberCoroutineScope()
    // Collected as state, so changing the address kind recomposes the screen, switches
    // spendAddress and restarts the balance fetch; the FFI form is passed to both quote and
    // broadcast.
    val addressKind by AddressKindPref.flow.collectAsState()
    val ffiKind = addressKind.toFfi()
    // The current subaccount, converted to UInt and passed alongside the address kind to quote and
    // broadcast.
    val subaccount by SubaccountStore.flow.collectAsState()
    val ffiSubaccount = subaccount.toUInt()
    // Held with remember, not rememberSaveable, so it starts again at Form whenever the
    // composition is rebuilt; in this file it changes only through the callback given to
    // SwapActions.quote and the onEdit lambda of TxPreviewHost.
    var stage by remember { mutableStateOf<SwapStage>(SwapStage.Form) }

    // Resolve sensible defaults. If a draft is present, look up its
    // symbols' "block:tx" ids; otherwise default DIESEL → frBTC (2:0 → 32:0).
    val initialFrom: Pair<String, String> = initialDraft?.fromSym
        ?.let { sym ->
            val id = SendAssetRegistry.ALKANE_ID[sym]?.split(":") ?: return@let null
            // An id such as "2:0" splits into block "2" and tx "0"; a symbol not found in the
            // registry returns null from the let, so the elvis default applies.
            id[0] to id[1]
        } ?: ("2" to "0")
    // The same lookup for the TO side, falling back to block "32", tx "0".
    val initialTo: Pair<String, String> = initialDraft?.toSym
        ?.let { sym ->
            val id = SendAssetRegistry.ALKANE_ID[sym]?.split(":") ?: return@let null
            id[0] to id[1]
        } ?: ("32" to "0")

    // These remember calls have no keys, so the initial pair and draft amount are read only once;
    // a different initialDraft passed later does not refill the fields.
    var fromBlock by remember { mutableStateOf(initialFrom.first) }
    var fromTx    by remember { mutableStateOf(initialFrom.second) }
    var toBlock   by remember { mutableStateOf(initialTo.first) }
    var toTx      by remember { mutableStateOf(initialTo.second) }
    // A draft without an amount leaves the field blank, which AmountPreview renders as nothing and
    // which keeps quoting disabled.
    var amountIn  by remember { mutableStateOf(initialDraft?.amountIn ?: "") }
    // "0" doubles as the untouched marker: the auto-suggest effect below overwrites minOut only
    // while it is "0" or blank.
    var minOut    by remember { mutableStateOf("0") }
    // The fee rate starts empty and is seeded once from the cached node
    // estimate; there is no hardcoded fallback. Without either, quoting
    // stays disabled until the user picks a fee.
    var feeRate   by rememberSaveable { mutableStateOf("") }
    // Set true by the seed, by a chip pick and by any typed edit, so a later fee estimate never
    // overwrites a rate the user has already chosen; being saveable, it survives recreation
    // together with feeRate.
    var feeSeeded by rememberSaveable { mutableStateOf(false) }
    val feeRead = rememberFeeEstimatesRead(network)
    // Keyed on the read result, so the effect runs again each time a new estimate read arrives; it
    // seeds only while the field is still blank and seedText yields a value.
    LaunchedEffect(feeRead) {
        if (!feeSeeded && feeRate.isBlank()) {
            FeeSeed.seedText(feeRead.estimates)?.let { feeRate = it; feeSeeded = true }
        }
    }

    // Address for the selected address kind; blank counts as none.
    val spendAddress = addressKind.resolveAddress(addresses)?.takeIf { it.isNotEmpty() }

    // Balances of the spend address, summed per "<block>:<tx>" id.
    var holdings by remember(network, spendAddress) {
        // Because this remember is keyed, holdings resets to an empty list whenever the network or
        // spend address changes, so balances from the previous address are dropped while the new
        // fetch runs.
        mutableStateOf<List<AlkaneBalance>>(emptyList())
    }
    LaunchedEffect(network, spendAddress) {
        // Hydration runs before the address check, so token names load even when there is no spend
        // address to fetch balances for.
        TokenNamesCache.hydrate(network)
        // With no address, holdings stays empty and the available label keeps showing the loading
        // text.
        val addr = spendAddress ?: return@LaunchedEffect
        try {
            val bal = fetchAlkaneBalances(network, addr)
            // Merge by id; an unparseable amount counts as zero.
            val map = HashMap<String, BigInteger>()
            // Each id's amounts are summed. Later, ids whose total is zero or less are filtered
            // out, and each AlkaneBalance is rebuilt with only the id and the summed amount, its
            // other two fields blank.
            for (entry in bal) {
                // For example, entries "2:0" = "100" and "2:0" = "50" merge to 150, and an entry
                // "abc" adds zero instead of failing the whole fetch.
                val n = runCatching { BigInteger(entry.amount) }.getOrNull() ?: BigInteger.ZERO
                map.merge(entry.id, n) { a, b -> a.add(b) }
            }
            // Encode back into the FFI shape with the merged amount.
            holdings = map.entries
                .filter { it.value > BigInteger.ZERO }
                .map { AlkaneBalance(it.key, it.value.toString(), "", "") }
        } catch (e: Throwable) {
            // A failed fetch keeps the previous holdings.
        }
    }

    // Auto-suggest a minOut on amountIn edit if the user hasn't typed
    // one: the amount less the max slippage setting (capped at 50%).
    val ctx = LocalContext.current
    // Runs on every amountIn change, including the first composition with a drafted amount. Once a
    // suggestion is written, minOut is no longer "0", so later amount edits leave it alone until
    // the user clears it.
    LaunchedEffect(amountIn) {
        if (minOut == "0" || minOut.isBlank()) {
            val inputParsed = amountIn.trim().toDoubleOrNull()
            if (inputParsed != null && inputParsed > 0.0) {
                // For example, amount "10" with a 5% setting gives 10 × 0.95 = 9.5, and "%.8f"
                // yields "9.50000000", trimmed to "9.5". An 80% setting is capped at 0.5, giving
                // 5. Amount "1" at 0% gives "1.00000000", then "1.", then "1".
                val raw = inputParsed * (1.0 - (SwapPrefs.maxSlippagePct(ctx) / 100.0).coerceIn(0.0, 0.5))
                minOut = String.format(Locale.ROOT, "%.8f", raw).trimEnd('0').trimEnd('.')
            }
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The whole screen scrolls as one column, so the review card and the preview content in
        // the Quoted branch scroll together with the header.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(top = 56.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Always calls onBack directly, whatever the current stage; it does not step back
                // from Quoted to Form.
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Spacer(Modifier.width(4.dp))
                Text(
                    stringResource(R.string.swap_title),
                    color = textPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(Modifier.height(8.dp))
            // The network line is shown in every stage, so the network is visible while reviewing
            // as well as while editing.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.swap_network_label, label(network)),
                    color = textFaded,
                    fontSize = 12.sp,
                )
                // Any network other than mainnet gets a visible test pill.
                if (network != FfiNetwork.MAINNET) {
                    Spacer(Modifier.width(8.dp))
                    Text(
                        stringResource(R.string.swap_test_pill),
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
            Spacer(Modifier.height(16.dp))

            // The stage is captured in `s` so smart casts give access to Failed.message and the
            // Quoted payload inside their branches.
            when (val s = stage) {
                is SwapStage.Form, is SwapStage.Failed -> {
                    // ── FROM ──
                    Text(stringResource(R.string.swap_from_section), color = textFaded, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                    // Known-token quick-pick row above the manual block:tx inputs.
                    KnownTokenChips(network = network) { (b, t) ->
                        fromBlock = b; fromTx = t
                    }
                    // FROM block and tx are free text; the Number keyboard is only a hint, and the
                    // actual check is toUIntOrNull/toULongOrNull further down, which disables
                    // quoting on anything that does not parse.
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        OutlinedTextField(
                            value = fromBlock,
                            onValueChange = { fromBlock = it },
                            label = { Text("block") },
                            modifier = Modifier.weight(1f),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                        )
                        OutlinedTextField(
                            value = fromTx,
                            onValueChange = { fromTx = it },
                            label = { Text("tx") },
                            modifier = Modifier.weight(1f),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                        )
                    }
                    // Inline name preview for the typed from-id.
                    NamePreview(network, fromBlock, fromTx)
                    Spacer(Modifier.height(4.dp))
                    // The swap button trades only the two id pairs; amountIn and minOut keep their
                    // text and are then rescaled at the new sides' decimals.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // The temporaries hold the TO values before they are overwritten; without
                        // them both sides would end up as the old FROM pair.
                        IconButton(onClick = {
                            val tb = toBlock; val tt = toTx
                            toBlock = fromBlock; toTx = fromTx
                            fromBlock = tb; fromTx = tt
                        }) {
                            Icon(Icons.Filled.SwapVert, contentDescription = "swap from/to")
                        }
                    }
                    Spacer(Modifier.height(4.dp))
                    // ── TO ──
                    Text(stringResource(R.string.swap_to_section), color = textFaded, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                    // A chip writes the TO block and tx in one step, replacing whatever was typed.
                    KnownTokenChips(network = network) { (b, t) -> toBlock = b; toTx = t }
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        OutlinedTextField(
                            value = toBlock,
                            onValueChange = { toBlock = it },
                            label = { Text("block") },
                            modifier = Modifier.weight(1f),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                        )
                        OutlinedTextField(
                            value = toTx,
                            onValueChange = { toTx = it },
                            label = { Text("tx") },
                            modifier = Modifier.weight(1f),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                        )
                    }
                    NamePreview(network, toBlock, toTx)

                    Spacer(Modifier.height(10.dp))
                    // ── AMOUNT — entered in the FROM token's own units; the min-out in the TO
                    //    token's. Each is scaled by that token's signing decimals. ──
                    val fromUnknownLabel = stringResource(R.string.swap_unknown_token_label)
                    // The lookup key is the raw typed text, so it only matches the cache when the
                    // fields hold the exact "block:tx" form. The unknown label is reused as the
                    // fallback for both sides.
                    val fromSymbol = TokenNamesCache.lookup(network, "$fromBlock:$fromTx")?.symbol
                        ?.takeIf { it.isNotEmpty() } ?: fromUnknownLabel
                    val toSymbol = TokenNamesCache.lookup(network, "$toBlock:$toTx")?.symbol
                        ?.takeIf { it.isNotEmpty() } ?: fromUnknownLabel
                    // The form parses and formats with signingDecimals, while SwapQuoteCard
                    // further down uses TokenNamesCache.decimals for the review amounts.
                    val fromDecimals = TokenNamesCache.signingDecimals(network, "$fromBlock:$fromTx")
                    val toDecimals = TokenNamesCache.signingDecimals(network, "$toBlock:$toTx")
                    OutlinedTextField(
                        value = amountIn,
                        onValueChange = { amountIn = it },
                        label = { Text("amount ($fromSymbol)") },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Next,
                        ),
                        singleLine = true,
                    )
                    // Available FROM balance, labelled by symbol, with a MAX shortcut.
                    val maxId = "$fromBlock:$fromTx"
                    // Matched by exact id string against the merged holdings; no match together
                    // with non-empty holdings means the token is not held.
                    val maxEntry = holdings.firstOrNull { it.id == maxId }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 4.dp, top = 4.dp, end = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // There are three cases. A matching entry shows its formatted amount.
                        // Loaded holdings without this id show zero. Empty holdings show loading,
                        // which also covers a missing address, a failed first fetch, or an address
                        // holding nothing.
                        val availableLabel = when {
                            maxEntry != null -> stringResource(
                                R.string.swap_available_format,
                                formatTokenAmount(maxEntry.amount, fromDecimals, maxId), fromSymbol,
                            )
                            holdings.isNotEmpty() ->
                                stringResource(R.string.swap_available_zero, fromSymbol)
                            else -> stringResource(R.string.swap_available_loading)
                        }
                        Text(availableLabel, color = textFaded, fontSize = 11.sp)
                        // The amount string was produced by BigInteger.toString during the merge,
                        // so BigDecimal parses it. For example, "150000000" at 8 decimals moves to
                        // 1.50000000 and strips to "1.5".
                        if (maxEntry != null && maxEntry.amount != "0") {
                            TextButton(
                                onClick = {
                                    amountIn = BigDecimal(maxEntry.amount).movePointLeft(fromDecimals)
                                        .stripTrailingZeros().toPlainString()
                                },
                                contentPadding = androidx.compose.foundation.layout.PaddingValues(
                                    horizontal = 6.dp, vertical = 0.dp,
                                ),
                            ) { Text(stringResource(R.string.swap_max_button)) }
                        }
                    }
                    AmountPreview(input = amountIn, decimals = fromDecimals)

                    Spacer(Modifier.height(10.dp))
                    OutlinedTextField(
                        value = minOut,
                        onValueChange = { minOut = it },
                        label = { Text("min amount out ($toSymbol)") },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Next,
                        ),
                        singleLine = true,
                    )
                    // The min-out preview scales at the TO token's decimals, not the FROM token's.
                    AmountPreview(input = minOut, decimals = toDecimals)

                    Spacer(Modifier.height(10.dp))
                    // Picking a chip also marks the fee as chosen, so the seed effect leaves it
                    // alone.
                    FeeRateChips(feeRate, { feeRate = it; feeSeeded = true }, feeRead.estimates)
                    // With no estimate and no typed rate the user has to pick a fee.
                    if (FeeSeed.parse(feeRate) == null && feeRead.unavailable) {
                        FeePickRequiredNote()
                    }
                    OutlinedTextField(
                        value = feeRate,
                        onValueChange = { feeRate = it; feeSeeded = true },
                        label = { Text("fee rate (sats/vB)") },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Next,
                        ),
                        singleLine = true,
                    )
                    // Failed reuses the form branch, so the error appears under the user's
                    // existing values, which live in their own state rather than in the stage.
                    if (s is SwapStage.Failed) {
                        Spacer(Modifier.height(12.dp))
                        CopyableErrorText(s.message, stringResource(R.string.swap_failed_title))
                    }
                    Spacer(Modifier.height(20.dp))

                    // Block parses as UInt and tx as ULong; blank, negative, fractional or
                    // overflowing text gives null.
                    val fromBInt = fromBlock.toUIntOrNull()
                    val fromTInt = fromTx.toULongOrNull()
                    val toBInt = toBlock.toUIntOrNull()
                    val toTInt = toTx.toULongOrNull()
                    // Non-null only when FeeSeed can parse the field; canQuote additionally
                    // requires a value above zero.
                    val feeInt = FeeSeed.parse(feeRate)
                    // The amount scales at the FROM token's decimals, the min-out at the TO
                    // token's; an unparseable value is null and blocks quoting.
                    val rawAmountIn = parseTokenAmount(amountIn, fromDecimals)
                    // Unlike the amount, a min-out of "0" still passes, so quoting with no minimum
                    // is allowed.
                    val rawMinOut = parseTokenAmount(minOut, toDecimals)
                    // The addresses must exist, all four ids must parse, the amount must be
                    // non-zero, the min-out must be parsable and the fee must be positive. The
                    // flag is also passed into SwapActions.quote along with the values.
                    val canQuote = addresses != null &&
                        fromBInt != null && fromTInt != null &&
                        toBInt != null && toTInt != null &&
                        rawAmountIn != null && rawAmountIn != "0" &&
                        rawMinOut != null &&
                        feeInt != null && feeInt > 0.0f

                    // A pending approve hold for this pair is shown and disables quoting.
                    val approveKey = ApproveHold.swap("LEGACY", "$fromBInt:$fromTInt", "$toBInt:$toTInt")
                    // The key uses the parsed numbers, so typed "02:0" and "2:0" give the same key
                    // "2:0" for the pair.
                    val holdSent = approveHoldOf(approveKey)
                    if (holdSent != null) {
                        ApproveHoldCard(approveKey, holdSent)
                        Spacer(Modifier.height(12.dp))
                    }
                    // Enabled only when the inputs are valid and no hold is pending for this pair;
                    // whatever stage quote reports is written back through the trailing lambda.
                    FilledTonalButton(
                        onClick = {
                            SwapActions.quote(
                                canQuote, addresses, holdSent, getPhrase, ctx, scope,
                                fromBInt, fromTInt, toBInt, toTInt, network,
                                rawAmountIn, rawMinOut, feeInt, ffiKind, ffiSubaccount,
                            ) { stage = it }
                        },
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                        enabled = canQuote && holdSent == null,
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.filledTonalButtonColors(
                            containerColor = primaryFill,
                            contentColor = onPrimary,
                        ),
                    ) { Text(stringResource(R.string.swap_quote_button)) }
                }

                is SwapStage.Quoting -> {
                    // Shown while stage is Quoting; the form fields stay in their own state, so
                    // they are intact on return to Form.
                    SwapLoading(stringResource(R.string.swap_loading_quoting))
                }

                is SwapStage.Quoted -> {
                    // Everything here comes from the Quoted payload, not the form. onEdit returns
                    // to Form with the earlier inputs unchanged. The pending label falls back to
                    // the raw id rather than the unknown label. Every txid reported through
                    // onMaybeSent is recorded as a pending entry.
                    TxPreviewHost(
                        network = network,
                        psbtHex = s.quote.psbtHex,
                        approveLabel = stringResource(R.string.swap_sign_broadcast_button),
                        onEdit = { stage = SwapStage.Form },
                        broadcast = {
                            SwapActions.broadcast(addresses, network, s, ffiKind, ffiSubaccount)
                        },
                        label = ctx.getString(
                            R.string.swap_pending_label_format,
                            TokenNamesCache.lookup(network, "${s.from.block}:${s.from.tx}")?.symbol?.takeIf { it.isNotEmpty() } ?: "${s.from.block}:${s.from.tx}",
                            TokenNamesCache.lookup(network, "${s.to.block}:${s.to.tx}")?.symbol?.takeIf { it.isNotEmpty() } ?: "${s.to.block}:${s.to.tx}",
                        ),
                        onBroadcasted = onBroadcasted,
                        quoteHeader = { SwapQuoteCard(s.quote, s.from, s.to, s.amountIn, network) },
                        onSent = onSent,
                        failureIds = ApproveIds(ownUnsigned = listOf(s.quote.unsignedTxid)),
                        onMaybeSent = { txids -> txids.forEach { SwapActions.pendingEntry(it, s) } },
                    )
                }

                is SwapStage.Broadcasting -> {
                    SwapLoading(stringResource(R.string.swap_loading_broadcasting))
                }

                is SwapStage.Sent -> {
                    // Nothing to show once the swap is sent.
                }
            }
        }
    }
}

/**
 * A centred snowflake and caption, pushed 60dp below the header, used for both the quoting and
 * broadcasting stages.
 */
@Composable
private fun SwapLoading(label: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 60.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DalbenoSnowflake(size = 56.dp, glow = false)
        Spacer(Modifier.height(12.dp))
        Text(label, color = textMuted)
    }
}

/**
 * Review summary for a Quoted stage. The amount in comes from the stage, while the minimum out,
 * network fee, change and input count come from the quote itself. A typed min-out is therefore
 * shown only as far as the quote reflects it. Fee and change are shown as sats strings.
 */
@Composable
private fun SwapQuoteCard(
    quote: SwapQuote,
    from: AlkaneId,
    to: AlkaneId,
    amountIn: String,
    network: FfiNetwork,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(glass)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val fromKey = "${from.block}:${from.tx}"
        val toKey = "${to.block}:${to.tx}"
        // A token with no cached symbol shows its "block:tx" key here, not the unknown label used
        // on the form.
        val fromSymbol = TokenNamesCache.lookup(network, fromKey)?.symbol?.takeIf { it.isNotEmpty() } ?: fromKey
        val toSymbol   = TokenNamesCache.lookup(network, toKey)?.symbol?.takeIf { it.isNotEmpty() } ?: toKey
        // Each amount renders in the token's own units, at its own decimals.
        val fromDecimals = TokenNamesCache.decimals(network, fromKey)
        val toDecimals = TokenNamesCache.decimals(network, toKey)
        Text(stringResource(R.string.swap_review_label), color = textMuted, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        SwapRow(stringResource(R.string.swap_review_from), fromSymbol)
        SwapRow(
            stringResource(R.string.swap_review_amount_in),
            stringResource(
                R.string.swap_amount_with_symbol_format,
                formatTokenAmount(amountIn, fromDecimals, fromKey), fromSymbol,
            ),
        )
        SwapRow(stringResource(R.string.swap_review_to), toSymbol)
        SwapRow(
            stringResource(R.string.swap_review_min_out),
            stringResource(
                R.string.swap_amount_with_symbol_format,
                formatTokenAmount(quote.minAmountOut, toDecimals, toKey), toSymbol,
            ),
        )
        SwapRow(stringResource(R.string.swap_review_network_fee), stringResource(R.string.swap_review_sats_format, quote.feeSats.toString()))
        SwapRow(stringResource(R.string.swap_review_change), stringResource(R.string.swap_review_sats_format, quote.changeSats.toString()))
        SwapRow(stringResource(R.string.swap_review_inputs), quote.numInputs.toString())
    }
}

/**
 * Label on the left, value on the right in the mono font; the row spreads to full width with
 * SpaceBetween.
 */
@Composable
private fun SwapRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, color = textMuted, fontSize = 13.sp)
        Text(
            value,
            color = frostBright,
            fontSize = 13.sp,
            fontFamily = dalbenoMono,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Tokens for the swap quick-pick row as block:tx. The labels are
 * fallbacks; a known symbol from TokenNamesCache replaces them.
 */
private val KNOWN_TOKENS: List<Pair<String, Pair<String, String>>> = listOf(
    "DIESEL" to ("2" to "0"),
    "frBTC"  to ("32" to "0"),
    "FIRE"   to ("2" to "77623"),
    "FUEL"   to ("4" to "7000"),
    "frUSD"  to ("4" to "8201"),
)

/**
 * Row of token chips that drop their (block, tx) into the adjacent fields.
 */
@Composable
private fun KnownTokenChips(
    network: FfiNetwork,
    onPick: (Pair<String, String>) -> Unit,
) {
    // The chips sit in a plain Row without scrolling, one chip for each KNOWN_TOKENS entry.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The list is the same for every network; only the displayed label depends on the network,
        // through the cache lookup.
        for ((sym, ids) in KNOWN_TOKENS) {
            // Prefer the cached symbol for this id; fall back to the
            // built-in label.
            val live = TokenNamesCache.lookup(network, "${ids.first}:${ids.second}")
            // An entry with a blank symbol also falls back to the built-in label.
            val label = live?.symbol?.takeIf { it.isNotEmpty() } ?: sym
            AssistChip(
                onClick = { onPick(ids) },
                label = { Text(label, fontSize = 12.sp) },
            )
        }
    }
}

/**
 * Raw base-unit preview beneath an amount field, scaled by the token's decimals. An unparseable
 * entry shows an error instead. Blank input renders nothing.
 */
@Composable
private fun AmountPreview(input: String, decimals: Int) {
    // Returning early keeps an empty field from showing an invalid-amount error.
    if (input.isBlank()) return
    val raw = parseTokenAmount(input, decimals)
    // The decimals count appears in both messages, so the user can see what precision the field is
    // parsed at.
    val (text, isError) = when {
        raw == null -> stringResource(R.string.swap_amount_invalid, decimals) to true
        else -> stringResource(R.string.swap_amount_raw_preview, raw, decimals) to false
    }
    Text(
        text,
        color = if (isError) danger else textFaded,
        fontSize = 11.sp,
        modifier = Modifier.padding(start = 4.dp, top = 2.dp),
    )
}

/**
 * Inline name preview under a block:tx pair. Shows symbol and/or name
 * from the TokenNamesCache, the raw id when the entry has neither, and
 * an unknown hint when there is no entry.
 */
@Composable
private fun NamePreview(
    network: FfiNetwork,
    block: String,
    tx: String,
) {
    val key = "$block:$tx"
    // The key is the raw text of the fields, so leading zeros or spaces turn a known id into the
    // unknown hint.
    val entry = TokenNamesCache.lookup(network, key)
    // Order matters. Both-empty is checked first, so the symbol branch never gets an empty symbol
    // from it. For example, symbol "FIRE" with name "" shows the symbol alone, and symbol "" with
    // name "Fire" reaches the name-only branch.
    val text = when {
        entry == null -> stringResource(R.string.swap_name_preview_unknown)
        entry.symbol.isEmpty() && entry.name.isEmpty() ->
            stringResource(R.string.swap_name_preview_id, key)
        entry.symbol == entry.name || entry.name.isEmpty() ->
            stringResource(R.string.swap_name_preview_symbol, entry.symbol)
        entry.symbol.isEmpty() -> stringResource(R.string.swap_name_preview_name, entry.name)
        else -> stringResource(R.string.swap_name_preview_full, entry.symbol, entry.name)
    }
    // Unknown ids are drawn faded; any cache hit, even one showing only the raw id, uses the
    // brighter colour.
    Text(
        text,
        color = if (entry == null) textFaded else frostBright,
        fontSize = 11.sp,
        modifier = Modifier.padding(start = 4.dp, top = 2.dp),
    )
}

/**
 * The when is an expression with no else, so the compiler requires a branch for every FfiNetwork
 * value; a new network needs its own label here.
 */
@Composable
private fun label(network: FfiNetwork): String = when (network) {
    FfiNetwork.MAINNET -> stringResource(R.string.network_label_mainnet)
    FfiNetwork.SIGNET -> stringResource(R.string.network_label_signet)
    FfiNetwork.REGTEST -> stringResource(R.string.network_label_regtest)
    FfiNetwork.DEVNET -> stringResource(R.string.network_label_devnet)
    FfiNetwork.TESTNET4 -> stringResource(R.string.network_label_testnet4)
}
