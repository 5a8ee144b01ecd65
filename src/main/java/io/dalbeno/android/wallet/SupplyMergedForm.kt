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
                if (leader != SupplyLeader.A) onLeaderChange(SupplyLeader.A)
            }
        }
        SupplyCard(
            label = "Token A",
            tokenSymbol = symA,
            balance = bal,
            amount = amountA,
            editable = true,
            onAmount = updater,
            onPick = onPickA,
            pickEnabled = canPickAB,
            kind = SupplyCardKind.TOKEN,
            usdLine = formatUsdCaption(live, amountA, symA, tokenAId),
            onIdLongPress = logoDetailFor(tokenAId, symA),
        )
    }

    @Composable
    fun cardB() {
        val bal = formatSupplyBalance(balanceB, symB)
        val updater = remember(onAmountBChange, leader, onLeaderChange) {
            { value: String ->
                onAmountBChange(value)
                if (leader != SupplyLeader.B) onLeaderChange(SupplyLeader.B)
            }
        }
        SupplyCard(
            label = "Token B",
            tokenSymbol = symB,
            balance = bal,
            amount = amountB,
            editable = true,
            onAmount = updater,
            onPick = onPickB,
            pickEnabled = canPickAB,
            kind = SupplyCardKind.TOKEN,
            usdLine = formatUsdCaption(live, amountB, symB, tokenBId),
            onIdLongPress = logoDetailFor(tokenBId, symB),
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
            tokenSymbol = lpSymbol,
            balance = bal,
            amount = displayAmount,
            editable = editable,
            onAmount = updater,
            onPick = if (direction == SupplyDirection.REMOVE) onPickLpPosition else
                {},
            pickEnabled = direction == SupplyDirection.REMOVE,
            kind = SupplyCardKind.LP,
            pickPromptLabel = if (showPicker) "Pick LP position" else
                null,
            onPickPrompt = onPickLpPosition,
            usdLine = if (firstLpMode) null else lpUsdLine,
            tokenAId = tokenAId,
            tokenBId = tokenBId,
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
