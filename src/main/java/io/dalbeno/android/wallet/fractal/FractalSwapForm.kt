package io.dalbeno.android.wallet.fractal

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import io.dalbeno.android.R
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.AssetCard
import io.dalbeno.android.wallet.CardHeadLabel
import io.dalbeno.android.wallet.FlipDisc
import io.dalbeno.android.wallet.SEAM_H
import io.dalbeno.android.wallet.amountFontSizeFor
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.fractalDepositQuote
import uniffi.dalbeno_wallet_ffi.fractalVaultInfo

/**
 * Pure decisions and formatting for the Fractal swap/deposit surfaces, kept out of composables
 * so the UI cannot restate or drift them.
 */
object FractalSwapForm {
    /** Decimal places of fBTC/WBTC. */
    const val FB_DECIMALS: Int = 8

    /**
     * An absent fraction makes group 2 an empty string, so "2" yields whole "2" and frac "".
     */
    private val FB_AMOUNT = Regex("""^(\d*)(?:\.(\d*))?$""")

    /**
     * Parses a user-typed decimal [text] into fBTC/WBTC INTEGER BASE UNITS (sats) with ZERO
     * float arithmetic.
     *
     * Returns null (Continue stays disabled, nothing is built) on ANY of: empty, non-numeric,
     * negative, a bare "." , more than [FB_DECIMALS] fractional digits, or overflow —
     * there is NO silent rounding (a truncated amount would settle a different number than the
     * user typed). Accepts "2", "2.", ".5", "2.50". A ZERO total parses to 0 (the caller treats
     * it like an empty field: CTA stays disabled).
     */
    fun parseFb(text: String): Long? {
        val t = text.trim()
        if (t.isEmpty()) return null
        // Only digits and at most one '.', integer or fractional part may be empty but not both.
        val m = FB_AMOUNT.matchEntire(t) ?: return null
        val whole = m.groupValues[1]
        val frac = m.groupValues[2]
        if (whole.isEmpty() && frac.isEmpty()) return null
        if (frac.length > FB_DECIMALS) return null // no silent rounding
        return try {
            val w = if (whole.isEmpty()) 0L else whole.toLong()
            // Right-padding scales the fraction to base units: "2.5" gives frac "50000000", so the
            // total is 2 × 10^8 + 50,000,000 = 250,000,000.
            val f = if (frac.isEmpty()) 0L else frac.padEnd(FB_DECIMALS, '0').toLong()
            val scale = 100_000_000L // 10^8, exact
            // Whole parts above about 92 billion overflow Long here and come back as null, never
            // wrapped.
            Math.addExact(Math.multiplyExact(w, scale), f)
        } catch (_: ArithmeticException) {
            null
        } catch (_: NumberFormatException) {
            null
        }
    }

    /** The Continue-button decision, pure + ordered (empty before below-min). */
    fun depositCta(amountSats: Long?, minSats: Long): Cta = when {
        // Zero is caught here first, so it shows EnterAmount, never BelowMin.
        amountSats == null || amountSats <= 0L -> Cta.EnterAmount
        amountSats < minSats -> Cta.BelowMin(minSats)
        else -> Cta.Ready
    }

    /** Canonical dot-decimal fBTC amount with no trailing zeros (`1250000`→"0.0125", `200000000`→"2"). */
    fun fbText(sats: Long): String =
        BigDecimal.valueOf(sats).movePointLeft(FB_DECIMALS).stripTrailingZeros().toPlainString()

    /** BTC amount WITH US-locale grouping — for DISPLAY labels only. Never feed this string back
     *  into [parseFb]: parse from RAW sats, not from a formatted label. */
    fun satsText(sats: Long): String =
        NumberFormat.getIntegerInstance(Locale.US).format(sats)
    fun fbText(sats: ULong): String = fbText(sats.toLong())
    fun satsText(sats: ULong): String = satsText(sats.toLong())

    fun openingOf(walletId: String, kind: FfiAddressKind, subaccount: UInt): FractalOpening =
        FractalOpening(walletId, kind, subaccount)

    /** Redeem is offered only when the gate offers the REDEEM pair and a destination is set. */
    fun redeemCta(gate: FractalGate, destination: String?): Boolean =
        gate == FractalGate.Offered(FractalPair.REDEEM) && !destination.isNullOrEmpty()

