package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import java.math.BigInteger
import uniffi.dalbeno_wallet_ffi.computeCreatePoolLpMint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import io.dalbeno.android.R
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.unit.Dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon

/**
 * Merged supply form: lays out the token A, token B and LP cards for the chosen
 * direction, plus the first-LP hints and the pool depth card.
 */
@Composable
fun SupplyMergedForm(
    direction: SupplyDirection,
    leader: SupplyLeader,
    onLeaderChange: (SupplyLeader) -> Unit,
    amountA: String,
    onAmountAChange: (String) -> Unit,
    amountB: String,
    onAmountBChange: (String) -> Unit,
    amountLp: String,
    onAmountLpChange: (String) -> Unit,
    symA: String,
    symB: String,
    onPickA: () -> Unit,
    onPickB: () -> Unit,
    onPickLpPosition: () -> Unit,
    lpPositionPicked: Boolean,
    // Balances (decimal).
    balanceA: Double,
    balanceB: Double,
    balanceLp: Double,
    // Enables the pickers on token A and B — LP keeps its own picker.
    canPickAB: Boolean,
    live: RealtimeStateFfi? = null,
    // Alkane ids — used for USD captions and logo taps on each card.
    tokenAId: String = "",
    tokenBId: String = "",
    // LP-card USD line (hidden in first-LP mode).
    lpUsdLine: String? = null,
    // Active first-LP mode (pool hasn't any LP yet). When true, hide the LP
    // input + show "you'll mint" + init-price copy.
    firstLpMode: Boolean = false,
    // LP token symbol for the LP card chip.
    lpSymbol: String = "LP",
    // Pool depth summary (ignored in first-LP mode). Rendered as a trailing
    // card below the form.
    poolDepth: PoolDepthSummary? = null,
    onAlkaneDetail: (String) -> Unit = {},
) {
    // Resolve the alkane id to navigate to for a card's logo. Accepts either a
    // canonical "block:tx" id OR a display symbol matching the dynamic registry.
    // Returns null for plain BTC (no alkane id).
    val logoDetailFor: (String, String) -> (() -> Unit)? = remember(onAlkaneDetail) {
        { id: String, sym: String ->
            val resolved = when {
                // Order matters: a canonical "block:tx" id wins, BTC yields no target, a symbol
                // already shaped like "block:tx" is used as is, and only then is the registry
                // consulted.
                id.matches(Regex("^\\d+:\\d+$")) -> id
                sym == "BTC" -> null
                sym.matches(Regex("^\\d+:\\d+$")) -> sym
                else -> SendAssetRegistry.resolveAlkaneId(sym)
            }
            // A null result leaves the card without a long-press handler, so plain BTC and
            // unresolved symbols are not tappable.
            if (resolved != null) ({ onAlkaneDetail(resolved) }) else null
        }
    }

    // Each of the three cards is placed in the ADD or REMOVE arrangement below.

    @Composable
    fun cardA() {
        val bal = formatSupplyBalance(balanceA, symA)
        // The leader is a remember key so the lambda compares against the current leader, not a
        // stale captured one.
        val updater = remember(onAmountAChange, leader, onLeaderChange) {
            { value: String ->
                onAmountAChange(value)
                // Typing into this card makes it the leader; the change is sent only when the
                // leader differs, so repeated keystrokes cause no extra updates.
                if (leader != SupplyLeader.TOKEN_A) onLeaderChange(SupplyLeader.TOKEN_A)
            }
        }
        SupplyCard(
            label = "Token A",
            symbol = symA,
            balance = bal,
            amount = amountA,
            editable = true,
            onAmount = updater,
            onPick = onPickA,
            pickEnabled = canPickAB,
            kind = SupplyCardKind.TOKEN,
            usdLine = formatUsdCaption(live, amountA, symA, tokenAId),
            onLogoDetail = logoDetailFor(tokenAId, symA),
        )
    }

    @Composable
    fun cardB() {
        val bal = formatSupplyBalance(balanceB, symB)
        val updater = remember(onAmountBChange, leader, onLeaderChange) {
            { value: String ->
                onAmountBChange(value)
                if (leader != SupplyLeader.TOKEN_B) onLeaderChange(SupplyLeader.TOKEN_B)
            }
        }
        SupplyCard(
            label = "Token B",
            symbol = symB,
            balance = bal,
            amount = amountB,
            editable = true,
            onAmount = updater,
            onPick = onPickB,
            pickEnabled = canPickAB,
            kind = SupplyCardKind.TOKEN,
            usdLine = formatUsdCaption(live, amountB, symB, tokenBId),
            onLogoDetail = logoDetailFor(tokenBId, symB),
        )
    }

    @Composable
    fun cardLp() {
        // The picker prompt shows only in REMOVE and only until a position is picked.
        val showPicker = direction == SupplyDirection.REMOVE && !lpPositionPicked
        val keySuffix = if (firstLpMode) " (you'll mint)" else ""
        val bal = formatSupplyBalance(balanceLp, lpSymbol)
        // In first-LP mode the LP amount is shown blank and the card is read-only, whatever
        // amountLp holds.
        val displayAmount = if (firstLpMode) "" else amountLp
        val editable = !showPicker && !firstLpMode
        val updater = remember(onAmountLpChange, leader, onLeaderChange) {
            { value: String ->
                onAmountLpChange(value)
                if (leader != SupplyLeader.LP) onLeaderChange(SupplyLeader.LP)
            }
        }
        SupplyCard(
            label = "LP token$keySuffix",
            symbol = lpSymbol,
            balance = bal,
            amount = displayAmount,
            editable = editable,
            onAmount = updater,
            onPick = if (direction == SupplyDirection.REMOVE) onPickLpPosition else
                ({}),
            pickEnabled = direction == SupplyDirection.REMOVE,
            kind = SupplyCardKind.LP,
            ctaLabel = if (showPicker) "Pick LP position" else
                null,
            onCtaClick = onPickLpPosition,
            usdLine = if (firstLpMode) null else lpUsdLine,
            lpAssetA = tokenAId,
            lpAssetB = tokenBId,
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        when (direction) {
            SupplyDirection.ADD -> {
                // Add: token A and B on top, then the LP card at the bottom.
                cardA()
                MathIcon(true)
                cardB()
                if (firstLpMode) {
                    // The first-LP hints render only in ADD, between token B and the LP card;
                    // REMOVE never shows them, even in first-LP mode.
                    FirstLpInitialPriceHint(amountA, symA, amountB, symB)
                    ExpectedLpMintHint(amountA, amountB)
                    FirstLpInfoNote()
                }
                MathIcon(false)
                cardLp()
            }

            SupplyDirection.REMOVE -> {
                // Remove: LP position on top, then token A and B. Mirror of ADD.
                cardLp()
                MathIcon(false)
                cardA()
                MathIcon(true)
                cardB()
            }
        }
    }

    // Pool depth — hidden in first-LP mode.
    if (!firstLpMode && poolDepth != null) {
        // These are emitted after the Column into the caller's layout, so the Column's 4.dp
        // spacing does not apply; this spacer supplies the 8.dp gap.
        androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(8.dp))
        PoolDepthCard(poolDepth)
    }
}

