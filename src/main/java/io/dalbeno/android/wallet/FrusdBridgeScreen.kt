/*
 * Prepares an frUSD bridge deposit and shows it as a Compose screen. A one-time effect converts
 * the draft's decimal amount to stablecoin base units and asks the FFI for an EVM hand-off, which
 * lands in either `handoff` or `error`. The body then shows one of three states: the error text, a
 * spinner while nothing has arrived, or the deposit details. The primary button first stores a
 * `CrossChainOp` in `CrossChainOpStore` and then tries to open the hand-off URL. It calls
 * `onTrack` with the stored correlation id only when a launch succeeded. `Field`, `Mono` and
 * `bpsToPercent` only format what the screen displays.
 */
package io.dalbeno.android.wallet

import android.content.Context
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.ctaLabel
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.math.BigDecimal
import java.util.UUID
import uniffi.dalbeno_wallet_ffi.EvmStableFfi
import uniffi.dalbeno_wallet_ffi.FrusdEvmHandoffFfi
import uniffi.dalbeno_wallet_ffi.frusdDecimalToBaseUnits
import uniffi.dalbeno_wallet_ffi.isFrusdBridgeUnavailable
import uniffi.dalbeno_wallet_ffi.prepareFrusdEvmDeposit

/**
 * frUSD bridge hand-off: prepares the EVM deposit for the chosen stablecoin,
 * shows its details, records the operation for cross-chain tracking and opens
 * the hand-off URL in MetaMask or the browser.
 */