    /** The vault is (re)read while the surface is active and the vault is not yet ready. */
    fun shouldReadVault(active: Boolean, vault: FractalVault): Boolean =
        active && vault !is FractalVault.Ready

    /** Notice string for a failed vault registration, or null when there is nothing to show. */
    fun vaultNotice(vault: FractalVault): Int? =
        if (vault is FractalVault.Failed) R.string.fractal_deposit_register_failed else null

    /** Pure Swap-card Continue decision. All money is int64 base units, never Double. */
    sealed interface Cta {
        data object EnterAmount : Cta
        /** `minSats` rides the case so the BelowMin copy never hardcodes the coordinator minimum. */
        data class BelowMin(val minSats: Long) : Cta
        data object Ready : Cta
    }

}

/** Swap-card Fractal UI. Vault info and deposit quotes come from the wallet-core FFI. */

private const val TAG = "FractalSwap"

/** Tabular-figure style for Fractal addresses. */
val FractalAddressText = TextStyle(fontSize = 13.sp, fontFamily = dalbenoSans, fontFeatureSettings = "tnum")

/** Loads Fractal vault config (minimum deposit + sweep fee) from the SDK. Re-runs when [active] or
 * the retry counter changes; FractalSwapForm.shouldReadVault decides whether a read is needed. */
@Composable
fun rememberFractalVault(active: Boolean): FractalVaultRead {
    var vault by remember { mutableStateOf<FractalVault>(FractalVault.Loading) }
    var retryTick by remember { mutableStateOf(0) }
    LaunchedEffect(active, retryTick) {
        // When no read is needed, the current state is kept as it is, including a previous Ready
        // or Failed.
        if (!FractalSwapForm.shouldReadVault(active, vault)) return@LaunchedEffect
        // Reset to Loading first, so a retry after Failed shows loading while the new read is in
        // flight.
        vault = FractalVault.Loading
        try {
            // The FFI call runs on the IO dispatcher to keep the vault read off the main thread.
            val v = withContext(Dispatchers.IO) { fractalVaultInfo() }
            val min = v.minDepositSats
            val fee = v.sweepFee
            Log.i(TAG, "vault ok min=$min sweepFee=$fee")
            // Null fields and any minimum above Long.MAX_VALUE mark the read as failed; converting
            // a larger ULong with toLong() would wrap to a negative minimum.
            vault = if (min == null || fee == null || min > Long.MAX_VALUE.toULong()) {
                FractalVault.Failed
            } else {
                FractalVault.Ready(min.toLong(), fee)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "vault failed ${e.javaClass.simpleName}")
            vault = FractalVault.Failed
        }
    }
    // Bumping retryTick changes a LaunchedEffect key, which relaunches the effect and runs
    // shouldReadVault again.
    return FractalVaultRead(vault) { retryTick++ }
}

/** Builds the deposit-leg model for the forms; [vault] comes from [rememberFractalVault]. */
@Composable
fun rememberFractalDeposit(vault: FractalVault, amountText: String, own: List<OwnAddress>, recipient: String?): FractalDeposit {
    val amountSats = FractalSwapForm.parseFb(amountText)
    val ready = vault as? FractalVault.Ready
    // Keyed on the parsed amount and the Ready vault, so typing that parses to the same sats
    // reuses the quote. A quote is requested only with a Ready vault and a positive amount; a
    // throwing quote becomes null, like no quote.
    val quote = remember(amountSats, ready) {
        if (ready != null && amountSats != null && amountSats > 0) {
            try {
                fractalDepositQuote(amountSats.toULong(), ready.sweepFee)
            } catch (e: Exception) {
                Log.w(TAG, "quote failed ${e.javaClass.simpleName}")
                null
            }
        } else null
    }
    // Without a Ready vault, the CTA is computed against a Long.MAX_VALUE minimum instead of a
    // real one.
    return FractalDeposit(vault, amountSats, quote, FractalSwapForm.depositCta(amountSats, ready?.minSats ?: Long.MAX_VALUE), own, recipient)
}