// Draws the pool depth card: both reserve rows, the LP supply figure and the k value.
@Composable
private fun PoolDepthCard(summary: PoolDepthSummary) {
    // Background and border share the same 14dp shape so the outline follows the rounded fill, and
    // padding comes after both so content stays inside the border.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(14.dp))
            .border(BorderStroke(1.dp, hairline), RoundedCornerShape(14.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                "Pool depth",
                style = MaterialTheme.typography.labelSmall,
                color = textMuted,
                fontWeight = FontWeight.SemiBold,
            )
            // Reserve A is always listed above reserve B.
            ReserveRow(summary.reserveA, summary.symA, summary.usdA)
            ReserveRow(summary.reserveB, summary.symB, summary.usdB)
            // The column already puts 6dp between children, so this spacer widens the gap before
            // the LP supply row to 6 + 2 + 6 = 14dp.
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "LP supply",
                    style = MaterialTheme.typography.labelSmall,
                    color = textMuted,
                )
                // Monospace keeps digits in the LP supply and k values the same width in both
                // rows.
                Text(
                    formatLpSupply(summary.lpSupply),
                    style = MaterialTheme.typography.bodySmall,
                    color = textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Monospace,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "k = x · y",
                    style = MaterialTheme.typography.labelSmall,
                    color = textMuted,
                )
                // Shows summary.k as passed in; it is not recomputed from the two reserves here,
                // so the label alone describes it as x · y.
                Text(
                    formatK(summary.k),
                    style = MaterialTheme.typography.bodySmall,
                    color = textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
    }
}

