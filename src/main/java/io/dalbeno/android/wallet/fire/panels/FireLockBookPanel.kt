/*
 * Renders the Lock-LP Book from a snapshot's flips data: a card for staking into a new lock, one
 * card for each existing lock position, a poke button for each stalled vault, and a notice when
 * the lock scan is incomplete. Nothing here performs an action itself. Each user choice becomes a
 * FireLockActionFfi, boost parameters or a vault string, which is handed to the onLock, onBoost or
 * onPoke callback. Which tiers are offered, which buttons are enabled and why a button is disabled
 * all come from FireFlipsRules. Action, reason and tier keys become text through lockStringId and
 * tierKey.
 */
package io.dalbeno.android.wallet.fire.panels

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.R
import io.dalbeno.android.main.liveFor
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fire.FireAmount
import io.dalbeno.android.wallet.fire.FireFlipsRules
import io.dalbeno.android.wallet.fire.FireFormat
import io.dalbeno.android.wallet.fire.FireSnapshot
import io.dalbeno.android.wallet.normalizeDecimalInput

import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.FireFlipsFfi
import uniffi.dalbeno_wallet_ffi.FireLockActionFfi
import uniffi.dalbeno_wallet_ffi.FireLockPositionFfi
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.fireLockBurnPreview

/**
 * The Lock-LP Book: stake LP into a new lock, then extend, boost, claim,
 * claim_some or unstake each position, and poke stalled vaults.
 *
 * Every lock action hands [onLock] the action, a human-readable summary and a
 * key naming what the action applies to.
 */