@Composable
fun FractalDepositForm(
    state: FractalDeposit,
    fromSym: String,
    toSym: String,
    amountText: String,
    onAmount: (String) -> Unit,
    onPickFrom: () -> Unit,
    onPickTo: () -> Unit,
    onFlip: () -> Unit,
    onRecipientTap: () -> Unit,
    onVaultRetry: () -> Unit,
    amountBlockH: Dp,
) {
    // A quote whose ok flag is false is treated exactly like no quote in every row below.
    val quote = state.quote?.takeIf { it.ok }
    val outPretty = quote?.let { FractalSwapForm.fbText(it.frfbOut.toLong()) }.orEmpty()
    // Both cards share one font size, driven by the longer of the typed amount and the quoted
    // output, so the pay and receive figures stay the same size.
    val fontSize = amountFontSizeFor(maxOf(amountText.length, outPretty.length))
    val payLabel = stringResource(R.string.swap_home_pay_label)

    AssetCard(
        fontSize = fontSize, label = payLabel, symbol = fromSym,
        balance = stringResource(R.string.fractal_swap_sent_from_any_wallet),
        amount = amountText, error = null, editable = true, onAmountChange = onAmount,
        onSymbolTap = onPickFrom, onMax = null, height = amountBlockH, balanceMuted = true,
        labelAccessory = { CardHeadLabel(payLabel); Spacer(Modifier.width(8.dp)); FractalNetworkBadge() },
        topCard = true,
    )

    // zIndex 1 draws the flip disc above both cards where they meet at the seam.
    Box(
        Modifier
            .fillMaxWidth()
            .height(SEAM_H)
            .zIndex(1f),
        contentAlignment = Alignment.Center,
    ) {
        FlipDisc(Icons.Filled.ArrowDownward, stringResource(R.string.swap_home_flip_content_desc), onClick = onFlip)
    }

    AssetCard(
        fontSize = fontSize,
        label = stringResource(R.string.swap_home_receive_label),
        symbol = toSym,
        balance = if (quote == null) stringResource(R.string.fractal_swap_receive_placeholder) else "",
        amount = outPretty, error = null, editable = false, onAmountChange = {},
        onSymbolTap = onPickTo, onMax = null, height = amountBlockH, balanceMuted = true,
    )

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val ready = state.vault as? FractalVault.Ready
        val cta = state.cta
        // vaultNotice returns null when there is nothing to report, and then no retry row is
        // shown.
        FractalSwapForm.vaultNotice(state.vault)?.let { VaultRetryRow(it, onVaultRetry) }
        // A quote the user cannot act on must never render as if it were usable.
        if (ready != null && cta is FractalSwapForm.Cta.BelowMin) {
            DetailText(stringResource(R.string.fractal_quote_below_min_fmt, FractalSwapForm.fbText(cta.minSats)), textMuted)
        } else if (quote != null) {
            DetailText(
                stringResource(
                    R.string.fractal_quote_fmt,
                    FractalSwapForm.fbText(quote.depositSats.toLong()),
                    FractalSwapForm.fbText(quote.vaultReceives.toLong()),
                    FractalSwapForm.fbText(quote.frfbOut.toLong()),
                    stringResource(R.string.fractal_fee_sats_fmt, FractalSwapForm.satsText(quote.mintFee.toLong())),
                ),
                textMuted,
            )
        }
        // The fee line depends only on a usable quote, so it still shows under the below-minimum
        // notice.
        if (quote != null) {
            DetailText(
                stringResource(
                    R.string.fractal_swap_fees_fmt,
                    stringResource(R.string.fractal_fee_sats_fmt, FractalSwapForm.satsText(quote.sweepFee.toLong())),
                    stringResource(R.string.fractal_fee_sats_fmt, FractalSwapForm.satsText(quote.mintFee.toLong())),
                ),
                textFaded,
            )
        }
        RecipientRow(state.recipient, state.own, onRecipientTap)
    }
}

@Composable
private fun DetailText(text: String, color: Color) {
    Text(text, color = color, fontSize = 12.sp, lineHeight = 16.sp)
}