/**
 * Expected LP mint preview for the current `amountA`/`amountB` typed.
 * The value is empty while either amount is missing or non-positive,
 * or when the mint can't be computed.
 */
@Composable
private fun ExpectedLpMintHint(
    amountA: String,
    amountB: String,
) {
    val expectedLp = remember(amountA, amountB) {
        val aD = amountA.toDoubleOrNull() ?: 0.0
        val bD = amountB.toDoubleOrNull() ?: 0.0
        if (aD <= 0.0 || bD <= 0.0) ""
        else {
            val aRaw = doubleToBaseUnits(aD, 8).toString()
            val bRaw = doubleToBaseUnits(bD, 8).toString()
            try {
                val raw = computeCreatePoolLpMint(aRaw, bRaw).toBigIntegerOrNull() ?: BigInteger.ZERO
                if (raw.signum() == 0) ""
                else formatRawSubunitsAt8(raw)
            } catch (_: Throwable) {
                ""
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(10.dp))
            .border(BorderStroke(1.dp, hairline), RoundedCornerShape(10.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            // Muted label on top, primary value below.
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                "Expected LP",
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.SemiBold,
                color = textMuted,
            )
            Text(
                expectedLp,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
                color = textPrimary,
            )
        }
    }
}

private fun formatRawSubunitsAt8(raw: BigInteger): String {
    val scale = BigInteger.TEN.pow(8)
    val whole = raw.divide(scale)
    val frac = raw.mod(scale)
    if (frac.signum() == 0) return whole.toString()
    val fracStr = frac.toString().padStart(8, '0').trimEnd('0')
    return if (fracStr.isEmpty()) whole.toString() else "$whole.$fracStr"
}

/** Info note shown to the first liquidity provider of a pair. */
@Composable
private fun FirstLpInfoNote() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(frostBright.copy(alpha = 0.08f), RoundedCornerShape(10.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            "You're the first LP for this pair — your amounts set the initial price.",
            style = MaterialTheme.typography.bodySmall,
            color = textPrimary,
        )
    }
}

private fun formatPrice(v: Double): String = when {
    v == 0.0 -> "0"
    kotlin.math.abs(v) >= 1e6 -> "%.0f".format(v)
    kotlin.math.abs(v) >= 1 -> "%.4f".format(v).trimEnd('0').trimEnd('.')
    else -> "%.8f".format(v).trimEnd('0').trimEnd('.')
}

