/*
 * Shows the deposit step of a cross-chain exchange and keeps it up to date until the exchange
 * finishes. If the caller passes no exchange id, the first effect creates one from the draft and
 * adds an optimistic cache entry. Setting the id restarts a second effect, which polls the status
 * every 15 seconds until the stage is terminal. The latest status fills in the address, memo,
 * amounts and progress strip, and anything still missing falls back to the draft. The draft's
 * direction picks the action: a QR code and wallet button for EVM sources, or send and copy
 * buttons for BTC sources.
 */
package io.dalbeno.android.wallet

import android.content.ActivityNotFoundException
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.ui.DalbenoQrCode
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.hairline
import kotlinx.coroutines.delay
import uniffi.dalbeno_wallet_ffi.XChainStageFfi
import uniffi.dalbeno_wallet_ffi.XChainStatusFfi
import uniffi.dalbeno_wallet_ffi.createXchain
import uniffi.dalbeno_wallet_ffi.eip681Deeplink
import uniffi.dalbeno_wallet_ffi.getXchainStatus

/**
 * "Waiting for your payment" screen:
 *  - disclosure card under the title
 *  - deposit address (tap to copy) and optional memo
 *  - deposit amount / "you receive ~X" / ETA card
 *  - EIP-681 QR code and wallet button when the source is EVM
 *  - send / copy buttons when the source is BTC
 *  - progress strip
 */
