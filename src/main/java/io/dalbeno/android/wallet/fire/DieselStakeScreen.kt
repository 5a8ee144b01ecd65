/*
 * Renders the FIRE vault screen and turns every action picked in its tab panels into a single
 * signing sheet. The realtime state, narrowed by liveFor to the resolved address, feeds
 * rememberFireDashboard, whose snapshot drives the header tiles, the error strip and each panel.
 * Wallet balances are reduced to two figures for the panels: the LP balance of the deepest live
 * pool for the pair and the balance of the resolved FIRE-PT/WLP token. Panels only set sheetReq,
 * which mounts FireActionSheet with the current address kind and subaccount; dismissing it or
 * broadcasting clears it. Refresh errors and sheet errors both surface through the one shared
 * snackbar host.
 */
package io.dalbeno.android.wallet.fire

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.main.liveFor
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.FirePairBadge
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.deepestLivePoolForPair
import io.dalbeno.android.wallet.pickedAlkanes
import io.dalbeno.android.wallet.fire.panels.FireBondingPanel
import io.dalbeno.android.wallet.fire.panels.FireLockBookPanel
import io.dalbeno.android.wallet.fire.panels.FireOverviewPanel
import io.dalbeno.android.wallet.fire.panels.FireRedemptionPanel
import io.dalbeno.android.wallet.fire.panels.FireStakingPanel
import io.dalbeno.android.wallet.fire.panels.FireWlpPanel
import io.dalbeno.android.wallet.fire.sheets.FireActionRequest
import io.dalbeno.android.wallet.fire.sheets.FireActionSheet
import java.math.BigInteger
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

/**
 * Passed with FRBTC_ID to deepestLivePoolForPair to choose the pool whose id becomes poolId and
 * whose LP balance the panels show.
 */
private const val DIESEL_ID = "2:0"

/**
 * Given first in the pair lookup, ahead of DIESEL_ID.
 */
private const val FRBTC_ID = "32:0"

/**
 * FIRE Vault screen: a supply/treasury header, a tab strip of dashboard
 * panels (overview, staking, bonding, redemption, FIRE/PT and, when the flip
 * rules enable it, the FIRE Locks book) and a single [FireActionSheet] that
 * signs and broadcasts the chosen action, reporting through [onBroadcasted].
 *
 * @param walletBalances wallet balances for the picked-pool and WLP roll-ups.
 * @param live realtime state handed to the dashboard loader and the panels.
 */