// Supply form card: a label and balance header, then either a call-to-action
// bar, or an amount row (logo, amount field or display, asset chip) with a fiat line.
@Composable private fun SupplyCard(
    label: String,
    symbol: String,
    balance: String,
    amount: String,
    editable: Boolean,
    onAmount: (String) -> Unit,
    onPick: () -> Unit,
    pickEnabled: Boolean,
    kind: SupplyCardKind,
    ctaLabel: String? = null,
    onCtaClick: () -> Unit = {},
    usdLine: String? = null,
    lpAssetA: String = "",
    lpAssetB: String = "",
    onLogoDetail: (() -> Unit)? = null,
) {
    // The background and border share one 14dp shape, so their corners stay aligned.
    Column(
        modifier = Modifier.fillMaxWidth().background(glass, RoundedCornerShape(14.dp))
            .border(BorderStroke(1.dp, hairline), RoundedCornerShape(14.dp)).padding(14.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = textMuted, style = MaterialTheme.typography.labelSmall)
            // The weighted spacer pushes the balance to the right edge, whatever the label's
            // length.
            Spacer(Modifier.weight(1f))
            Text("Balance: $balance", color = textMuted, style = MaterialTheme.typography.labelSmall)
        }
        Spacer(Modifier.height(10.dp))
        // A non-null `ctaLabel` wins over every other state, so `amount`, `editable`, `onAmount`,
        // `kind` and the pick arguments have no effect while it is set.
        if (ctaLabel != null) {
            // CTA state: a tappable bar in place of the amount row, nothing else.
            Box(
                modifier = Modifier.fillMaxWidth().height(48.dp)
                    .background(glassRaised, RoundedCornerShape(10.dp))
                    .clickable(onClick = onCtaClick).padding(horizontal = 14.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(ctaLabel, color = frostBright, fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall)
            }
            // Returning here also drops the amount row and the fiat line, while the label and
            // balance header above still show.
            return@Column
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Kinds other than TOKEN and LP draw no logo, but the 8dp spacer after this still
            // renders.
            when (kind) {
                SupplyCardKind.TOKEN -> SupplyAssetLogo(symbol, onLogoDetail)
                SupplyCardKind.LP -> LpPairLogo(lpAssetA, lpAssetB, 32.dp)
                else -> Unit
            }
            Spacer(Modifier.width(8.dp))
            // `onAmount` is wired only in the editable branch, so a display-only card never
            // reports edits.
            if (editable) {
                // Editable card: the amount field, with a large semibold monospace amount.
                OutlinedTextField(
                    value = amount, onValueChange = onAmount, modifier = Modifier.weight(1f),
                    textStyle = MaterialTheme.typography.titleLarge.copy(
                        color = textPrimary, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Monospace,
                    ),
                    placeholder = { Text("0.0", color = textMuted) }, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    shape = RoundedCornerShape(10.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = glass, unfocusedContainerColor = glass,
                        focusedBorderColor = frostBright, unfocusedBorderColor = hairline,
                    ),
                )
            } else {
                // Display-only card: same amount treatment, with a muted "0.0" while empty.
                Box(modifier = Modifier.weight(1f).height(56.dp)
                    .background(glass, RoundedCornerShape(10.dp))
                    .border(BorderStroke(1.dp, hairline), RoundedCornerShape(10.dp))
                    .padding(horizontal = 14.dp), contentAlignment = Alignment.CenterStart) {
                    // The colour check reads `amount`, not the shown text, so a literal "0.0"
                    // typed in still renders in the primary colour.
                    Text(amount.ifEmpty { "0.0" },
                        color = if (amount.isEmpty()) textMuted else textPrimary,
                        fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.titleLarge)
                }
            }
            Spacer(Modifier.width(10.dp))
            AssetChip(symbol, kind, pickEnabled, onPick)
        }
        // The fiat line's 40dp start padding matches the 32dp LP logo plus the 8dp spacer, lining
        // it up under the amount; kinds without a logo still get the same offset.
        Spacer(Modifier.height(4.dp))
        // Fiat line; a null `usdLine` shows a muted `—` placeholder instead of disappearing.
        Text(usdLine ?: "—", color = textMuted, fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(start = 40.dp))
    }
}