@Composable
fun FireLockBookPanel(
    snapshot: FireSnapshot,
    live: RealtimeStateFfi?,
    userAddress: String?,
    onLock: (FireLockActionFfi, summary: String, key: String) -> Unit,
    onBoost: (position: FireLockPositionFfi, addLp: String, points: String, usedWbtc: String) -> Unit,
    onPoke: (staleFaithful: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The panel emits nothing when the snapshot has no flips data or when the rules hide the book.
    // Both exits happen before any composable is emitted.
    val f = snapshot.flips ?: return
    if (!FireFlipsRules.lockBookShown(f)) return

    val ctx = LocalContext.current
    // str turns a key into localized text. A key that lockStringId does not know falls back to the
    // generic "other" reason, so an unexpected reason from FireFlipsRules still shows readable
    // text instead of failing.
    val str: (String) -> String = { key ->
        ctx.getString(
            lockStringId(key) ?: R.string.fire_lockbook_why_other,
        )
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            stringResource(R.string.fire_lockbook_title),
            color = textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )

        // The new-lock card always comes first, ahead of the position cards, once the panel is
        // shown at all.
        NewLockCard(f, live, userAddress, str, onLock)

        // Each position gets its own card, in the list's order. Each card keeps its own
        // expanded-form state, remembered against the position id.
        for (pos in f.lockPositions) {
            LockPositionCard(f, pos, str, onLock, onBoost)
        }

        // One poke button per stalled vault.
        FireFlipsRules.stalledVaultsToPoke(f).forEach { vault ->
            val due = f.lockStalledVaults.firstOrNull { it.vault == vault }?.due.orEmpty()
            // The due text comes from the first lockStalledVaults entry whose vault matches, and
            // is empty when no entry matches. The poke callback receives the vault string exactly
            // as stalledVaultsToPoke returned it.
            Text(
                stringResource(R.string.fire_lockbook_stalled_vault, vault, due),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
            OutlinedButton(
                onClick = { onPoke(vault) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.fire_lockbook_act_poke))
            }
        }

        // This notice appears after everything else, so incomplete results are still listed above
        // it.
        if (FireFlipsRules.lockScanIncomplete(f)) {
            Text(
                stringResource(R.string.fire_lockbook_incomplete),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Resolve an action, reason or tier key to its string resource, null when the
 * key is unknown.
 */
fun lockStringId(key: String): Int? = when (key) {
    "fire_lockbook_why_stalled" -> R.string.fire_lockbook_why_stalled
    "fire_lockbook_why_claim_first" -> R.string.fire_lockbook_why_claim_first
    "fire_lockbook_why_last_tier" -> R.string.fire_lockbook_why_last_tier
    "fire_lockbook_why_lock_ended" -> R.string.fire_lockbook_why_lock_ended
    "fire_lockbook_why_at_cap" -> R.string.fire_lockbook_why_at_cap
    "fire_lockbook_why_permalocked" -> R.string.fire_lockbook_why_permalocked
    "fire_lockbook_why_poke_first" -> R.string.fire_lockbook_why_poke_first
    "fire_lockbook_why_one_part" -> R.string.fire_lockbook_why_one_part
    "fire_lockbook_why_still_locked" -> R.string.fire_lockbook_why_still_locked
    "fire_lockbook_why_no_point_affordable" -> R.string.fire_lockbook_why_no_point_affordable
    "fire_lockbook_why_burn_unreadable" -> R.string.fire_lockbook_why_burn_unreadable
    "fire_lockbook_why_burn_unpriced" -> R.string.fire_lockbook_why_burn_unpriced
    "fire_lockbook_why_no_accruing_vault" -> R.string.fire_lockbook_why_no_accruing_vault
    "fire_lockbook_why_closed" -> R.string.fire_lockbook_why_closed
    "fire_lockbook_why_vault_unreadable" -> R.string.fire_lockbook_why_vault_unreadable
    "fire_lockbook_why_closed_unreadable" -> R.string.fire_lockbook_why_closed_unreadable
    "fire_lockbook_why_not_live" -> R.string.fire_lockbook_why_not_live
    "fire_lockbook_why_other" -> R.string.fire_lockbook_why_other
    "fire_lockbook_act_stake" -> R.string.fire_lockbook_act_stake
    "fire_lockbook_act_claim" -> R.string.fire_lockbook_act_claim
    "fire_lockbook_act_claim_some" -> R.string.fire_lockbook_act_claim_some
    "fire_lockbook_act_extend" -> R.string.fire_lockbook_act_extend
    "fire_lockbook_act_boost" -> R.string.fire_lockbook_act_boost
    "fire_lockbook_act_unstake" -> R.string.fire_lockbook_act_unstake
    "fire_lockbook_tier_2y" -> R.string.fire_lockbook_tier_2y
    "fire_lockbook_tier_3y" -> R.string.fire_lockbook_tier_3y
    "fire_lockbook_tier_4y" -> R.string.fire_lockbook_tier_4y
    "fire_lockbook_tier_perma" -> R.string.fire_lockbook_tier_perma
    "fire_lockbook_tier_unknown" -> R.string.fire_lockbook_tier_unknown
    else -> null
}

/** Parse an id string into an [AlkaneId], null when malformed. */
private fun alkaneId(s: String): AlkaneId? {
    // parseId yields a pair whose first and second parts become the two halves of the AlkaneId. A
    // null result passes straight through, so callers can drop or disable whatever depends on a
    // malformed id.
    val parsed = FireFlipsRules.parseId(s) ?: return null
    return AlkaneId(parsed.first, parsed.second)
}

/**
 * Monospace decimal entry; typed input is normalized and reduced to digits
 * and dots before it is forwarded.
 */
@Composable
private fun AmountField(value: String, onChange: (String) -> Unit) {
    // The field keeps no state of its own. It shows only what the caller stores from onChange, so
    // the filtered text is exactly what the user sees next.
    BasicTextField(
        value = value,
        onValueChange = { typed ->
            val next = normalizeDecimalInput(value, typed)
            onChange(next.filter { it.isDigit() || it == '.' })
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(10.dp))
            .padding(horizontal = 12.dp, vertical = 12.dp),
        textStyle = TextStyle(color = textPrimary, fontSize = 18.sp, fontFamily = FontFamily.Monospace),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        cursorBrush = SolidColor(frostBright),
    )
}

/**
 * Draws one equally weighted button per tier index. Only the button equal to selected gets the
 * fire-coloured border, and a null selected leaves every button unbordered. A label comes from
 * tierKey, so an index outside 6 to 9 reads as the unknown tier.
 */
@Composable
private fun TierChips(
    tiers: List<UInt>,
    selected: UInt?,
    str: (String) -> String,
    onPick: (UInt) -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.fillMaxWidth()) {
        for (idx in tiers) {
            FilledTonalButton(
                onClick = { onPick(idx) },
                modifier = Modifier.weight(1f),
                border = if (idx == selected) BorderStroke(1.dp, fire) else null,
            ) {
                Text(str(tierKey(idx)), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * Collects a typed LP amount and a tier for a new stake, shows the wallet's idle LP of the lock
 * token, and sends a Stake action only when every input is valid and the rules give no blocking
 * reason.
 */
@Composable
private fun NewLockCard(
    f: FireFlipsFfi,
    live: RealtimeStateFfi?,
    userAddress: String?,
    str: (String) -> String,
    onLock: (FireLockActionFfi, String, String) -> Unit,
) {
    // amount holds the raw typed text, and tier holds the user's last pick, or null before any
    // pick is made.
    var amount by remember { mutableStateOf("") }
    // The offered tiers are recomputed only when permalockOpen changes. Other changes to f do not
    // refresh this list.
    val tiers = remember(f.permalockOpen) { FireFlipsRules.lockTiersOffered(f) }
    var tier by remember { mutableStateOf<UInt?>(null) }
    // A pick that is no longer offered falls back to the first offered tier. For example, with
    // tiers [6, 7, 8] and a stored pick of 9, the stake uses 6. The result is null only when no
    // tier is offered.
    val selectedTier = tier?.takeIf { it in tiers } ?: tiers.firstOrNull()

    // Balances display the idle wallet LP straight off the supplied live view.
    val idleLp = remember(live, userAddress, f.lockLp) {
        // When liveFor finds no balances, the loop runs over an empty list and idle LP stays zero.
        val b = liveFor(live, userAddress)
        var total = java.math.BigInteger.ZERO
        for (item in b?.alkanes.orEmpty()) {
            // Every balance entry whose id string equals lockLp is added together. An amount that
            // FireFlipsRules.u128 cannot parse counts as zero. For example, entries of "100" and
            // "50" for the same id give 150.
            if (item.id == f.lockLp) {
                total = total.add(FireFlipsRules.u128(item.amount) ?: java.math.BigInteger.ZERO)
            }
        }
        total
    }
    // The amount is null for text that does not parse, including the empty field, and a null
    // amount keeps the stake button disabled.
    val amountBig = FireAmount.parseLpAmountToBaseUnits(amount)
    // A malformed lock LP id also keeps the stake disabled, because lockLp is null.
    val lockLp = alkaneId(f.lockLp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(14.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(stringResource(R.string.fire_lockbook_new), color = textPrimary, style = MaterialTheme.typography.labelLarge)
        Text(
            stringResource(R.string.fire_lockbook_new_help),
            color = textMuted,
            style = MaterialTheme.typography.bodySmall,
        )
        // The idle total is formatted from base units for display only. The comparison below uses
        // the raw BigInteger.
        Text(
            "${FireFormat.u128ToDecimal(idleLp.toString())} LP",
            color = frost,
            fontFamily = FontFamily.Monospace,
        )
        AmountField(amount) { amount = it }
        Text(
            stringResource(R.string.fire_lockbook_tier),
            color = textMuted,
            style = MaterialTheme.typography.labelMedium,
        )
        TierChips(tiers, selectedTier, str) { tier = it }

        val newStakeWhy = f.lockNewWeightWhy
        // Staking needs a parsed id, a parsed amount no larger than the idle LP, a tier, and an
        // empty reason. For example, with 150 idle units, an amount parsing to 200 leaves the
        // button disabled.
        val canStake = lockLp != null && amountBig != null && amountBig <= idleLp &&
            selectedTier != null && newStakeWhy.isEmpty()
        FilledTonalButton(
            onClick = {
                if (lockLp != null && selectedTier != null && amountBig != null) {
                    // The summary shows the amount as typed rather than in base units. Every new
                    // stake uses the same fixed key, "stake".
                    onLock(
                        FireLockActionFfi.Stake(
                            lockLp,
                            amountBig.toString(),
                            selectedTier,
                        ),
                        "$amount LP · ${str(tierKey(selectedTier))}",
                        "stake",
                    )
                }
            },
            enabled = canStake,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // While the rules give a reason against a new stake, the button shows that reason
            // instead of the stake label.
            Text(
                text = if (newStakeWhy.isNotEmpty()) str(FireFlipsRules.lockWhyKey(newStakeWhy))
                       else stringResource(R.string.fire_lockbook_act_stake),
            )
        }
    }
}

/**
 * Shows one lock position with its amount, tier, boost and claimable FIRE, plus its action
 * buttons. Claim, claim_some and unstake fire at once. Extend and boost open inline forms.
 */
@Composable
private fun LockPositionCard(
    f: FireFlipsFfi,
    pos: FireLockPositionFfi,
    str: (String) -> String,
    onLock: (FireLockActionFfi, String, String) -> Unit,
    onBoost: (FireLockPositionFfi, String, String, String) -> Unit,
) {
    // A position whose id cannot be parsed renders no card at all.
    val positionPair = alkaneId(pos.positionId) ?: return
    // openAction records which inline form is expanded, Extend or Boost, or null when neither is.
    // It resets when the position id changes.
    var openAction by remember(pos.positionId) { mutableStateOf<FireFlipsRules.LockAct?>(null) }
    // Each button entry carries its action, whether it is enabled, and a reason key for when it is
    // not.
    val buttons = FireFlipsRules.lockButtons(pos)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            stringResource(R.string.fire_lockbook_position_title, pos.index, pos.positionId),
            color = textMuted,
            style = MaterialTheme.typography.labelSmall,
        )
        val multiplier = FireFlipsRules.u128(pos.boostX100)
        // The boost is stored times 100, so "250" displays as "2.50×". String.format uses the
        // default locale, so the decimal separator follows it. A value that does not parse shows a
        // dash.
        val boostText = multiplier?.let { String.format("%.2f×", it.toDouble() / 100.0) } ?: "—"
        Text(
            stringResource(
                R.string.fire_lockbook_position_body,
                FireFormat.u128ToDecimal(pos.amount),
                str(tierKey(pos.tier)),
                boostText,
            ),
            color = textPrimary,
            fontFamily = FontFamily.Monospace,
        )
        Text(
            stringResource(R.string.fire_lockbook_claimable, FireFormat.u128ToDecimal(pos.claimable)),
            color = frost,
            style = MaterialTheme.typography.labelMedium,
        )

        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.fillMaxWidth()) {
            for (b in buttons) {
                OutlinedButton(
                    onClick = {
                        when (b.act) {
                            // Claim, ClaimSome and Unstake call onLock straight away. Each key
                            // joins the action name and the position id, so the same action on
                            // different positions gets different keys.
                            FireFlipsRules.LockAct.Claim ->
                                onLock(
                                    FireLockActionFfi.Claim(positionPair),
                                    "Claim ${FireFormat.u128ToDecimal(pos.claimable)} FIRE · ${pos.positionId}",
                                    "claim:${pos.positionId}",
                                )
                            // The summary text is fixed, because only part index 1 is passed and
                            // the amount of that part is not known here.
                            FireFlipsRules.LockAct.ClaimSome ->
                                // Claims the oldest part only.
                                onLock(
                                    FireLockActionFfi.ClaimSome(positionPair, 1u),
                                    "Claim oldest part · ${pos.positionId}",
                                    "claim_some:${pos.positionId}",
                                )
                            FireFlipsRules.LockAct.Unstake ->
                                onLock(
                                    FireLockActionFfi.Unstake(positionPair),
                                    "Unstake ${FireFormat.u128ToDecimal(pos.amount)} LP · ${pos.positionId}",
                                    "unstake:${pos.positionId}",
                                )
                            // Extend and Boost toggle. Pressing the open one again closes it, and
                            // pressing the other one switches the form without closing first.
                            FireFlipsRules.LockAct.Extend ->
                                openAction = if (openAction == FireFlipsRules.LockAct.Extend) null
                                             else FireFlipsRules.LockAct.Extend
                            FireFlipsRules.LockAct.Boost ->
                                openAction = if (openAction == FireFlipsRules.LockAct.Boost) null
                                             else FireFlipsRules.LockAct.Boost
                        }
                    },
                    enabled = b.enabled,
                    modifier = Modifier.weight(1f),
                ) {
                    // The label key is built from the action name, so ClaimSome becomes
                    // "fire_lockbook_act_claim_some", which matches an entry in lockStringId.
                    Text(
                        str(
                            "fire_lockbook_act_" + when (b.act) {
                                FireFlipsRules.LockAct.Claim -> "claim"
                                FireFlipsRules.LockAct.ClaimSome -> "claim_some"
                                FireFlipsRules.LockAct.Unstake -> "unstake"
                                FireFlipsRules.LockAct.Extend -> "extend"
                                FireFlipsRules.LockAct.Boost -> "boost"
                            },
                        ),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
        // Only disabled buttons with a non-empty reason contribute. Deduplication happens after
        // translation, so two buttons blocked for the same reason show one line.
        for (why in buttons
            .filter { !it.enabled && it.why.isNotEmpty() }
            .map { str(FireFlipsRules.lockWhyKey(it.why)) }
            .distinct()
        ) {
            Text(why, color = textMuted, style = MaterialTheme.typography.bodySmall)
        }

        if (openAction == FireFlipsRules.LockAct.Extend) {
            // The tiers offered here are worked out against the position's current tier. An empty
            // list means there is nothing longer to extend to.
            val laterTiers = FireFlipsRules.lockTiersOffered(f, pos.tier)
            if (laterTiers.isEmpty()) {
                Text(str("fire_lockbook_why_last_tier"), color = textMuted)
            } else {
                // These chips show no selection. Tapping a tier sends the Extend action
                // immediately, with no confirm step.
                TierChips(laterTiers, null, str) { target ->
                    onLock(
                        FireLockActionFfi.Extend(positionPair, target),
                        "Extend ${pos.positionId} → ${str(tierKey(target))}",
                        "extend:${pos.positionId}",
                    )
                }
            }
        }
        if (openAction == FireFlipsRules.LockAct.Boost) {
            // The boost form emits its pieces straight into this card's column, since BoostForm
            // has no container of its own.
            BoostForm(f, pos, onBoost)
        }
    }
}

/**
 * Burn more LP into a position for boost. The previewed new boost, the used
 * and the refunded amounts are shown before the burn can be confirmed.
 */
@Composable
private fun BoostForm(
    f: FireFlipsFfi,
    pos: FireLockPositionFfi,
    onBoost: (FireLockPositionFfi, String, String, String) -> Unit,
) {
    // burnPricePpm is passed unchanged to the FFI preview as the pool price.
    val poolPrice = f.burnPricePpm
    // The typed addition is remembered against the position id, so it resets when the card shows a
    // different position.
    var addLp by remember(pos.positionId) { mutableStateOf("") }
    val addBig = FireAmount.parseLpAmountToBaseUnits(addLp)
    // The preview is recomputed when the position amount, current boost, parsed addition or price
    // changes. It is null whenever the typed text does not parse, and then the "nothing" text is
    // shown.
    val preview = remember(pos.amount, pos.boostX100, addBig, poolPrice) {
        if (addBig == null) null
        else {
            fireLockBurnPreview(
                pos.amount,
                pos.boostX100,
                addBig.toString(),
                poolPrice,
            )
        }
    }
    Text(stringResource(R.string.fire_lockbook_burn_warning), color = textMuted, style = MaterialTheme.typography.bodySmall)
    Text(stringResource(R.string.fire_lockbook_burn_amount), color = textMuted, style = MaterialTheme.typography.labelMedium)
    AmountField(addLp) { addLp = it }
    val previewText = preview?.let {
        // The previewed boost is also stored times 100 and is formatted the same way as the card's
        // current boost.
        val newBoostDisplay = FireFlipsRules.u128(it.newBoost)?.let { b ->
            String.format("%.2f×", b.toDouble() / 100.0)
        } ?: "—"
        stringResource(
            R.string.fire_lockbook_burn_preview,
            newBoostDisplay,
            FireFormat.u128ToDecimal(it.used),
            FireFormat.u128ToDecimal(it.refund),
        )
    } ?: stringResource(R.string.fire_lockbook_burn_nothing)
    Text(previewText, color = frost, style = MaterialTheme.typography.labelMedium)
    // Burning is enabled only with a preview whose points string is not "0", so an addition too
    // small to earn a point cannot be sent.
    val canBurn = addBig != null && preview != null && preview.points != "0"
    FilledTonalButton(
        onClick = {
            if (addBig != null && preview != null) {
                // onBoost receives the position, the requested LP in base units, and the previewed
                // points and used amount. The refund is only displayed and is not passed on.
                onBoost(pos, addBig.toString(), preview.points, preview.used)
            }
        },
        enabled = canBurn,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(stringResource(R.string.fire_lockbook_act_boost))
    }
}

/**
 * Tier indexes 6, 7, 8 and 9 map to the 2y, 3y, 4y and perma keys. Any other index maps to the
 * unknown-tier key, which lockStringId still resolves.
 */
private fun tierKey(tier: UInt): String = when (tier) {
    6u -> "fire_lockbook_tier_2y"
    7u -> "fire_lockbook_tier_3y"
    8u -> "fire_lockbook_tier_4y"
    9u -> "fire_lockbook_tier_perma"
    else -> "fire_lockbook_tier_unknown"
}