@Suppress("LongParameterList")
@Composable
fun DieselStakeScreen(
    network: FfiNetwork,
    addresses: Addresses?,
    getPhrase: () -> String?,
    onBack: () -> Unit,
    walletBalances: OnboardingViewModel.WalletBalances? = null,
    live: RealtimeStateFfi? = null,
    onBroadcasted: (txidHex: String) -> Unit = {},
) {
    // Both are remembered so they survive recomposition; the scope is tied to this composition and
    // is used from plain click and error callbacks, which cannot call suspend functions such as
    // reload or showSnackbar directly.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Collecting the preference and subaccount flows as state makes the screen recompose when
    // either changes, which re-derives fam, sa, address and every remembered value keyed on
    // kindPref.
    val kindPref by AddressKindPref.flow.collectAsState()
    val subaccount by SubaccountStore.flow.collectAsState()
    val fam = kindPref.toFfi()
    val sa = subaccount.toUInt()
    // Because this is derived from kindPref on every recomposition, switching the address kind
    // switches the address the loader and the panels use.
    val address = kindPref.resolveAddress(addresses)
    val simLiveFfi = liveFor(live, address)
    // The loader is keyed on the address and on the value liveFor derives for it; its snapshot is
    // read fresh on every recomposition and is the single source for the header, error strip and
    // panels.
    val loader = rememberFireDashboard(address, simLiveFfi)
    val snapshot = loader.snapshot
    // Indices 0 to 5 follow the order of the tabs list below and the branches of the when that
    // picks the panel.
    var selectedTab by remember { mutableIntStateOf(0) }
    // Exactly one action sheet at a time; `null` = no sheet visible.
    var sheetReq by remember { mutableStateOf<FireActionRequest?>(null) }
    // The FIRE Locks book is the last tab, hidden unless the flip rules enable it.
    val showLockBook = FireFlipsRules.lockBookShown(snapshot.flips)
    // Clamp the selected index if the book's tab vanishes.
    LaunchedEffect(showLockBook) { if (!showLockBook && selectedTab == 5) selectedTab = 0 }

    // The deepest live FRBTC/DIESEL pool's id (null without live pools).
    val poolId: String? = remember(live?.pools) {
        // Recomputed only when the pool list changes; it stays null when there is no live state or
        // no live pool matches the pair.
        live?.pools?.let { deepestLivePoolForPair(it, FRBTC_ID, DIESEL_ID)?.poolId }
    }

    // The chosen pool's LP balance, summed across picked address kinds.
    val chosenPoolBalance = remember(walletBalances, kindPref, poolId) {
        // Yields "0" when there is no pool or no balances; otherwise it adds every picked holding
        // of that id, so entries "150" and "50" give "200", and an amount that does not parse as
        // an integer, such as "1.5", counts as zero instead of throwing.
        if (poolId == null || walletBalances == null) "0" else {
            pickedAlkanes(walletBalances, kindPref)
                .filter { it.id == poolId }
                .fold(BigInteger.ZERO) { acc, a ->
                    acc + (runCatching { BigInteger(a.amount) }.getOrNull() ?: BigInteger.ZERO)
                }
                .toString()
        }
    }

    // The keys cover every input of the fallback chain. For example, a blank wlpTokenId with
    // stakingCloneBlock 4 and stakingCloneTx 17 yields "4:17"; with a blank id and block 0 the
    // first matching holding's id is used, and the result is null if nothing matches.
    val wlpTokenId: String? = remember(
        snapshot.wlpTokenId, snapshot.stakingCloneBlock, snapshot.stakingCloneTx, walletBalances, kindPref,
    ) {
        // (1) snapshot wlpTokenId; (2) clone block:tx; (3) symbol heuristic
        // on holdings.
        snapshot.wlpTokenId.takeIf { it.isNotBlank() }
            ?: snapshot.stakingCloneBlock.takeIf { it > 0 }
                ?.let { "$it:${snapshot.stakingCloneTx}" }
            ?: walletBalances?.let { b ->
                pickedAlkanes(b, kindPref).firstOrNull {
                    // Uppercasing makes the symbol match case-insensitive, so "fire-pt" and "wlp"
                    // also qualify.
                    val s = it.symbol.uppercase()
                    s.contains("FIRE-PT") || s.contains("FIRE PT") || s == "WLP" || s.contains("WLP")
                }?.id
            }
    }
    // Same summing as the pool balance, applied to the resolved FIRE-PT/WLP token; "0" when no
    // token id could be resolved or balances are absent.
    val wlpBalance = remember(walletBalances, kindPref, wlpTokenId) {
        if (wlpTokenId == null || walletBalances == null) "0" else {
            pickedAlkanes(walletBalances, kindPref)
                .filter { it.id == wlpTokenId }
                .fold(BigInteger.ZERO) { acc, a ->
                    acc + (runCatching { BigInteger(a.amount) }.getOrNull() ?: BigInteger.ZERO)
                }
                .toString()
        }
    }

    // Refresh failures surface as snackbars; the error strip below also
    // shows `snapshot.lastError`.
    LaunchedEffect(snapshot.lastError) {
        // Keyed on the error value, so each distinct error shows one snackbar, and a new error
        // cancels the pending one and restarts. Repeating the same message does not show it again,
        // and blank messages are skipped.
        snapshot.lastError?.takeIf { it.isNotBlank() }?.let {
            snackbarHostState.showSnackbar("FIRE dashboard: $it")
        }
    }

    // The action sheet is emitted after the Column inside this Box, so it is drawn over the whole
    // screen.
    Box(modifier = Modifier.fillMaxSize()) {
        // The five fixed labels sit at indices 0 to 4; the Locks label is appended only when the
        // book is shown, which is what places it at index 5.
        val tabs = listOf(
            stringResource(R.string.fire_tab_dashboard),
            stringResource(R.string.fire_tab_stake),
            stringResource(R.string.fire_tab_bond),
            stringResource(R.string.fire_tab_redeem),
            stringResource(R.string.fire_tab_fire_pt),
        ) + if (showLockBook) listOf(stringResource(R.string.fire_tab_locks)) else emptyList()
        Column(
            modifier = Modifier.fillMaxSize().background(canvasDeep),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // ---- Feature header ----
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Navigation is left entirely to the caller through onBack.
                IconButton(onClick = onBack) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = textPrimary)
                }
                FirePairBadge(size = 28.dp, modifier = Modifier.padding(end = 8.dp), null)
                Text(
                    "FIRE Vault",
                    color = textPrimary,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.SemiBold,
                )
                // The weighted spacer pushes the snapshot age to the right edge of the header.
                Spacer(Modifier.weight(1f))
                // A non-positive age hides the label, so a zero age shows nothing.
                if (snapshot.snapshotAgeSec > 0) {
                    Text(
                        "${snapshot.snapshotAgeSec}s",
                        color = textMuted,
                        style = MaterialTheme.typography.labelSmall,
                        fontFamily = FontFamily.Monospace,
                        modifier = Modifier.padding(end = 12.dp),
                    )
                }
            }

            // ---- Supply/treasury header ----
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each figure is a u128 turned into decimal text by FireFormat; the equal weights
                // make the three tiles share the row evenly.
                HeaderChip(
                    label = "Treasury",
                    value = FireFormat.u128ToDecimal(snapshot.treasuryBackingValue),
                    modifier = Modifier.weight(1f),
                )
                HeaderChip(
                    label = "FIRE supply",
                    value = FireFormat.u128ToDecimal(snapshot.fireSupplyTotal),
                    modifier = Modifier.weight(1f),
                )
                HeaderChip(
                    label = "Emission",
                    value = FireFormat.u128ToDecimal(snapshot.stakingEmissionRate),
                    modifier = Modifier.weight(1f),
                )
            }

            // ---- Panel tab row (pill strip) ----
            TabPillGrid(
                labels = tabs,
                selected = selectedTab,
                onPick = { selectedTab = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            )

            // ---- Error strip with retry ----
            snapshot.lastError?.takeIf { it.isNotBlank() }?.let { msg ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .background(glassRaised, RoundedCornerShape(10.dp))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        msg,
                        color = danger,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.weight(1f).padding(end = 8.dp),
                    )
                    // The reload runs in the composition scope, so it is cancelled if the screen
                    // leaves composition; the strip disappears once the snapshot's lastError turns
                    // null or blank.
                    IconButton(onClick = { scope.launch { loader.reload() } }) {
                        Icon(Icons.Filled.Refresh, contentDescription = "Retry", tint = frost)
                    }
                }
            }

            // ---- Panel ----
            Box(modifier = Modifier.weight(1f)) {
                // If the book is hidden while index 5 is selected, this branch draws nothing until
                // the LaunchedEffect above resets the selection to 0.
                when (selectedTab) {
                    0 -> FireOverviewPanel(snapshot = snapshot)
                    // Stake receives the chosen pool id, or an empty string when no live pool was
                    // found, together with the lock and pool the panel picked.
                    1 -> FireStakingPanel(
                        snapshot = snapshot,
                        onStake = { lock, pool -> sheetReq = FireActionRequest.Stake(lock, pool, poolId ?: "") },
                        onClaim = { pool -> sheetReq = FireActionRequest.Claim(pool) },
                        onUnstake = { pool -> sheetReq = FireActionRequest.Unstake(pool) },
                        userLpBalance = chosenPoolBalance,
                        userLpId = poolId,
                        live = live,
                        userAddress = address,
                    )
                    // Each bond prefers the market's own LP and decimals; a market with lpDecimals
                    // 6 gives 6, while a null market falls back to poolId (or an empty string) and
                    // 8 decimals.
                    2 -> FireBondingPanel(
                        snapshot = snapshot,
                        onBond = { what, bondMarket ->
                            // Use the market's designated LP and decimals,
                            // falling back to the chosen pool and 8.
                            sheetReq = FireActionRequest.Bond(
                                what,
                                bondMarket?.lp ?: (poolId ?: ""),
                                bondMarket?.lpDecimals?.toInt() ?: 8,
                            )
                        },
                        onClaimBond = { pos, purchases ->
                            sheetReq = FireActionRequest.ClaimBond(pos, purchases)
                        },
                        userLpBalance = chosenPoolBalance,
                        userLpId = poolId,
                        live = live,
                        userAddress = address,
                    )
                    // Redemption receives the live state under the ffi parameter and no wallet
                    // balances.
                    3 -> FireRedemptionPanel(
                        snapshot = snapshot,
                        onRedeem = { fireIn -> sheetReq = FireActionRequest.Redeem(fireIn) },
                        ffi = live,
                    )
                    // This is the only panel given both the LP balance and the FIRE-PT/WLP balance
                    // with their ids.
                    4 -> FireWlpPanel(
                        snapshot = snapshot,
                        userLpBalance = chosenPoolBalance,
                        userLpId = poolId,
                        userFirePtBalance = wlpBalance,
                        userFirePtId = wlpTokenId,
                        live = live,
                        onSplit = { pool -> sheetReq = FireActionRequest.Split(pool) },
                        onMerge = { pos, exp, amt ->
                            sheetReq = FireActionRequest.Merge(pos, exp, amt)
                        },
                        onRedeemExpired = { stepId, maxClone ->
                            sheetReq = FireActionRequest.RedeemExpired(stepId, maxClone)
                        },
                    )
                    // The optional FIRE Locks book as the last tab.
                    5 -> if (showLockBook) {
                        // Boost requests carry the existing position's id, amount and boostX100
                        // alongside the new amount, boost and vt the panel supplies.
                        FireLockBookPanel(
                            snapshot = snapshot,
                            live = live,
                            userAddress = address,
                            onLock = { act, slot, vt ->
                                sheetReq = FireActionRequest.Lock(act, slot, vt)
                            },
                            onBoost = { pos, amt, boost, vt ->
                                sheetReq = FireActionRequest.LockBoost(
                                    pos.positionId, pos.amount, pos.boostX100, amt, boost, vt,
                                )
                            },
                            onPoke = { vt -> sheetReq = FireActionRequest.SeatPoke(vt) },
                        )
                    }
                }
            }

            // The host sits at the foot of the column, below the weighted panel box, so snackbars
            // appear at the bottom of the screen.
            SnackbarHost(hostState = snackbarHostState)
        }

        // One action sheet at a time.
        sheetReq?.let { req ->
            FireActionSheet(
                request = req,
                snapshot = snapshot,
                network = network,
                getPhrase = getPhrase,
                kind = fam,
                subaccount = sa,
                onDismiss = { sheetReq = null },
                onBroadcasted = { txid ->
                    sheetReq = null
                    onBroadcasted(txid)
                },
                onError = { msg -> scope.launch { snackbarHostState.showSnackbar(msg) } },
            )
        }
    }
}

