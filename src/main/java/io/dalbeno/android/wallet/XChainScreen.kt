/*
 * Runs a cross-chain swap that turns a non-BTC source asset into native BTC, taking the user from
 * picking an asset to paying the deposit and following its progress. XChainScreen keeps all state
 * in remembered Compose state and picks a subview by phase: ChoosePair, then Quoting, then
 * Deposit, then Tracker. Editing the amount or the pair triggers a debounced quote, and creating
 * the exchange needs a live quote and moves to Deposit. While in Deposit or Tracker, a polling
 * effect fetches status every 15 seconds, moves to Tracker once the stage leaves AWAITING_DEPOSIT,
 * and stops at a terminal stage. ProgressStrip draws each stage by its rank from stageOrder.
 */
package io.dalbeno.android.wallet

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.XChainAssetLeafFfi
import uniffi.dalbeno_wallet_ffi.XChainExchangeFfi
import uniffi.dalbeno_wallet_ffi.XChainQuoteFfi
import uniffi.dalbeno_wallet_ffi.XChainStageFfi
import uniffi.dalbeno_wallet_ffi.XChainStatusFfi
import uniffi.dalbeno_wallet_ffi.allowedXchainTickers
import uniffi.dalbeno_wallet_ffi.createXchain
import uniffi.dalbeno_wallet_ffi.eip681Deeplink
import uniffi.dalbeno_wallet_ffi.getXchainStatus
import uniffi.dalbeno_wallet_ffi.listXchainAssets
import uniffi.dalbeno_wallet_ffi.quoteXchain

/**
 * Source-asset tickers offered by the cross-chain flow: every allowed
 * ticker except BTC, lowercased. Falls back to a fixed list if the
 * lookup fails.
 */
val XCHAIN_SOURCE_TICKERS: List<String> = try {
    // BTC is dropped because the quote and create calls always use btc as the destination.
    // Lowercasing matters because XChainScreen filters asset tickers with an exact, case-sensitive
    // match against this list, so "USDT" becomes "usdt".
    allowedXchainTickers()
        .filter { !it.equals("btc", ignoreCase = true) }
        .map { it.lowercase(Locale.ROOT) }
} catch (t: Throwable) {
    // Any Throwable from the lookup lands here, so the screen still gets a source list if the
    // ticker call itself fails.
    listOf("eth", "usdt", "usdc")
}

/** Stage progression used by the deposit-phase + tracker-phase progress strips. */
private val STAGE_STEPS: List<Pair<XChainStageFfi, String>> = listOf(
    XChainStageFfi.AWAITING_DEPOSIT to "Waiting for deposit",
    XChainStageFfi.DEPOSIT_SEEN to "Confirming",
    XChainStageFfi.EXCHANGING to "Exchanging",
    XChainStageFfi.SENDING to "Sending",
    XChainStageFfi.COMPLETED to "Done",
)

/**
 * Hosts the whole swap flow. walletAddress and btcReceiveAddress go to createXchain as the wallet
 * identity and the BTC payout address. refundAddressFallback fills the refund field each time a
 * source asset is picked.
 */