@Composable
fun XChainDepositScreen(
    initialExchangeId: String,
    draft: XChainHandoff.Draft,
    onBack: () -> Unit,
    onOpenTxDetail: (String) -> Unit,
    onSendBtc: (String, String) -> Unit = { _, _ -> },
) {
    val ctx = LocalContext.current
    val clip = LocalClipboardManager.current
    // Holds the caller's id, or is filled in by the creation effect. The polling effect is keyed
    // on this value, so assigning it starts polling.
    var exchangeId by remember { mutableStateOf(initialExchangeId) }
    var error by remember { mutableStateOf<String?>(null) }
    // Stays null until the first successful poll, so every value shown from it needs a fallback.
    var status by remember { mutableStateOf<XChainStatusFfi?>(null) }
    // The address row, the amount row and the copy button all set this, and nothing in this screen
    // clears it, so the confirmation stays visible after the first copy.
    var copied by remember { mutableStateOf(false) }

    // Create exchange on first compose if we didn't arrive with
    // one. Then seed the cache with the new exchange.
    LaunchedEffect(Unit) {
        // The Unit key makes this run once for the composition. A caller that already has an id
        // skips creation.
        if (exchangeId.isNotEmpty()) return@LaunchedEffect
        try {
            // The arguments are passed in the order of the draft's own fields, with one empty
            // string between the BTC address and the quote id.
            val result = createXchain(
                draft.walletAddress,
                draft.fromTicker,
                draft.fromNetwork,
                draft.toTicker,
                draft.toNetwork,
                draft.amount,
                draft.btcAddress,
                "",
                draft.quoteId,
            )
            // Assigning the id ends the spinner state below and restarts the polling effect with
            // the new id.
            exchangeId = result.exchangeId
            // The cache entry is built from the creation result rather than a poll, and the
            // creation timestamp is passed twice. That lets the entry exist before the first
            // status poll returns.
            XChainCache.upsertOptimistic(ctx, XChainCacheEntry(
                result.exchangeId,
                draft.walletAddress,
                result.stage.name,
                draft.fromTicker,
                draft.fromNetwork,
                draft.toTicker,
                draft.toNetwork,
                result.amountIn,
                result.estimatedAmountTo,
                result.depositAddress,
                result.depositMemo,
                draft.btcAddress,
                "",   "",   "",
                "",   "",   "",
                result.expiresAtSec.toLong(),
                result.createdAtSec.toLong(),
                result.createdAtSec.toLong(),
                result.providerTag,
            ))
        } catch (t: Throwable) {
            // The failure text uses the exception's message, then its simple class name, then
            // "error". Only creation failures reach here, because poll failures are swallowed
            // below.
            error = ctx.getString(R.string.xchain_create_failed, t.message ?: t::class.simpleName ?: "error")
        }
    }

    // Poll every 15s until terminal.
    LaunchedEffect(exchangeId) {
        // Before creation finishes the id is empty. Returning here leaves this effect idle until
        // the new id restarts it.
        if (exchangeId.isEmpty()) return@LaunchedEffect
        while (true) {
            try {
                // Each pass fetches the status, publishes it to the UI and refreshes the cached
                // entry for the same id, in that order.
                val s = getXchainStatus(exchangeId)
                status = s
                XChainCache.refreshOne(ctx, exchangeId)
                // The loop breaks before the delay, so a terminal stage ends polling at once.
                // Compose also cancels the loop when the screen leaves or the id changes.
                if (isTerminalUi(s.stage)) break
            } catch (_: Throwable) {
                // Keep polling — transient.
            }
            // The wait runs after both successful and failed fetches, so a failing backend is
            // retried every 15 seconds with no limit on attempts.
            delay(15_000)
        }
    }

    val direction = draft.direction
    // A null result means no known token mapping for this ticker and network. The EVM branch then
    // shows the unsupported-pair card instead of a QR code.
    val tokenInfo = evmTokenInfoFor(draft.fromTicker, draft.fromNetwork)

    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = ctx.getString(R.string.cd_back)) }
            Spacer(Modifier.padding(start = 4.dp))
            Text(stringResource(R.string.xchain_deposit_title), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold, color = textPrimary)
        }

        Spacer(Modifier.height(8.dp))

        // Disclosure card.
        Box(Modifier.fillMaxWidth().background(glassRaised, RoundedCornerShape(12.dp)).padding(12.dp)) {
            Column {
                Text(stringResource(R.string.xchain_disclosure_title), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold, color = textPrimary)
                Spacer(Modifier.height(4.dp))
                Text(stringResource(R.string.xchain_disclosure_body), style = MaterialTheme.typography.bodySmall, color = textMuted)
            }
        }

        Spacer(Modifier.height(12.dp))

        // Covers both "still creating" and "creation failed". The return below skips the rest of
        // the column, so no address or buttons appear until an id exists and no error is set.
        if (error != null || exchangeId.isEmpty()) {
            // Loading or error state.
            if (error == null) {
                Box(Modifier.fillMaxWidth().height(80.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = frostBright, strokeWidth = 2.dp)
                }
            } else {
                // This branch only runs when the check above found error non-null.
                Text(error!!, style = MaterialTheme.typography.bodyMedium, color = fire)
            }
            return@Column
        }

        val chain = ChainBadges.nameFor(draft.fromNetwork)
        Text(
            stringResource(R.string.xchain_deposit_subtitle, draft.amount, draft.fromTicker.uppercase(), chain),
            style = MaterialTheme.typography.bodySmall,
            color = textMuted
        )
        Spacer(Modifier.height(12.dp))

        // Section label.
        Text(
            stringResource(R.string.xchain_deposit_address_label),
            style = MaterialTheme.typography.labelSmall,
            color = textMuted
        )
        Spacer(Modifier.height(4.dp))

        // These read the latest polled status and become empty strings while no status has
        // arrived.
        val depositAddress = status?.depositAddress.orEmpty()
        val depositMemo    = status?.depositMemo.orEmpty()
        // Prefer the INPUT amount (what the user is depositing),
        // fall back to the draft amount only when the input isn't
        // known yet.
        val amountIn       = status?.amountIn.orEmpty()
        // For example, if status has no amountIn yet and the draft amount is "0.5", the card and
        // the deeplink use "0.5". Once the status reports an input amount, that value replaces it.
        val sendDisplay    = amountIn.ifEmpty { draft.amount }
        // The receive line uses the same fallback, preferring the status's amountOut over the
        // draft's estimate.
        val receiveDisplay = status?.amountOut.orEmpty().ifEmpty { draft.estimatedAmountTo }
        val eta            = status?.estimatedEta.orEmpty()

        // Address row — tap to copy: copies to clipboard and
        // flips the "Copied." affordance on.
        Row(
            Modifier.fillMaxWidth()
                .background(glassRaised, RoundedCornerShape(8.dp))
                .clickable {
                    // Copies whatever address is current when tapped, and flags the shared
                    // "Copied." text.
                    clip.setText(AnnotatedString(depositAddress))
                    copied = true
                }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A small spinner takes the place of the address until a status carrying one arrives.
            if (depositAddress.isEmpty()) {
                CircularProgressIndicator(Modifier.height(16.dp), color = frostBright, strokeWidth = 2.dp)
            } else {
                Text(depositAddress,
                    modifier = Modifier.weight(1f),
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall, color = textPrimary)
                Spacer(Modifier.width(8.dp))
                Icon(Icons.Filled.ContentCopy, contentDescription = stringResource(R.string.xchain_deposit_copy_address_cd),
                    modifier = Modifier.size(18.dp), tint = frostBright)
            }
        }
        // "Copied." confirmation.
        if (copied) {
            Text(
                stringResource(R.string.xchain_deposit_copied),
                style = MaterialTheme.typography.labelSmall,
                color = frostBright,
                modifier = Modifier.padding(top = 4.dp, start = 4.dp)
            )
        }
        // The memo line appears only when the status supplies a non-empty memo, and is drawn in
        // the warning colour.
        if (depositMemo.isNotEmpty()) {
            Spacer(Modifier.height(4.dp))
            Text(stringResource(R.string.xchain_memo_required, depositMemo),
                style = MaterialTheme.typography.bodySmall, color = fire)
        }

        Spacer(Modifier.height(12.dp))

        // Deposit amount + receive — wrapped in a single card,
        // with the deposit amount on top and the receive / ETA
        // sub-rows below.
        Box(
            Modifier.fillMaxWidth()
                .background(glass, RoundedCornerShape(10.dp))
                .padding(12.dp)
        ) {
            Column {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = sendDisplay.isNotEmpty()) {
                            clip.setText(AnnotatedString(sendDisplay))
                            copied = true
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(stringResource(R.string.xchain_deposit_amount_label),
                        style = MaterialTheme.typography.labelMedium, color = textMuted,
                        modifier = Modifier.padding(end = 8.dp))
                    // The ticker is upper-cased for display only. The draft's own value is passed
                    // unchanged to the backend calls.
                    Text("$sendDisplay ${draft.fromTicker.uppercase()}",
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium,
                        color = textPrimary)
                    if (sendDisplay.isNotEmpty()) {
                        Icon(Icons.Filled.ContentCopy, contentDescription = stringResource(R.string.xchain_deposit_copy_amount_cd),
                            modifier = Modifier.size(16.dp), tint = frostBright)
                    }
                }
                Spacer(Modifier.height(4.dp))
                Row(Modifier.fillMaxWidth()) {
                    Text(
                        stringResource(R.string.xchain_you_receive, receiveDisplay),
                        style = MaterialTheme.typography.labelMedium,
                        color = textMuted
                    )
                }
                // The ETA row appears only when the status gives an estimate, so before the first
                // poll the card has two rows.
                if (eta.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Row(Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.xchain_deposit_eta_label),
                            style = MaterialTheme.typography.labelMedium, color = textMuted,
                            modifier = Modifier.padding(end = 8.dp))
                        Text(eta, style = MaterialTheme.typography.bodyMedium, color = textPrimary)
                    }
                }
            }
        }
        Spacer(Modifier.height(12.dp))

        // Only the two listed directions get an action block. Any other direction shows none and
        // goes straight to the progress strip.
        when (direction) {
            XChainHandoff.Direction.EVM_TO_BTC -> {
                // Unknown networks map to 0, which blocks the deeplink below.
                val chainId = evmChainIdFor(draft.fromNetwork)
                var deeplink = ""
                // The deeplink is built only when the token mapping, the chain id and the deposit
                // address are all known. Otherwise it stays empty, which hides the QR code and
                // disables the wallet button.
                if (tokenInfo != null && chainId != 0L && depositAddress.isNotEmpty()) {
                    deeplink = eip681Deeplink(
                        depositAddress,
                        sendDisplay,
                        chainId.toULong(),
                        tokenInfo.contract,
                        tokenInfo.decimals,
                    )
                }
                // When the token is known but the chain id is 0, neither the QR code nor the
                // unsupported card shows, and only the disabled button remains.
                if (deeplink.isNotEmpty()) {
                    // EIP-681 QR — wallet auto-fills token contract
                    // / recipient / amount / decimals.
                    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
                        DalbenoQrCode(deeplink, 240.dp)
                    }
                    Spacer(Modifier.height(8.dp))
                } else if (tokenInfo == null && depositAddress.isNotEmpty()) {
                    Box(Modifier.fillMaxWidth().background(glassRaised, RoundedCornerShape(8.dp)).padding(12.dp)) {
                        Text(
                            stringResource(R.string.xchain_deposit_unsupported_pair,
                                draft.fromTicker.uppercase(),
                                ChainBadges.nameFor(draft.fromNetwork)),
                            style = MaterialTheme.typography.bodySmall,
                            color = fire
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                }
                // Tall MetaMask button.
                FilledTonalButton(
                    onClick = {
                        if (deeplink.isEmpty()) return@FilledTonalButton
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                        // Try MetaMask first.
                        try {
                            // The first attempt limits the intent to one package. If that package
                            // is missing, startActivity throws ActivityNotFoundException and the
                            // fallback runs.
                            intent.setPackage("io.metamask")
                            ctx.startActivity(intent)
                        } catch (_: ActivityNotFoundException) {
                            // Fall back to whatever can handle the URI.
                            try {
                                // A new intent is built here because the first one still has its
                                // package set. Without it, the fallback would fail the same way.
                                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
                            } catch (_: ActivityNotFoundException) {
                                // Give up silently.
                            }
                        }
                    },
                    enabled = deeplink.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(14.dp),
                    content = ComposableSingletonsXChainDepositScreenKt.openWalletLabel,
                )
            }
            XChainHandoff.Direction.BTC_TO_EVM -> {
                // Passes the deposit address and the displayed send amount to the caller. The
                // click does nothing until an address is known.
                FilledTonalButton(
                    onClick = { if (depositAddress.isNotEmpty()) onSendBtc(depositAddress, sendDisplay) },
                    enabled = depositAddress.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(14.dp),
                    content = ComposableSingletonsXChainDepositScreenKt.sendBtcNowLabel,
                )
                Spacer(Modifier.height(8.dp))
                // Copies the deposit address and shows the same "Copied." text as the address row.
                OutlinedButton(
                    onClick = { clip.setText(AnnotatedString(depositAddress)); copied = true },
                    enabled = depositAddress.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    shape = RoundedCornerShape(14.dp),
                    content = ComposableSingletonsXChainDepositScreenKt.copyAddressLabel,
                )
            }
            else -> {}
        }

        Spacer(Modifier.height(8.dp))

        // Progress strip.
        val stage = status?.stage ?: XChainStageFfi.AWAITING_DEPOSIT
        // Before the first poll the strip shows the awaiting-deposit stage, so the first capsule
        // is highlighted while the exchange is being created.
        ProgressStripCompact(stage = stage)

        // The tracking button below prefers the deposit transaction hash, then the destination
        // one. With neither, it acts as a back button.
        Spacer(Modifier.height(12.dp))

        // Open detail (post-submit).
        OutlinedButton(
            onClick = {
                val id = status?.depositTx?.txHash.orEmpty().ifEmpty { status?.destinationTx?.txHash.orEmpty() }
                if (id.isNotEmpty()) onOpenTxDetail(id) else onBack()
            },
            modifier = Modifier.fillMaxWidth().height(48.dp),
            shape = RoundedCornerShape(14.dp),
            content = ComposableSingletonsXChainDepositScreenKt.trackLabel,
        )
    }
}