// ─────────────────────────────────────────────────────────────────────────────
//  Sub-composables
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun AssetChip(
    symbol: String,
    kind: SupplyCardKind,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Clickable sits before padding, so the padding is part of the tap area; a disabled chip gets
    // no click handler or ripple at all.
    Row(
        modifier = Modifier
            .background(glassRaised, RoundedCornerShape(12.dp))
            .let { if (enabled) it.clickable(onClick = onClick) else it }
            .padding(start = 6.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Plain tokens get their logo, LP tokens the LP badge; other kinds show no icon.
        when (kind) {
            SupplyCardKind.TOKEN -> TokenLogo(symbol)
            SupplyCardKind.LP -> LpBadge()
            else -> {}
        }
        // Added for every kind, so chips without an icon still start with an 8dp gap.
        Spacer(Modifier.width(8.dp))
        Text(
            text = symbol,
            color = if (enabled) textPrimary else textMuted,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Renders the bundled logo drawable for [symbol] when one is shipped. Falls back to
 * the monogram for anything without a bundled drawable.
 */
@Composable
private fun SupplyLogoFallback(symbol: String) {
    val drawableRes = fallbackLogoDrawable(symbol)
    if (drawableRes != null) {
        Image(
            painter = painterResource(id = drawableRes),
            contentDescription = symbol,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape),
        )
    } else {
        AssetMonogram(symbol = symbol, textSize = 11.sp)
    }
}

@Composable
private fun TokenLogo(symbol: String) {
    // Exact, case-sensitive match, so only "BTC" gets the bundled glyph.
    val bundledRes = if (symbol == "BTC") R.drawable.ic_btc_frost else null
    // Resolves the symbol to its alkane id for the logo URL lookup.
    val alkaneId = SendAssetRegistry.resolveAlkaneId(symbol)
    // Stays null when the symbol has no alkane id, which sends rendering to the fallback branch.
    val url = alkaneId?.let { idToLogoUrl(it) }
    // The hairline disc shows behind any image that does not fill the circle.
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(hairline, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Branch order sets priority: a bundled drawable wins even when a logo URL also resolved.
        when {
            // BTC gets the bundled frost glyph directly instead of a fetched logo.
            bundledRes != null -> Image(painter = painterResource(bundledRes), contentDescription = symbol, modifier = Modifier.size(32.dp))
            // Loading and error both fall back to the bundled drawable or the monogram, so the
            // 32dp circle always shows something while the fetch is pending or after it fails.
            url != null -> SubcomposeAsyncImage(
                model = url,
                contentDescription = symbol,
                modifier = Modifier
                    .size(32.dp)
                    .background(hairline, CircleShape),
                loading = { SupplyLogoFallback(symbol) },
                error = { SupplyLogoFallback(symbol) },
            )
            else -> SupplyLogoFallback(symbol)
        }
    }
}

/**
 * Circular 32dp logo for an asset symbol.
 *
 * @param symbol  The asset symbol; also used as the content description.
 * @param onClick Called when the logo is tapped, or null for a non-clickable logo.
 */
@Composable
private fun SupplyAssetLogo(symbol: String, onClick: (() -> Unit)? = null) {
    val logoUrl = symbolToLogoUrl(symbol)

    // BTC uses the bundled frosted coin asset.
    val localDrawableRes = if (symbol == "BTC") R.drawable.ic_btc_frost else null

    // onClick is applied to the Box via clickable.
    val outerModifier = Modifier
        .size(32.dp)
        .clip(CircleShape)
        .background(glassRaised, CircleShape)
    // clickable is added after clip so the touch ripple stays inside the circle; with a null
    // onClick the Box gets no click handling at all.
    val tappable = onClick?.let { outerModifier.clickable(onClick = it) } ?: outerModifier

    Box(
        modifier = tappable,
        contentAlignment = Alignment.Center,
    ) {
        // Branch order matters: the bundled BTC drawable wins even when symbolToLogoUrl also
        // returns a URL for BTC.
        when {
            localDrawableRes != null -> {
                Image(
                    painter = painterResource(localDrawableRes),
                    contentDescription = symbol,
                    modifier = Modifier.size(32.dp),
                )
            }
            logoUrl != null -> {
                // Reuses outerModifier without clickable, so the image is sized and clipped to the
                // same circle while taps still reach the Box.
                SubcomposeAsyncImage(
                    model = logoUrl,
                    contentDescription = symbol,
                    modifier = outerModifier,
                    loading = {
                        // Fallback shown while the logo loads
                        SupplyLogoFallback(symbol)
                    },
                    error = {
                        SupplyLogoFallback(symbol)
                    },
                )
            }
            else -> {
                // No logo available — show the text fallback
                SupplyLogoFallback(symbol)
            }
        }
    }
}

@Composable
private fun LpBadge() {
    // Unlike SupplyAssetLogo, the badge is neither clipped nor clickable; the circle comes only
    // from the background shape.
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(glassRaised, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "LP",
            color = frostBright,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

// Draws two asset logos in one circle and falls back to a badge when an id is empty.
@Composable
fun LpPairLogo(assetAId: String, assetBId: String, size: Dp = 32.dp) {
    // Both ids must be non-empty for the split logo; if either is empty, the badge replaces the
    // whole pair.
    if (assetAId.isEmpty() || assetBId.isEmpty()) { LpBadge(); return }
    val logoA = idToLogoUrl(assetAId)
    val logoB = idToLogoUrl(assetBId)
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(glassRaised, CircleShape)
            .border(BorderStroke(1.dp, frostBright), CircleShape)
    ) {
        // Asset A fills the whole circle.
        Box(modifier = Modifier.fillMaxSize()) {
            // With no URL this half draws nothing, so only the GlassRaised background shows there,
            // without a monogram.
            if (logoA != null) {
                // The monogram is anchored top-start so it stays visible outside the half that
                // asset B covers.
                SubcomposeAsyncImage(
                    model = logoA,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    loading = { AssetMonogram(assetAId, fontSize = 9.sp, fontWeight = FontWeight.Normal, alignment = Alignment.TopStart) },
                    error = { AssetMonogram(assetAId, fontSize = 9.sp, fontWeight = FontWeight.Normal, alignment = Alignment.TopStart) },
                )
            }
        }
        // Asset B is drawn on top, clipped to the bottom-right diagonal half.
        Box(modifier = Modifier.fillMaxSize().clip(DiagonalBottomRightShape)) {
            // Declared after A, so it paints over A. The bottom-end monogram lands inside the
            // clipped half.
            if (logoB != null) {
                SubcomposeAsyncImage(
                    model = logoB,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    loading = { AssetMonogram(assetBId, fontSize = 9.sp, fontWeight = FontWeight.Normal, alignment = Alignment.BottomEnd) },
                    error = { AssetMonogram(assetBId, fontSize = 9.sp, fontWeight = FontWeight.Normal, alignment = Alignment.BottomEnd) },
                )
            }
        }
    }
}

// A composable icon for the supply form's math symbols, plus helpers that
// format a supply balance and a USD caption.
@Composable
private fun MathIcon(plus: Boolean) {
    Box(
        Modifier.fillMaxWidth().height(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            if (plus) Icons.Filled.Add else Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = if (plus) "plus" else "yields",
            modifier = Modifier.size(24.dp),
            tint = frostBright,
        )
    }
}

private fun formatSupplyBalance(amount: Double, sym: String): String =
    if (amount <= 0) "0 $sym"
    else {
        // Eight decimals, then trailing zeros and a bare point are trimmed: 1.5 gives "1.50000000"
        // then "1.5", and 2.0 gives "2." then "2".
        val s = "%.8f".format(amount)
        "${s.trimEnd('0').trimEnd('.')} $sym"
    }

/**
 * "≈ $X" caption for the supply amount. The unit price is looked up by the
 * asset's id when one is given and positive, otherwise by its symbol.
 */
private fun formatUsdCaption(
    live: RealtimeStateFfi?,
    amount: String,
    sym: String,
    id: String,
): String? {
    // Unparsable, zero or negative amounts get no caption at all.
    val n = amount.toDoubleOrNull() ?: return null
    if (n <= 0) return null
    val unitUsd =
        (if (id.isNotEmpty()) usdPerUnitById(live, id).takeIf { it > 0.0 } else null)
            ?: usdPerUnit(live, sym)
    // When neither lookup gives a positive price, the caption is omitted.
    if (unitUsd <= 0.0) return null
    val v = n * unitUsd
    // Values below one cent show as "< $0.01" instead of a formatted amount.
    return if (v < 0.01) "< $0.01" else "${"\u2248 "}$${formatUsdAmount(v)}"
}

/** LP supply display: empty when nothing is supplied, trailing zeros trimmed below 1e9. */
private fun formatLpSupply(v: Double): String = when {
    v <= 0.0 -> ""
    v >= 1E09 -> String.format("%.0f", v)
    else -> String.format("%.4f", v).trimEnd('0').trimEnd('.')
}

/** Compact number display; empty for non-positive or non-finite values. */
private fun formatK(v: Double): String =
    if (v <= 0.0 || v.isInfinite() || v.isNaN()) ""
    else String.format("%.2f", v).trimEnd('0').trimEnd('.')

/** One reserve column: balance + USD value when known. */
@Composable
private fun ReserveRow(reserve: Double, sym: String, usd: Double?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            formatSupplyBalance(reserve, sym),
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall,
            color = textPrimary,
        )
        Text(
            if (usd != null && usd > 0) "$${formatUsdAmount(usd)}" else "",
            style = MaterialTheme.typography.labelSmall,
            color = textMuted,
        )
    }
}

/** Initial spot price the first LP sets: the ratio of the two entered amounts, shown both ways. */
@Composable
private fun FirstLpInitialPriceHint(
    amountA: String, symA: String,
    amountB: String, symB: String,
) {
    val a = amountA.toDoubleOrNull() ?: 0.0
    val b = amountB.toDoubleOrNull() ?: 0.0
    val line1: String
    val line2: String
    if (a > 0.0 && b > 0.0) {
        // B per A (row 1) and A per B (row 2).
        val perA = b / a
        val perB = a / b
        line1 = "1 ${symA.ifEmpty { "" }} = ${formatPrice(perA)} ${symB.ifEmpty { "" }}"
        line2 = "1 ${symB.ifEmpty { "" }} = ${formatPrice(perB)} ${symA.ifEmpty { "" }}"
    } else {
        line1 = "${symA.ifEmpty { "" }}"
        line2 = "${symB.ifEmpty { "" }}"
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(10.dp))
            .border(BorderStroke(1.dp, hairline), RoundedCornerShape(10.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                "Initial price",
                color = textMuted,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(
                line1,
                color = textPrimary,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                line2,
                color = textMuted,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** Letter badge for an asset without a logo: the first two letters of [symbol] on glass. */
@Composable
private fun AssetMonogram(
    symbol: String,
    textSize: androidx.compose.ui.unit.TextUnit = 11.sp,
    fontSize: androidx.compose.ui.unit.TextUnit = textSize,
    fontWeight: FontWeight = FontWeight.SemiBold,
    alignment: Alignment = Alignment.Center,
) {
    Box(Modifier.size(32.dp).background(glassRaised, CircleShape), contentAlignment = alignment) {
        Text(symbol.filter { it.isLetterOrDigit() }.take(2).uppercase(), color = textPrimary, fontSize = fontSize,
            fontWeight = fontWeight, modifier = Modifier.padding(4.dp))
    }
}