// ── Helpers ─────────────────────────────────────────────────────────────────

/** Equal-weight pill strip; labels tighten to `labelSmall` once there are
 *  five or more tabs. */
@Composable
private fun TabPillGrid(
    labels: List<String>,
    selected: Int,
    onPick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Five or more labels switch every pill to labelSmall so they fit on one row.
    val compact = labels.size >= 5
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each pill gets weight 1f, so all share the width equally, and a tap reports the pill's
        // own index through onPick.
        labels.forEachIndexed { i, label ->
            TabPill(label, selected == i, { onPick(i) }, Modifier.weight(1f), compact)
        }
    }
}

@Composable
private fun TabPill(
    label: String,
    active: Boolean,
    onTap: () -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
) {
    // Height is fixed at 36dp; the active pill gets a translucent frostBright fill, and clickable
    // comes after background so the whole rounded pill responds to taps.
    Box(
        modifier = modifier
            .height(36.dp)
            .background(
                if (active) frostBright.copy(alpha = 0.18f) else glassRaised,
                RoundedCornerShape(10.dp),
            )
            .clickable(onClick = onTap),
        contentAlignment = Alignment.Center,
    ) {
        // One line without soft wrap keeps the pill height fixed when a label is too long for its
        // width.
        Text(
            label,
            color = if (active) frostBright else textMuted,
            style = if (compact) MaterialTheme.typography.labelSmall
            else MaterialTheme.typography.labelMedium,
            fontWeight = if (active) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1,
            softWrap = false,
        )
    }
}

/** Stat tile: a label over a monospace figure. */
@Composable
private fun HeaderChip(label: String, value: String, modifier: Modifier = Modifier) {
    // Width comes from the caller's modifier, so the weights passed by the header decide each
    // tile's share of the row.
    Column(
        modifier = modifier
            .background(glassRaised, RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 8.dp),
    ) {
        Text(label, color = textMuted, style = MaterialTheme.typography.labelSmall)
        Text(
            value,
            color = frost,
            style = MaterialTheme.typography.titleSmall,
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