/** Vault notice with a tap-to-retry target. */
@Composable
private fun VaultRetryRow(notice: Int, onRetry: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onRetry)
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(notice),
            color = textMuted, fontSize = 12.sp, lineHeight = 16.sp,
            modifier = Modifier.weight(1f),
        )
        Spacer(Modifier.width(12.dp))
        Text(stringResource(R.string.fractal_retry), color = frost, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** "to" row: no recipient = blank; one of the wallet's own addresses shows its kind label; any other
 * address shows its short form with a "not this wallet" chip. The row is always tappable to edit. */
@Composable
private fun RecipientRow(recipient: String?, own: List<OwnAddress>, onTap: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onTap)
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.fractal_to_label), color = textFaded, fontSize = 13.sp)
        Spacer(Modifier.width(12.dp))
        // Own-address matching ignores case; the first matching entry supplies the kind label.
        val match = recipient?.let { r -> own.firstOrNull { it.address.equals(r, true) } }
        when {
            // A weighted spacer keeps the row at full width with nothing shown after the label.
            recipient == null -> Spacer(Modifier.weight(1f))
            match != null -> Text(
                stringResource(R.string.fractal_to_self_fmt, stringResource(FractalRecipient.kindLabel(match.kind)), FractalRecipient.short(recipient)),
                color = textPrimary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            else -> Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    FractalRecipient.short(recipient),
                    color = textPrimary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.width(8.dp))
                FractalNotThisWalletChip()
            }
        }
    }
}

@Composable
fun FractalRedeemSwapForm(
    gate: FractalGate,
    fromSym: String,
    toSym: String,
    amountText: String,
    balance: String,
    onAmount: (String) -> Unit,
    onPickFrom: () -> Unit,
    onPickTo: () -> Unit,
    onFlip: () -> Unit,
    destination: String?,
    onDestinationTap: () -> Unit,
    amountBlockH: Dp,
) {
    // A redeem the executor cannot perform must never render as if it were usable: a non-offered
    // gate disables the amount field, shows an unavailable notice and no destination row.
    val offered = gate == FractalGate.Offered(FractalPair.REDEEM)
    val fontSize = amountFontSizeFor(amountText.length)
    val receiveLabel = stringResource(R.string.swap_home_receive_label)

    AssetCard(
        fontSize = fontSize, label = stringResource(R.string.swap_home_pay_label), symbol = fromSym,
        balance = balance, amount = amountText, error = null, editable = offered, onAmountChange = onAmount,
        onSymbolTap = onPickFrom, onMax = null, height = amountBlockH,
        topCard = true,
    )

    Box(
        Modifier
            .fillMaxWidth()
            .height(SEAM_H)
            .zIndex(1f),
        contentAlignment = Alignment.Center,
    ) {
        FlipDisc(Icons.Filled.ArrowDownward, stringResource(R.string.swap_home_flip_content_desc), onClick = onFlip)
    }

    AssetCard(
        fontSize = fontSize, label = receiveLabel, symbol = toSym,
        balance = if (offered) "" else stringResource(R.string.fractal_redeem_unavailable),
        amount = "", error = null, editable = false, onAmountChange = {},
        onSymbolTap = onPickTo, onMax = null, height = amountBlockH, balanceMuted = true,
        labelAccessory = { CardHeadLabel(receiveLabel); Spacer(Modifier.width(8.dp)); FractalNetworkBadge() },
    )

    // The destination row is left out entirely unless the redeem pair is offered.
    if (offered) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            DestinationRow(destination, onDestinationTap)
        }
    }
}

/** "Destination" row: label left, the grouped address (or a prompt) filling the row, network badge
 * right-aligned. */
@Composable
private fun DestinationRow(destination: String?, onTap: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onTap)
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.fractal_destination_label), color = textFaded, fontSize = 13.sp)
        Spacer(Modifier.width(12.dp))
        // An empty destination is treated like null and shows the entry prompt instead of an
        // address.
        if (!destination.isNullOrEmpty()) {
            Text(
                FractalRecipient.grouped(destination),
                color = textPrimary, style = FractalAddressText,
                maxLines = 2, overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            // The badge follows the weighted address text, so it stays pinned to the right edge.
            Spacer(Modifier.width(8.dp))
            FractalNetworkBadge()
        } else {
            Text(
                stringResource(R.string.fractal_enter_fractal_address),
                color = frost, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
fun RowScope.FractalNetworkBadge() {
    // RoundedCornerShape(50) is a percentage, so the badge is drawn as a pill at any height.
    Text(
        stringResource(R.string.fractal_network_badge),
        color = frostBright,
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .clip(RoundedCornerShape(50))
            .background(frost.copy(alpha = 0.16f))
            .padding(horizontal = 8.dp, vertical = 3.dp),
    )
}