@Composable
fun FrusdBridgeScreen(
    draft: XChainHandoff.Draft,
    onBack: () -> Unit,
    onTrack: (String) -> Unit = {},
) {
    // The context is captured here because the click lambdas below run outside composition and
    // cannot read `LocalContext` themselves.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // A null `handoff` means loading only while `error` is also null, because the branch at 138
    // checks `error` first.
    var handoff by remember { mutableStateOf<FrusdEvmHandoffFfi?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // This flag is only read inside the error branch, so it has no effect while `error` is null.
    var unavailable by remember { mutableStateOf(false) }
    // Nothing on this screen resets it, so the copied notice stays visible after the first tap for
    // as long as this state is remembered.
    var copied by remember { mutableStateOf(false) }
    var showDetails by remember { mutableStateOf(false) }

    // The ticker is lowercased before the check, so "USDT" and "usdt" both select USDT; any other
    // ticker, including an empty one, selects USDC.
    val stable = if (draft.fromTicker.lowercase() == "usdt") EvmStableFfi.USDT else EvmStableFfi.USDC
    // Base-unit decimals of the stablecoin amount.
    val stableDecimals = 6u

    // Keyed on `Unit`, the effect runs once per entry into composition and does not run again when
    // `draft` changes on recomposition. Any throwable from the conversion or the prepare call ends
    // up in the catch block.
    LaunchedEffect(Unit) {
        try {
            // The user enters a decimal amount; the deposit takes integer base units.
            val baseUnits = frusdDecimalToBaseUnits(draft.amount, stableDecimals)
            // The deposit requests a full conversion (10_000 bps out of 10_000) with zero
            // slippage, and uses the draft's BTC address as both recipient and BTC destination.
            // The bridge may still apply a different split, so the UI reads back
            // `effectiveConvertBps` and `conversionNote` instead of assuming 10_000.
            handoff = prepareFrusdEvmDeposit(
                stable = stable,
                amount = baseUnits,
                recipientAddress = draft.btcAddress,
                convertBps = 10_000u,
                btcDestinationAddress = draft.btcAddress,
                maxSlippageBps = 0u,
            )
        } catch (e: Throwable) {
            // The message falls back first to the exception's simple class name (null for
            // anonymous classes) and then to the literal "error", so `error` is never set to null
            // here.
            val raw = e.message ?: e::class.simpleName ?: "error"
            // The unavailable case is detected from the raw message text alone, so the same string
            // drives both the flag and the fallback display.
            unavailable = isFrusdBridgeUnavailable(raw)
            error = raw
        }
    }

    // Padding comes after `verticalScroll`, so the 16dp inset scrolls together with the content.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Text("←") }
            Text(
                stringResource(R.string.frusd_bridge_title),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold,
                color = textPrimary,
            )
        }
        // Fixed spacers control all vertical spacing because the column uses `Arrangement.Top`.
        Spacer(Modifier.height(8.dp))

        Box(
            modifier = Modifier.fillMaxWidth()
                .background(glassRaised, RoundedCornerShape(12.dp))
                .padding(12.dp),
        ) {
            Column {
                Text(
                    stringResource(R.string.frusd_bridge_notice_title),
                    style = MaterialTheme.typography.titleSmall,
                    color = textPrimary,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    stringResource(R.string.frusd_bridge_notice_body),
                    style = MaterialTheme.typography.bodySmall,
                    color = textMuted,
                )
            }
        }
        Spacer(Modifier.height(12.dp))

        // Branch order matters: a non-null `error` wins even after `handoff` is set. A launch
        // failure at 307 or 327 therefore replaces the whole details view with the error text.
        when {
            error != null -> Text(
                when {
                    // Bridge unavailable upstream: show a notice instead of the raw error.
                    unavailable -> stringResource(R.string.frusd_bridge_unavailable)
                    else -> stringResource(R.string.frusd_bridge_failed, error!!)
                },
                style = MaterialTheme.typography.bodyMedium,
                color = fire,
            )
            // The spinner shows only while the effect has produced neither a result nor an error.
            handoff == null -> Box(
                Modifier.fillMaxWidth().height(80.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(strokeWidth = 2.dp, color = frostBright)
            }
            else -> {
                // The `!!` holds because the earlier branch already excluded null; delegated `var`
                // state does not smart-cast. The lambdas below capture this `h`.
                val h = handoff!!

                // BTC destination, tap to copy.
                Text(
                    stringResource(R.string.frusd_bridge_btc_to_label),
                    style = MaterialTheme.typography.labelSmall,
                    color = textMuted,
                )
                Spacer(Modifier.height(4.dp))
                // The whole row is the tap target, and it copies the draft's BTC address, not the
                // contract address shown further down.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(glassRaised, RoundedCornerShape(8.dp))
                        .clickable {
                            clipboard.setText(AnnotatedString(draft.btcAddress))
                            copied = true
                        }
                        .padding(horizontal = 12.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        draft.btcAddress,
                        style = MaterialTheme.typography.bodySmall,
                        color = textPrimary,
                        fontFamily = FontFamily.Monospace,
                        modifier = Modifier.weight(1f),
                    )
                    Spacer(Modifier.width(8.dp))
                    Icon(
                        Icons.Filled.ContentCopy,
                        contentDescription = stringResource(R.string.frusd_bridge_copy_cd),
                        tint = frostBright,
                    )
                }
                if (copied) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        stringResource(R.string.xchain_deposit_copied),
                        style = MaterialTheme.typography.labelSmall,
                        color = frostBright,
                    )
                }

                Spacer(Modifier.height(12.dp))

                // Partial-conversion note, shown only when the bridge returns one.
                if (h.conversionNote.isNotEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .background(glassRaised, RoundedCornerShape(12.dp))
                            .padding(12.dp),
                    ) {
                        Column {
                            Text(
                                stringResource(R.string.frusd_bridge_partial_title),
                                style = MaterialTheme.typography.titleSmall,
                                color = fire,
                                fontWeight = FontWeight.SemiBold,
                            )
                            Spacer(Modifier.height(4.dp))
                            Text(
                                h.conversionNote,
                                style = MaterialTheme.typography.bodySmall,
                                color = textPrimary,
                            )
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                }

                // The amount is shown exactly as the user typed it, while the symbol comes from
                // the bridge response.
                Field(
                    stringResource(R.string.frusd_bridge_you_pay),
                    "${draft.amount} ${h.symbol}",
                )
                // What the user receives: all frUSD, all BTC, or a split.
                Field(
                    stringResource(R.string.frusd_bridge_you_receive),
                    when (h.effectiveConvertBps.toInt()) {
                        // The switch uses the bridge's effective split. For example, 0 gives all
                        // frUSD, 10_000 gives all BTC, and 2500 gives a split shown as "25" and
                        // "75" via `bpsToPercent`.
                        0 -> stringResource(R.string.frusd_bridge_receive_all_frusd)
                        10_000 -> stringResource(R.string.frusd_bridge_receive_all_btc)
                        else -> stringResource(
                            R.string.frusd_bridge_receive_split,
                            bpsToPercent(h.effectiveConvertBps),
                            bpsToPercent(10_000u - h.effectiveConvertBps),
                        )
                    },
                )
                // `h.to` is the contract the deposit transaction targets, shown raw in monospace.
                Field(stringResource(R.string.frusd_bridge_contract), h.to)
                Field(
                    stringResource(R.string.frusd_bridge_chain),
                    "Ethereum (${h.chainId})",
                )
                // The approve amount is shown unformatted in base units; with 6 decimals, 1000000
                // means one whole token.
                Field(
                    stringResource(R.string.frusd_bridge_approve),
                    "${h.approveAmount} (${h.symbol} base units)",
                )

                Spacer(Modifier.height(8.dp))
                // Expand/collapse the internals (instruction, calldata, serving origin).
                TextButton(onClick = { showDetails = !showDetails }) {
                    Text(
                        stringResource(
                            if (showDetails) R.string.frusd_bridge_hide_details
                            else R.string.frusd_bridge_show_details,
                        ),
                        style = MaterialTheme.typography.labelMedium,
                        color = frostBright,
                    )
                }
                // These three rows exist only while the toggle is on; hiding them removes them
                // from composition rather than hiding them visually.
                if (showDetails) {
                    Mono(stringResource(R.string.frusd_bridge_instruction), h.bridgeDataHex)
                    Mono(stringResource(R.string.frusd_bridge_calldata), h.callData)
                    Mono(
                        stringResource(R.string.frusd_bridge_served_by),
                        "${h.origin} v${h.appVersion}",
                    )
                }

                Spacer(Modifier.height(16.dp))

                // This `remember` has no keys, so the install check runs once while this branch
                // stays composed. A MetaMask install made meanwhile is only seen after the branch
                // is recomposed from scratch, such as after the error branch.
                val metamask = remember { EvmWalletLaunch.isMetaMaskInstalled(context) }

                // Record the op for tracking, then open the hand-off URL in
                // MetaMask (falling back to the browser).
                FilledTonalButton(
                    onClick = {
                        val now = System.currentTimeMillis() / 1000
                        val expectedSats = runCatching {
                            // The estimate is read as decimal BTC and shifted 8 places to sats, so
                            // "0.00123" becomes 123000. `toLong` drops any leftover fraction, and
                            // blank or non-numeric text becomes 0 through `runCatching`.
                            BigDecimal(draft.estimatedAmountTo.trim()).movePointRight(8).toLong()
                        }.getOrDefault(0L)
                        val corrId = UUID.randomUUID().toString()
                        CrossChainOpStore.put(
                            context,
                            CrossChainOp(
                                corrId,
                                draft.fromTicker.uppercase(),
                                draft.amount,
                                draft.btcAddress,
                                expectedSats,
                                now,
                                CrossChainStatus.PENDING,
                                null,
                                now,
                                h.url,
                            ),
                        )
                        val opened = if (metamask) {
                            // With MetaMask installed, the browser is tried only if the MetaMask
                            // launch returns false, because `||` short-circuits. The op has
                            // already been stored before either attempt.
                            EvmWalletLaunch.openInMetaMask(context, h.url) ||
                                EvmWalletLaunch.openInBrowser(context, h.url)
                        } else {
                            // Without MetaMask, the browser is the only launch path.
                            EvmWalletLaunch.openInBrowser(context, h.url)
                        }
                        if (!opened) {
                            // On failure, `onTrack` is skipped and the error string takes over the
                            // screen through the branch at 138.
                            error = context.getString(R.string.frusd_bridge_no_browser)
                        } else {
                            // The id passed here is the same `corrId` stored with the op, which
                            // lets the tracker look the op up.
                            onTrack(corrId)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        ctaLabel(
                            stringResource(
                                if (metamask) R.string.frusd_bridge_open_metamask
                                else R.string.frusd_bridge_open_wallet,
                            ),
                        ),
                    )
                }
                // The secondary browser button shows only when MetaMask is the primary target. It
                // stores no op and never calls `onTrack`.
                if (metamask) {
                    TextButton(
                        onClick = {
                            if (!EvmWalletLaunch.openInBrowser(context, h.url)) {
                                error = context.getString(R.string.frusd_bridge_no_browser)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text("Open in browser")
                    }
                }

                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(R.string.frusd_bridge_after_hint),
                    style = MaterialTheme.typography.bodySmall,
                    color = textMuted,
                )

                // The bottom spacer keeps the hint clear of the screen edge when the content is
                // scrolled to the end.
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

/** bps (out of 10_000) → a percent string for the receive split. */
private fun bpsToPercent(bps: UInt): String {
    // Basis points split into whole percent and hundredths. For example, 2500 gives "25", 2550 has
    // remainder 50 and gives "25.5", 2505 has remainder 5, padded to "05", and gives "25.05", and
    // 1234 gives "12.34".
    val whole = bps / 100u
    val rem = bps % 100u
    return when {
        rem == 0u -> whole.toString()
        rem % 10u == 0u -> "$whole.${rem / 10u}"
        else -> "$whole.${rem.toString().padStart(2, '0')}"
    }
}

/**
 * Renders a label over a monospace value with no background, used for the summary rows; `Mono`
 * below differs by boxing a smaller, muted value.
 */
@Composable
private fun Field(label: String, value: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = textMuted,
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = value,
            style = MaterialTheme.typography.bodySmall,
            color = textPrimary,
            fontFamily = FontFamily.Monospace,
        )
    }
}

/** Labelled monospace block for the bridge instruction / calldata internals. */
@Composable
private fun Mono(label: String, value: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = textMuted,
        )
        Spacer(Modifier.height(2.dp))
        // The rounded box is `Mono`'s only layout difference from `Field`; it visually separates
        // long hex strings such as calldata from their label.
        Box(
            modifier = Modifier.fillMaxWidth()
                .background(glassRaised, RoundedCornerShape(8.dp))
                .padding(8.dp),
        ) {
            Text(
                text = value,
                style = MaterialTheme.typography.labelSmall,
                color = textMuted,
                fontFamily = FontFamily.Monospace,
            )
        }
    }
}