@Composable
fun XChainScreen(
    walletAddress: String,
    btcReceiveAddress: String,
    refundAddressFallback: String,
    onDismiss: () -> Unit = {},
) {
    val ctx = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()

    // Phase + picked pair.
    val phaseState = remember { mutableStateOf(XChainPhase.ChoosePair) }
    // The MutableState object is kept alongside the delegate so it can be passed to
    // xChainCancelFlow, which writes it from outside this function. The same pattern holds for the
    // error, amount, quote and exchange states.
    var phase by phaseState
    var assets by remember { mutableStateOf<List<XChainAssetLeafFfi>>(emptyList()) }
    val loadErrorState = remember { mutableStateOf<String?>(null) }
    var loadError by loadErrorState
    var pickedFrom by remember { mutableStateOf<XChainAssetLeafFfi?>(null) }

    // Amount + refund defaults.
    val amountInputState = remember { mutableStateOf("") }
    var amountInput by amountInputState
    var refundInput by remember { mutableStateOf("") }

    // Quote (debounced).
    val quoteState = remember { mutableStateOf<XChainQuoteFfi?>(null) }
    var quote by quoteState
    var isQuoting by remember { mutableStateOf(false) }

    // Exchange + status (live).
    val exchangeState = remember { mutableStateOf<XChainExchangeFfi?>(null) }
    var exchange by exchangeState
    var status by remember { mutableStateOf<XChainStatusFfi?>(null) }

    // ─── debounced quote when the amount or picked pair changes ───
    LaunchedEffect(amountInput, pickedFrom?.ticker, pickedFrom?.network) {
        // Keyed on the amount and the picked ticker and network, so any edit restarts this effect
        // and cancels the previous run. Typing "0.5" and then "0.55" within 500 ms cancels the
        // first run during its delay, and only "0.55" is quoted.
        val from = pickedFrom ?: return@LaunchedEffect
        val raw = amountInput.trim()
        // Blank or non-numeric input such as "." clears the quote and the spinner without calling
        // the provider. The raw trimmed string, not the parsed double, is what gets sent.
        if (raw.isEmpty() || raw.toDoubleOrNull() == null) {
            quote = null
            isQuoting = false
            return@LaunchedEffect
        }
        // The old quote is cleared at once so that the Create button, which only renders with a
        // quote, vanishes while the new rate is pending.
        quote = null
        delay(500)
        // The spinner is turned on only after the debounce, so keystrokes that get superseded
        // never flash it.
        isQuoting = true
        loadError = null
        try {
            // The destination ticker and network are both fixed to "btc".
            quote = quoteXchain(
                from.ticker,
                from.network,
                "btc",
                "btc",
                raw,
            )
        } catch (t: Throwable) {
            quote = null
            loadError = t.message ?: "quote error"
        } finally {
            // Resets the spinner whether the request succeeds or fails.
            isQuoting = false
        }
    }

    // ─── Load the curated asset list once on entry ───
    LaunchedEffect(Unit) {
        try {
            // Keeps only the assets whose ticker is in XCHAIN_SOURCE_TICKERS. On failure the list
            // stays empty, and ChoosePairPhase shows the error instead of its spinner.
            assets = listXchainAssets("").filter {
                it.ticker in XCHAIN_SOURCE_TICKERS
            }
        } catch (t: Throwable) {
            loadError = t.message ?: "list error"
        }
    }

    Column(
        Modifier.fillMaxSize().background(frost).padding(16.dp),
    ) {
        DisclosureBanner()
        Spacer(Modifier.height(16.dp))

        when (phase) {
            XChainPhase.ChoosePair -> {
                // Each pick resets the refund field to the fallback address, replacing any earlier
                // edit, before switching to Quoting.
                ChoosePairPhase(
                    assets = assets,
                    loadError = loadError,
                    onPick = { asset ->
                        pickedFrom = asset
                        refundInput = refundAddressFallback
                        phase = XChainPhase.Quoting
                    },
                    onClose = onDismiss,
                )
            }
            XChainPhase.Quoting -> {
                // Quoting is only entered through onPick, which sets pickedFrom first.
                val from = pickedFrom!!
                QuotingPhase(
                    from = from,
                    amount = amountInput,
                    onAmountChange = { amountInput = it },
                    refund = refundInput,
                    onRefundChange = { refundInput = it },
                    quote = quote,
                    quoting = isQuoting,
                    onCreate = {
                        scope.launch {
                            // State is re-read when the coroutine runs, so a quote that was
                            // cleared by an amount edit after the tap stops the create call.
                            val picked = pickedFrom ?: return@launch
                            if (quote == null) return@launch
                            loadError = null
                            try {
                                // Passing the quoteId ties the new exchange to the rate the user
                                // saw.
                                val created = createXchain(
                                    walletAddress,
                                    picked.ticker,
                                    picked.network,
                                    "btc",
                                    "btc",
                                    amountInput.trim(),
                                    btcReceiveAddress,
                                    refundInput.trim(),
                                    quote!!.quoteId,
                                )
                                // The exchange is stored before the phase changes, because the
                                // Deposit branch dereferences it and the polling effect is keyed
                                // on its id.
                                exchange = created
                                XChainCache.refreshOne(ctx, created.exchangeId)
                                phase = XChainPhase.Deposit
                            } catch (t: Throwable) {
                                // A failure whose message is null leaves loadError null, so
                                // nothing is shown and the screen stays on Quoting.
                                loadError = t.message
                            }
                        }
                    },
                    onBack = { phase = XChainPhase.ChoosePair },
                )
            }
            XChainPhase.Deposit -> {
                // Deposit is only set after a successful create has stored both the exchange and
                // the picked asset.
                val from = pickedFrom!!
                val ex = exchange!!
                DepositPhase(
                    ctx = ctx,
                    from = from,
                    exchange = ex,
                    status = status,
                    onCopyAddress = { clipboard.setText(AnnotatedString(exchange!!.depositAddress)) },
                    onOpenWallet = { walletApp ->
                        val info = evmTokenInfoFor(pickedFrom!!.ticker, pickedFrom!!.network)
                        if (info != null) {
                            // The link is built only when evmTokenInfoFor returns token info for
                            // the picked ticker and network. It carries the deposit address, the
                            // amountIn the provider asked for, the chain id, and the token
                            // contract and decimals.
                            val uri = eip681Deeplink(
                                exchange!!.depositAddress,
                                exchange!!.amountIn,
                                pickedFrom!!.evmChainId,
                                info.contract,
                                info.decimals,
                            )
                            // An empty result from the link builder means no wallet is launched.
                            if (uri.isNotEmpty()) {
                                tryLaunchWallet(ctx, walletApp, uri)
                            }
                        }
                    },
                    onPoll = {
                        scope.launch {
                            // A manual check runs the same fetch as the background loop, but once,
                            // so a tap can move to Tracker before the next 15-second tick.
                            val exchangeId = exchange?.exchangeId ?: return@launch
                            try {
                                val st = getXchainStatus(exchangeId)
                                status = st
                                XChainCache.refreshOne(ctx, exchangeId)
                                // Moves only forward, from Deposit to Tracker, and only once the
                                // provider reports any stage other than AWAITING_DEPOSIT.
                                if (st.stage != XChainStageFfi.AWAITING_DEPOSIT &&
                                    phase == XChainPhase.Deposit
                                ) {
                                    phase = XChainPhase.Tracker
                                }
                            } catch (_: Throwable) {
                                // Transient; the background poll keeps running.
                            }
                        }
                    },
                    onCancel = {
                        // The provider cancels the exchange; clearing it also ends the polling
                        // effect. A failed cancel leaves the deposit on screen.
                        scope.launch { xChainCancelFlow(exchangeState, phaseState, quoteState, amountInputState, loadErrorState) }
                    },
                )
            }
            XChainPhase.Tracker -> {
                val ex = exchange!!
                TrackerPhase(
                    ctx = ctx,
                    exchangeId = ex.exchangeId,
                    status = status,
                    onClose = onDismiss,
                )
            }
            XChainPhase.History -> {
                // Nothing is rendered for this phase here.
            }
        }

        // Errors from loading, quoting, creating or canceling show below whichever phase is active.
        loadError?.let { error ->
            Spacer(Modifier.height(8.dp))
            // Shown in fire color under the active phase until a later quote or create attempt
            // clears it.
            Text(error, color = fire, style = MaterialTheme.typography.bodySmall)
        }
    }

    // Bootstrap status polling when entering Deposit / Tracker phase.
    LaunchedEffect(phase, exchange?.exchangeId) {
        // The keys make the effect restart on the move from Deposit to Tracker. The running loop
        // is cancelled and a new one fetches at once. In other phases, or with no exchange,
        // nothing polls.
        if (phase != XChainPhase.Deposit && phase != XChainPhase.Tracker) return@LaunchedEffect
        val exchangeId = exchange?.exchangeId ?: return@LaunchedEffect
        // The loop ends only at a terminal stage or when Compose cancels the effect because the
        // keys change or the screen leaves composition.
        while (true) {
            try {
                val st = getXchainStatus(exchangeId)
                status = st
                // Best-effort refresh of the cached record for this exchange.
                XChainCache.refreshOne(ctx, exchangeId)
                // phase is read from state inside the coroutine, so this sees the current value
                // even after a manual poll has already switched to Tracker.
                if (st.stage != XChainStageFfi.AWAITING_DEPOSIT &&
                    phase == XChainPhase.Deposit
                ) {
                    phase = XChainPhase.Tracker
                }
                // HOLD is not terminal, so an exchange on hold keeps being polled.
                if (isTerminal(st.stage)) break
            } catch (_: Throwable) {
                // Transient; keep polling.
            }
            // The wait also follows a failed fetch, so errors retry at the same 15-second pace.
            delay(15_000)
        }
    }
}