/**
 * These four stages stop the polling loop. Every other stage, including HOLD, keeps polling going.
 */
private fun isTerminalUi(s: XChainStageFfi): Boolean = when (s) {
    XChainStageFfi.COMPLETED,
    XChainStageFfi.FAILED,
    XChainStageFfi.REFUNDED,
    XChainStageFfi.EXPIRED -> true
    else -> false
}

/**
 * Draws five fixed capsules, from waiting to done. The failure-type stages have no capsule of
 * their own.
 */
@Composable
private fun ProgressStripCompact(stage: XChainStageFfi) {
    // One capsule per stage; capsules up to the current stage are highlighted.
    val labels = listOf(
        XChainStageFfi.AWAITING_DEPOSIT to R.string.xchain_stage_waiting,
        XChainStageFfi.DEPOSIT_SEEN     to R.string.xchain_stage_confirming,
        XChainStageFfi.EXCHANGING       to R.string.xchain_stage_exchanging,
        XChainStageFfi.SENDING          to R.string.xchain_stage_sending,
        XChainStageFfi.COMPLETED        to R.string.xchain_stage_done,
    )
    // The capsules share the row width equally because each one has weight 1.
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
        labels.forEach { (s, key) ->
            val done = stageRank(stage) >= stageRank(s)
            // A capsule is lit when the current stage ranks at or above its own. For example,
            // EXCHANGING has rank 3, so waiting (1), confirming (2) and exchanging (3) are lit,
            // and sending (4) and done (5) are not.
            Box(Modifier.weight(1f).height(28.dp).background(if (done) frostBright else hairline, RoundedCornerShape(4.dp)), contentAlignment = Alignment.Center) {
                Text(stringResource(key), style = MaterialTheme.typography.labelSmall, color = if (done) frost else textMuted)
            }
        }
    }
}

/**
 * Orders the stages so the strip can compare them. The order follows the capsule list above.
 */
private fun stageRank(s: XChainStageFfi): Int = when (s) {
    // Rank 0 is below every capsule, so these stages light nothing.
    XChainStageFfi.UNSPECIFIED, XChainStageFfi.QUOTED -> 0
    XChainStageFfi.AWAITING_DEPOSIT -> 1
    XChainStageFfi.DEPOSIT_SEEN -> 2
    XChainStageFfi.EXCHANGING -> 3
    XChainStageFfi.SENDING -> 4
    XChainStageFfi.COMPLETED -> 5
    // A negative rank leaves every capsule unlit, so a failed, refunded, expired or held exchange
    // shows an empty strip.
    XChainStageFfi.FAILED,
    XChainStageFfi.REFUNDED,
    XChainStageFfi.EXPIRED,
    XChainStageFfi.HOLD -> -1
}

/** Per-network EVM chain ID for EIP-155; 0 when unknown. */
private fun evmChainIdFor(network: String): Long = when (network.lowercase()) {
    "arbitrum" -> 42161
    "ethereum" -> 1
    "polygon"  -> 137
    "optimism" -> 10
    "bsc"      -> 56
    else -> 0
}
