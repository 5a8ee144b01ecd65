/*
 * Renders the swap details sheet as a vertical stack of labelled rows: route, minimum received,
 * price impact, quote source, signer dust notes, pool deadline, slippage and miner fee rate,
 * followed by an optional external BTC destination field. It holds no state of its own. Every
 * value arrives as a parameter, and every edit or picker toggle goes back to the caller through
 * the callback parameters. Cross-chain swaps drop the route, deadline and slippage rows. The two
 * private dust-note composables draw nothing unless their own condition holds.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.R
import io.dalbeno.android.ui.accentPressed
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textPrimary

import uniffi.dalbeno_wallet_ffi.AmmQuote
import uniffi.dalbeno_wallet_ffi.BtcusdSwapQuoteFfi
import uniffi.dalbeno_wallet_ffi.FeeEstimates

/**
 * Details sheet content — route, minimum received, price impact, source,
 * signer dust notes, pool settings (deadline + slippage + fee rate), then
 * the optional external BTC destination override.
 */
@Composable
internal fun ColumnScope.SwapHomeScreenSheetContent(
    isBtcusdSwap: Boolean,
    isCrossChain: Boolean,
    mode: SwapMode,
    quote: AmmQuote?,
    parsedIn: Double,
    estOut: Double,
    fromSym: String,
    toSym: String,
    quoteSource: String,
    externalBtcDestOn: Boolean,
    externalBtcDest: String,
    onExternalBtcDestChange: (String) -> Unit,
    btcusdQuote: BtcusdSwapQuoteFfi?,
    slipBps: Int,
    customSlipOpen: Boolean,
    onCustomSlipOpenChange: (Boolean) -> Unit,
    feeRateSatPerVb: Float,
    seedFees: FeeEstimates?,
    feePickerOpen: Boolean,
    onFeePickerOpenChange: (Boolean) -> Unit,
) {
    // Children are emitted in source order, and spacedBy(PANEL_ROW_GAP) puts the same gap between
    // each pair of visible rows, so a skipped row leaves no empty space behind.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(PANEL_ROW_GAP),
    ) {
        // ROUTE — leads the sheet. Taken from quote.hops when present,
        // falling back to `[fromSym, toSym]`. Hidden when fewer than 2
        // nodes; cross-chain swaps show no route.
        val hops = when {
            // An empty list gives hops.size 0, which fails the size check below, so cross-chain
            // swaps never draw the route block.
            isCrossChain -> emptyList()
            // A null quote or null/empty hops falls back to a two-node route, so fromSym "A" and
            // toSym "B" still render as badges 1 and 2. The `!!` on the next branch only runs once
            // this check has ruled out a null quote.
            quote?.hops.isNullOrEmpty() -> listOf(fromSym, toSym)
            else -> quote!!.hops
        }
        // A quote whose hops list has a single entry reaches this check too, and is hidden like
        // the cross-chain case.
        if (hops.size >= 2) {
            Column(verticalArrangement = Arrangement.Top) {
                PanelLabel(stringResource(R.string.swap_home_route_label))
                Spacer(Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The "›" separator goes only before nodes after the first, so three hops
                    // render as 1 X › 2 Y › 3 Z with no leading arrow.
                    hops.forEachIndexed { i, sym ->
                        if (i > 0) Text("›", color = accentPressed, fontSize = 12.sp)
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                Modifier
                                    .size(18.dp)
                                    .background(frost.copy(alpha = 0.20f), CircleShape),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The badge number is one-based (i + 1). The list index itself
                                // starts at zero.
                                Text(
                                    "${i + 1}",
                                    color = frost,
                                    textAlign = TextAlign.Center,
                                    style = ROUTE_INDEX_STYLE,
                                )
                            }
                            Text(
                                displaySymbolFor(sym),
                                color = textPrimary,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }
        }

        // MINIMUM RECEIVED
        PanelRow(stringResource(R.string.dalbeno_ext_swap_quote_minimum_received)) {
            // This sheet does no amount math itself. The row receives estOut, slipBps and, for
            // BTCUSD swaps, btcusdQuote, and decides what to display from them.
            SwapReceiveAmountRow(
                isBtcusdSwap = isBtcusdSwap,
                estOut = estOut,
                btcusdQuote = btcusdQuote,
                slipBps = slipBps,
                toSym = toSym,
            )
        }

        // PRICE IMPACT — only when there is an input, an output and a quote.
        val priceImpactPct = if (parsedIn > 0 && estOut > 0 && quote != null) {
            // slippagePct is converted to Double. A zero or negative parsedIn or estOut, or a null
            // quote, yields null and the row below is omitted. The smart cast on quote is allowed
            // because it is a read-only parameter.
            quote.slippagePct.toDouble()
        } else null
        if (priceImpactPct != null) {
            // Both the quote's impact and the user's slippage setting are passed, so the row can
            // relate one to the other.
            PanelRow(stringResource(R.string.dalbeno_ext_swap_quote_price_impact)) {
                SwapSlippageRow(sheetImpact = priceImpactPct, slipBps = slipBps)
            }
        }

        // SOURCE — where the quote came from.
        PanelRow(stringResource(R.string.swap_home_source_label)) {
            // Shown unconditionally, even when no quote is present.
            SwapQuoteSourceRow(quoteSource = quoteSource)
        }

        // BTC/USD signer dust note.
        BtcusdSignerDustNote(
            isBtcusdSwap = isBtcusdSwap,
            fromSym = fromSym,
            toSym = toSym,
        )

        // Chain → BTC signer dust note, relevant in SWAP mode.
        ChainToBtcSignerDustNote(
            isSwap = mode == SwapMode.SWAP,
            isCrossChain = isCrossChain,
            fromSym = fromSym,
            toSym = toSym,
        )

        // The deadline row only carries a faded clock icon as its trailing content, and it is
        // skipped for cross-chain swaps.
        if (!isCrossChain) {
            PanelRow(stringResource(R.string.dalbeno_ext_pool_deadline_blocks)) {
                Icon(SendBtcgoIcons.Clock, "info", tint = textFaded, modifier = Modifier.size(14.dp))
            }
        }

        // Only the change callback is passed. The customSlipOpen flag itself stays with the
        // caller, which owns the custom-slippage UI state.
        if (!isCrossChain) {
            PanelRow(stringResource(R.string.dalbeno_ext_pool_slippage)) {
                SlipPanelContent(
                    slipBps = slipBps,
                    onCustomOpenChange = onCustomSlipOpenChange,
                )
            }
        }

        // Unlike deadline and slippage, the fee-rate row has no cross-chain check, so it appears
        // for every swap.
        PanelRow(stringResource(R.string.dalbeno_ext_swap_quote_miner_fee_rate)) {
            FeePanelRowContent(
                seedFees = seedFees,
                onFeePickerOpenChange = onFeePickerOpenChange,
                feeRateSatPerVb = feeRateSatPerVb,
            )
        }

        // EXTERNAL DESTINATION — only when the override toggle is on.
        if (externalBtcDestOn) {
            // The 4.dp spacer adds to the column's own row gap, setting the advanced section
            // slightly apart from the fee row.
            Spacer(Modifier.height(4.dp))
            PanelLabel(stringResource(R.string.swap_home_advanced_label))
            // The field is controlled: it shows externalBtcDest and reports keystrokes through
            // onExternalBtcDestChange. Typed text only appears once the caller passes the new
            // value back in. The border is transparent until focus.
            OutlinedTextField(
                value = externalBtcDest,
                onValueChange = onExternalBtcDestChange,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("bc1p…", color = textFaded) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
                shape = RoundedCornerShape(cardRadius),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = frostBright,
                    unfocusedBorderColor = Color.Transparent,
                    focusedContainerColor = glassRaised,
                    unfocusedContainerColor = glassRaised,
                ),
                textStyle = MaterialTheme.typography.bodyMedium.copy(color = textPrimary),
            )
            // The warning always follows the field while the override toggle is on, whatever the
            // entered text.
            Text(
                stringResource(R.string.swap_home_external_btc_warning),
                color = textFaded,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/** Icons of the swap details sheet. */
private object SendBtcgoIcons {
    /**
     * The outlined Schedule glyph from the Material icons set serves as the clock.
     */
    val Clock: androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Outlined.Schedule
}

/** A BTCUSD-pool move with native BTC on one side pays a dust output to the frBTC signer. */
@Composable
private fun BtcusdSignerDustNote(isBtcusdSwap: Boolean, fromSym: String, toSym: String) {
    // Returning early emits nothing into the parent column. The note needs both a BTCUSD swap and
    // native BTC on at least one side, so a BTCUSD swap between two non-native assets shows no
    // note.
    if (!isBtcusdSwap || !(SendAssetRegistry.isNativeBtc(fromSym) || SendAssetRegistry.isNativeBtc(toSym))) return
    Text("BTC legs of this pool go through the frBTC signer, which receives a 546-sat dust output.",
        color = textFaded, style = MaterialTheme.typography.labelSmall)
}

/** An alkane → BTC swap unwraps through the frBTC signer, which receives a dust output. */
@Composable
private fun ChainToBtcSignerDustNote(isSwap: Boolean, isCrossChain: Boolean, fromSym: String, toSym: String) {
    // The decision is delegated entirely to BtcusdSwapRouting.isChainToBtcSwap, which receives
    // whether the mode is SWAP, the cross-chain flag and both symbols. This note does not check
    // the BTCUSD flag, so it can appear alongside the note above.
    if (!BtcusdSwapRouting.isChainToBtcSwap(isSwap, isCrossChain, fromSym, toSym)) return
    Text("The BTC payout unwraps through the frBTC signer, which receives a 546-sat dust output.",
        color = textFaded, style = MaterialTheme.typography.labelSmall)
}