// ───────────────────────── Subviews ─────────────────────────

@Composable
private fun DisclosureBanner() {
    // A fixed notice shown above every phase, warning that funds pass through an external
    // provider.
    Box(
        Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(12.dp))
            .padding(12.dp),
    ) {
        Column {
            Text(
                "Third-party cross-chain swap",
                color = textPrimary,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                "Funds are bridged via an external provider — use at your own risk.",
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Lists source assets grouped by ticker, with each ticker expandable to its networks. Tapping a
 * network returns that exact asset leaf through onPick.
 */
@Composable
private fun ChoosePairPhase(
    assets: List<XChainAssetLeafFfi>,
    loadError: String?,
    onPick: (XChainAssetLeafFfi) -> Unit,
    onClose: () -> Unit,
) {
    // groupBy keeps tickers in first-seen order, so the list follows the order returned by the
    // asset lookup.
    val grouped = assets.groupBy { it.ticker }
    // Only one ticker is open at a time. Opening another closes the previous one, and tapping the
    // open one collapses it.
    var expandedTicker by remember { mutableStateOf<String?>(null) }

    Text("Choose source asset", color = textPrimary, style = MaterialTheme.typography.titleMedium)
    Spacer(Modifier.height(8.dp))
    // With no assets, the screen shows the load error if there is one, otherwise a spinner. It
    // returns early, so the Close button is not rendered in this state.
    if (assets.isEmpty()) {
        if (loadError != null) Text(loadError, color = fire) else CircularProgressIndicator(color = frostBright)
        return
    }

    LazyColumn(Modifier.fillMaxWidth()) {
        // Tickers work as stable item keys because they are the grouping keys and are therefore
        // unique.
        items(grouped.keys.toList(), key = { it }) { ticker ->
            val leaves = grouped[ticker].orEmpty()
            Column(Modifier.fillMaxWidth()) {
                // Tapping a ticker toggles its list of networks.
                Text(
                    ticker.uppercase(Locale.ROOT),
                    color = textPrimary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { expandedTicker = if (expandedTicker == ticker) null else ticker }
                        .padding(vertical = 12.dp),
                )
                if (expandedTicker == ticker) {
                    for (leaf in leaves) {
                        Text(
                            ChainBadges.nameFor(leaf.network),
                            color = textMuted,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onPick(leaf) }
                                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                        )
                    }
                }
            }
        }
    }

    Spacer(Modifier.height(8.dp))
    OutlinedButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
        Text("Close")
    }
}

/**
 * A stateless form. The amount, refund, quote and spinner flag are all owned by XChainScreen, and
 * edits flow back through the callbacks.
 */
@Composable
private fun QuotingPhase(
    from: XChainAssetLeafFfi,
    amount: String,
    onAmountChange: (String) -> Unit,
    refund: String,
    onRefundChange: (String) -> Unit,
    quote: XChainQuoteFfi?,
    quoting: Boolean,
    onCreate: () -> Unit,
    onBack: () -> Unit,
) {
    Text(
        "From ${from.ticker.uppercase()} on ${ChainBadges.nameFor(from.network)}",
        color = textPrimary,
        style = MaterialTheme.typography.titleMedium,
    )
    Spacer(Modifier.height(8.dp))
    Text(
        "→ Bitcoin (native)",
        color = frostBright,
        style = MaterialTheme.typography.bodyMedium,
    )

    Spacer(Modifier.height(16.dp))
    OutlinedTextField(
        value = amount,
        onValueChange = onAmountChange,
        label = { Text("Amount") },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
    Spacer(Modifier.height(8.dp))
    OutlinedTextField(
        value = refund,
        onValueChange = onRefundChange,
        label = { Text("Refund address (on ${ChainBadges.nameFor(from.network)})") },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )

    // quoting is true only after the 500 ms debounce in XChainScreen has elapsed and a request is
    // in flight.
    if (quoting) {
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = frostBright,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.size(8.dp))
            Text("Fetching rate…", color = textMuted, style = MaterialTheme.typography.bodySmall)
        }
    }

    // The quote card and the Create button appear only while a quote is present. Since any amount
    // edit clears the quote, exchanges can only be created from a current rate.
    quote?.let { q ->
        Spacer(Modifier.height(16.dp))
        Box(
            Modifier
                .fillMaxWidth()
                .background(glassRaised, RoundedCornerShape(10.dp))
                .padding(12.dp),
        ) {
            Column {
                Text("You'll receive ≈ ${q.estimatedAmountTo} BTC", color = textPrimary)
                Spacer(Modifier.height(4.dp))
                // The min and max limits are shown for the user but are not checked against the
                // amount here.
                Text("Min ${q.minAmountFrom} · Max ${q.maxAmountFrom}", color = textMuted)
                Spacer(Modifier.height(4.dp))
                Text("ETA: ${q.estimatedEta}", color = textMuted)
                Spacer(Modifier.height(4.dp))
                Text(
                    if (q.fixedRate) "Fixed rate" else "Floating rate",
                    color = textMuted,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        Button(
            onClick = onCreate,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = frostBright),
        ) {
            Text("Create exchange")
        }
    }

    Spacer(Modifier.height(8.dp))
    OutlinedButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
        Text("Back")
    }
}

/**
 * Shows where and how much to send, with optional wallet deep links, progress, a manual status
 * check and cancel. Copy, launch, poll and cancel are all handled by XChainScreen's callbacks.
 */
@Composable
private fun DepositPhase(
    ctx: Context,
    from: XChainAssetLeafFfi,
    exchange: XChainExchangeFfi,
    status: XChainStatusFfi?,
    onCopyAddress: () -> Unit,
    onOpenWallet: (WalletApp) -> Unit,
    onPoll: () -> Unit,
    onCancel: () -> Unit,
) {
    // exchange.amountIn is the amount the provider expects to receive, which may differ from what
    // the user typed.
    Text(
        "Send ${exchange.amountIn} ${from.ticker.uppercase()} to:",
        color = textPrimary,
        style = MaterialTheme.typography.titleSmall,
    )
    Spacer(Modifier.height(8.dp))

    Box(
        Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(8.dp))
            .clickable { onCopyAddress() }
            .padding(12.dp),
    ) {
        Text(
            text = exchange.depositAddress,
            color = textPrimary,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    // A memo is shown, flagged as required, only when the provider returned a non-empty one.
    if (exchange.depositMemo.isNotEmpty()) {
        Spacer(Modifier.height(4.dp))
        Text(
            "Memo (REQUIRED): ${exchange.depositMemo}",
            color = fire,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    Spacer(Modifier.height(12.dp))

    // EIP-681 deep-link buttons — only when the source asset supports them.
    if (from.eip681DeeplinkSupported) {
        // Wallet buttons appear only when the source asset supports EIP-681 links, with one
        // equal-width button for each WalletApp value.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            for (app in WalletApp.values()) {
                Button(
                    onClick = { onOpenWallet(app) },
                    modifier = Modifier.weight(1f),
                ) {
                    Text(app.shortLabel, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
        Spacer(Modifier.height(8.dp))
    }

    // Stage progress strip.
    val stage = status?.stage ?: exchange.stage
    // The latest polled status wins. Before the first poll, the stage from the create response is
    // shown.
    ProgressStrip(stage)

    Spacer(Modifier.height(12.dp))
    OutlinedButton(onClick = onPoll, modifier = Modifier.fillMaxWidth()) { Text("Check status") }
    Spacer(Modifier.height(4.dp))
    OutlinedButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) { Text("Cancel") }
}

/**
 * Shows live progress after the deposit has been seen. Everything except the title and Close waits
 * for the first status and shows a spinner until then.
 */
@Composable
private fun TrackerPhase(
    ctx: Context,
    exchangeId: String,
    status: XChainStatusFfi?,
    onClose: () -> Unit,
) {
    Text("Exchange status", color = textPrimary, style = MaterialTheme.typography.titleMedium)
    Spacer(Modifier.height(8.dp))
    status?.let { st ->
        Text(
            "${st.fromTicker.uppercase()} on ${ChainBadges.nameFor(st.fromNetwork)} → BTC",
            color = frostBright,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(4.dp))
        ProgressStrip(st.stage)
        Spacer(Modifier.height(12.dp))
        Box(
            Modifier
                .fillMaxWidth()
                .background(glassRaised, RoundedCornerShape(10.dp))
                .padding(12.dp),
        ) {
            Column {
                // Transaction hashes appear only once non-empty, so the BTC line shows up when the
                // provider reports the payout transaction.
                if (st.depositTx.txHash.isNotEmpty()) {
                    Text(
                        "Deposit tx: ${st.depositTx.txHash}",
                        color = textPrimary,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                if (st.destinationTx.txHash.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "BTC tx: ${st.destinationTx.txHash}",
                        color = textPrimary,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Spacer(Modifier.height(4.dp))
                Text("Amount out: ${st.amountOut} BTC", color = textPrimary)
            }
        }
    } ?: CircularProgressIndicator(color = frostBright)

    Spacer(Modifier.height(12.dp))
    OutlinedButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
        Text("Close")
    }
}

/**
 * Draws one box per STAGE_STEPS entry and lights every step whose rank is at or below the current
 * stage's rank.
 */
@Composable
private fun ProgressStrip(stage: XChainStageFfi) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for (step in STAGE_STEPS) {
            // With stage EXCHANGING (rank 3), the boxes for ranks 1 to 3 light up and Sending (4)
            // and Done (5) stay dim. A stage with rank -1 or 0 lights none.
            val active = stageOrder(stage) >= stageOrder(step.first)
            val color = if (active) frostBright else hairline
            Box(
                Modifier
                    .weight(1f)
                    .height(28.dp)
                    .background(color, RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = step.second,
                    color = if (active) frost else textMuted,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * Ranks the happy path from 1 to 5. Stages before a deposit rank 0, and failure or pause stages
 * rank -1, so ProgressStrip shows no active step for them.
 */
private fun stageOrder(s: XChainStageFfi): Int = when (s) {
    XChainStageFfi.UNSPECIFIED -> 0
    XChainStageFfi.QUOTED -> 0
    XChainStageFfi.AWAITING_DEPOSIT -> 1
    XChainStageFfi.DEPOSIT_SEEN -> 2
    XChainStageFfi.EXCHANGING -> 3
    XChainStageFfi.SENDING -> 4
    XChainStageFfi.COMPLETED -> 5
    XChainStageFfi.FAILED -> -1
    XChainStageFfi.REFUNDED -> -1
    XChainStageFfi.EXPIRED -> -1
    XChainStageFfi.HOLD -> -1
}

/**
 * COMPLETED, FAILED, REFUNDED and EXPIRED stop the polling loop. HOLD is left out, so polling
 * continues through it.
 */
private fun isTerminal(s: XChainStageFfi) = s == XChainStageFfi.COMPLETED ||
    s == XChainStageFfi.FAILED || s == XChainStageFfi.REFUNDED || s == XChainStageFfi.EXPIRED

/**
 * Tries the chosen wallet first, and if that package has no matching activity, retries the same
 * link with no package so the system can pick any handler.
 */
private fun tryLaunchWallet(ctx: Context, app: WalletApp, uri: String) {
    // setPackage limits resolution to the wallet's package, which throws ActivityNotFoundException
    // when that wallet is not installed.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
        setPackage(app.packageHint)
    }
    try {
        ctx.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        // Fallback: hand off to any handler the OS knows about.
        try {
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (_: ActivityNotFoundException) {
            // No app can handle the link.
        }
    }
}
