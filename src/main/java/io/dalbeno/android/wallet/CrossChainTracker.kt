/*
 * Shows the progress of one stored cross-chain op and advances its stored status while the screen
 * is open. The op comes from CrossChainOpStore's flow after a load, and wallet state comes from
 * RealtimeViewModel. Two effects write back through CrossChainOpStore.update. One maps a matching
 * user unwrap to a status through matchUnwrap and unwrapStatus. The other runs on mainnet only,
 * polls coordinator payouts and picks one with matchCoordinatorPayout. Each write re-reads the
 * stored op first and never moves a terminal op, and the store's flow emission recomposes the
 * screen.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.CoordinatorPayout
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.WalletEvmDepositFfi
import uniffi.dalbeno_wallet_ffi.WalletUnwrapFfi
import uniffi.dalbeno_wallet_ffi.fetchCoordinatorPayouts

/** Coordinator payouts for the op's BTC address via the FFI. */
internal suspend fun fetchPayouts(network: FfiNetwork, op: CrossChainOp): List<CoordinatorPayout> =
    fetchCoordinatorPayouts(network, CrossChainSettlement.COORDINATOR_ADDRESS_MAINNET, op.userBtcAddress)

/**
 * Picks the coordinator payout for this op. Skips already claimed txids, dust,
 * confirmed payouts from more than an hour before the op was created and
 * amounts outside the expected range. A confirmed match wins; otherwise the
 * first unconfirmed match is returned.
 */
fun matchCoordinatorPayout(
    op: CrossChainOp,
    payouts: List<CoordinatorPayout>,
    claimedTxids: Set<String> = emptySet(),
): CoordinatorPayout? {
    // A zero expectedBtcSats turns off the amount range check below, so any non-dust payout that
    // passes the time check can match.
    val expected = op.expectedBtcSats
    var firstUnconfirmed: CoordinatorPayout? = null
    for (payout in payouts) {
        // Txids already recorded on other ops are skipped, so one payout is never credited to two
        // swaps.
        if (claimedTxids.contains(payout.txid)) continue
        val sats = payout.satsToUser.toLong()
        // Payouts of 1000 sats or less are dust and never match. This is the same value as
        // CrossChainSettlement.DUST_CEILING_SATS.
        if (sats <= 1_000L) continue
        val timestamp = payout.timestamp.toLong()
        // A timestamp of 0 is treated as unknown and not filtered. Only confirmed payouts dated
        // more than an hour before the op was created are dropped; unconfirmed ones keep any
        // timestamp.
        if (payout.confirmed && timestamp != 0L && timestamp < op.createdAtSec - 3_600L) continue
        // Example: expected 100000 accepts 95000 through 103000 sats, a 5% shortfall below and a
        // flat 3000 sats above.
        if (expected > 0L && (sats < (expected * 0.95).toLong() || sats > 3_000L + expected)) continue
        // A confirmed match returns at once, even if an unconfirmed match came earlier in the
        // list.
        if (payout.confirmed) return payout
        if (firstUnconfirmed == null) firstUnconfirmed = payout
    }
    return firstUnconfirmed
}

/** First unwrap to the op's BTC address whose amount fits the expected sats, if any are expected. */
fun matchUnwrap(op: CrossChainOp, unwraps: List<WalletUnwrapFfi>): WalletUnwrapFfi? {
    // With expected 100000 the range is 95000 to 108000 (100000 + 5000 + 3000), which is wider
    // above than the payout matcher's range. With expected 0, the first unwrap to the address is
    // taken.
    for (unwrap in unwraps) {
        if (unwrap.recipientAddress != op.userBtcAddress) continue
        if (op.expectedBtcSats > 0L) {
            val amount = unwrap.amountSats.toLong()
            val min = (op.expectedBtcSats * 0.95).toLong()
            val max = op.expectedBtcSats + op.expectedBtcSats / 20 + 3_000L
            if (amount < min || amount > max) continue
        }
        return unwrap
    }
    return null
}

/**
 * payoutConfirmed / stage "payout_confirmed" → COMPLETE
 * stage "payout_signed"                      → DELIVERING
 * else                                       → no signal
 */
fun unwrapStatus(u: WalletUnwrapFfi): CrossChainStatus? = when {
    // payoutConfirmed wins even when stage still says payout_signed.
    u.payoutConfirmed || u.stage == "payout_confirmed" -> CrossChainStatus.COMPLETE
    u.stage == "payout_signed" -> CrossChainStatus.DELIVERING
    else -> null
}

/**
 * Cross-chain swap progress tracker.
 *
 * The stored op status is driven by the coordinator: the user's unwraps from
 * the realtime state and, on mainnet, the coordinator's payouts. The EVM
 * deposit state is only shown in the steps and never changes the stored status.
 */
@Composable
fun CrossChainTrackerScreen(
    opId: String,
    network: FfiNetwork,
    onBack: () -> Unit,
    onOpenTxDetail: (String) -> Unit,
) {
    // load runs once when the screen enters composition. It expires stale ops and pushes the list
    // into the shared flow, and that flow drives op below.
    val ctx = LocalContext.current
    LaunchedEffect(Unit) { CrossChainOpStore.load(ctx) }
    val ops by CrossChainOpStore.flow.collectAsState()
    // op is null until the flow holds this id, and stays null if the op was dropped by the store's
    // cap of 20.
    val op = ops.firstOrNull { it.id == opId }

    val vm: RealtimeViewModel = viewModel()
    val walletState by vm.state.collectAsState()
    val userUnwraps = walletState?.userUnwraps ?: emptyList()
    val evmDeposits = walletState?.userEvmDeposits ?: emptyList()

    // Advance the op from the coordinator's view of the user's unwrap.
    // Terminal ops keep their stored status.
    if (op != null && !op.status.isTerminal) {
        // Keyed on userUnwraps, so the effect re-runs on each new unwrap list. Once the op turns
        // terminal, the enclosing if removes it from composition and cancels it.
        LaunchedEffect(opId, userUnwraps) {
            val unwrap = matchUnwrap(op, userUnwraps) ?: return@LaunchedEffect
            val status = unwrapStatus(unwrap) ?: return@LaunchedEffect
            // op is a snapshot from composition, so the stored copy is re-read; the poll loop or
            // the stop button may already have moved it.
            val latest = CrossChainOpStore.get(ctx, opId) ?: return@LaunchedEffect
            // Skipping an equal status avoids rewriting updatedAtSec and re-emitting the flow on
            // every unwrap refresh.
            if (latest.status.isTerminal || latest.status == status) return@LaunchedEffect
            CrossChainOpStore.update(
                ctx, opId, status,
                txId = unwrap.payoutTxid.ifEmpty { null },
                submittedAtSec = System.currentTimeMillis() / 1000,
            )
        }
    }

    // Refresh the realtime state every 3s until the EVM deposit confirms.
    val depositConfirmed = op != null && evmDeposits.any {
        // depositConfirmed counts only confirmed deposits to the op's BTC address.
        it.recipientAddress == op.userBtcAddress && it.confirmed
    }
    if (op != null && op.status.isActive && network == FfiNetwork.MAINNET && !depositConfirmed) {
        // When the deposit confirms or the op leaves the active states, the if turns false and the
        // effect is cancelled. This ends the 3s pokeRefresh loop.
        LaunchedEffect(opId, depositConfirmed) {
            while (isActive) { vm.pokeRefresh(); delay(3_000L) }
        }
    }

    // Mainnet poll loop: fetch the coordinator's payouts, match them by amount
    // and time window, and wake early on mempool ticks.
    if (op != null && op.status.isActive && network == FfiNetwork.MAINNET) {
        // Keyed only on opId, so status changes do not restart polling; the loop keeps the op
        // captured at launch for its address, amount and creation time.
        LaunchedEffect(opId) {
            val tickler = MempoolWsTickler("wss://mainnet.wallet-host.example/v4/relay/mempool/ws")
            // The tickler is started before the loop and stopped in finally, so it also stops when
            // the effect is cancelled.
            tickler.start()
            try {
                while (isActive) {
                    // A failed fetch or parse is swallowed, and the round just falls through to
                    // the terminal check and the wait.
                    runCatching {
                        val payouts = withContext(Dispatchers.IO) { fetchPayouts(network, op) }
                        // load also applies expiry, so sibling txids come from the freshest stored
                        // list.
                        val siblings = CrossChainOpStore.load(ctx)
                            .filter { it.id != opId }
                            .mapNotNull { it.btcTxId }
                            .toSet()
                        // Example: if another op already holds txid X, a payout X is skipped here
                        // even if its amount fits this op.
                        val match = matchCoordinatorPayout(op, payouts, claimedTxids = siblings)
                        if (match != null) {
                            val now = System.currentTimeMillis() / 1000
                            // An unconfirmed match moves the op to DELIVERING, and a later
                            // confirmed round moves it to COMPLETE.
                            val status = if (match.confirmed) CrossChainStatus.COMPLETE
                            else CrossChainStatus.DELIVERING
                            val latest = CrossChainOpStore.get(ctx, opId)
                            // The stored op is re-checked so a terminal status set by another
                            // writer, such as Stop watching, is never overwritten.
                            if (latest != null && !latest.status.isTerminal && latest.status != status) {
                                CrossChainOpStore.update(
                                    ctx, opId, status,
                                    txId = match.txid,
                                    submittedAtSec = now,
                                )
                            }
                        }
                    }
                    // The terminal check sits outside runCatching, so it still runs after a failed
                    // fetch and ends polling once another path finishes the op.
                    if (CrossChainOpStore.get(ctx, opId)?.status?.isTerminal == true) break
                    // The next round waits for a mempool tick or the 6000 ms timeout argument.
                    tickler.awaitTickOrTimeout(6_000L)
                }
            } finally {
                tickler.stop()
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = textPrimary)
            }
            Text("Swap in progress", style = MaterialTheme.typography.titleLarge,
                color = textPrimary, fontWeight = FontWeight.SemiBold)
        }
        Spacer(Modifier.height(8.dp))
        // Without an op, only the header and this message show, and the return leaves the Column
        // early.
        if (op == null) {
            Text("This swap is no longer being tracked.", color = textMuted,
                style = MaterialTheme.typography.bodyMedium)
            return@Column
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(glassRaised, RoundedCornerShape(12.dp))
                .padding(12.dp),
        ) {
            Column {
                Text("${op.amountIn} ${op.kind} → BTC", color = textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(2.dp))
                Text("Delivered to ${shortAddr(op.userBtcAddress)}",
                    style = MaterialTheme.typography.bodySmall,
                    color = textMuted, fontFamily = FontFamily.Monospace)
            }
        }
        Spacer(Modifier.height(16.dp))

        // Step states. The EVM deposit only affects what is shown here,
        // never the stored op status.
        val deliveringOrDone = op.status == CrossChainStatus.DELIVERING ||
            op.status == CrossChainStatus.COMPLETE
        val doneStep = op.status == CrossChainStatus.COMPLETE
        val expiredStep = op.status == CrossChainStatus.EXPIRED ||
            op.status == CrossChainStatus.FAILED
        val confirmedDeposit = evmDeposits.firstOrNull {
            it.recipientAddress == op.userBtcAddress && it.confirmed
        }
        val pendingDeposit = evmDeposits.firstOrNull {
            it.recipientAddress == op.userBtcAddress && !it.confirmed
        }
        // A DELIVERING or COMPLETE status implies the deposit went through, so the Ethereum steps
        // show done even when no deposit was seen in the realtime state.
        val ethDepositPastPending = confirmedDeposit != null || deliveringOrDone
        // Example: a pending deposit with status PENDING makes step 2 DONE and step 3 ACTIVE.
        val ethDepositInMempool = pendingDeposit != null || ethDepositPastPending

        StepRow(StepState.DONE, "Deposit sent from your wallet",
            "Signed in your Ethereum wallet", last = false)
        StepRow(
            state = when {
                ethDepositInMempool -> StepState.DONE
                // An expired or failed op with no deposit seen shows an empty circle instead of a
                // spinner.
                expiredStep -> StepState.PENDING
                else -> StepState.ACTIVE
            },
            "Deposit pending on Ethereum",
            subtitle = when {
                // The mempool txid shows only while the deposit has not yet passed the pending
                // stage.
                pendingDeposit != null && !ethDepositPastPending ->
                    "In the mempool · ${shortTxid(pendingDeposit.txHash)}"
                ethDepositInMempool -> "Broadcast to the network"
                else -> "Waiting for your deposit to reach Ethereum"
            },
            last = false,
        )
        StepRow(
            state = when {
                // A confirmed deposit ranks above expiry, so an expired op whose deposit confirmed
                // still shows this step done.
                confirmedDeposit != null || deliveringOrDone -> StepState.DONE
                expiredStep -> StepState.PENDING
                ethDepositInMempool -> StepState.ACTIVE
                else -> StepState.PENDING
            },
            "Confirmed on Ethereum",
            subtitle = when {
                confirmedDeposit != null ->
                    "Block ${confirmedDeposit.blockNumber} · ${shortTxid(confirmedDeposit.txHash)}"
                else -> "Waiting for your deposit to confirm on Ethereum"
            },
            last = false,
        )
        StepRow(
            state = when {
                deliveringOrDone -> StepState.DONE
                expiredStep -> StepState.PENDING
                // This step spins once the deposit confirmed and the coordinator has not yet
                // delivered.
                ethDepositPastPending -> StepState.ACTIVE
                else -> StepState.PENDING
            },
            "Settling on Bitcoin",
            subtitle = "minted as frUSD · swapped to frBTC · unwrapped to BTC",
            last = false,
        )
        StepRow(
            state = when {
                // Delivering shows the BTC step in progress, and it only shows done when COMPLETE.
                doneStep -> StepState.DONE
                deliveringOrDone -> StepState.ACTIVE
                else -> StepState.PENDING
            },
            "BTC sent to your wallet",
            subtitle = op.btcTxId?.let { "Payout ${shortTxid(it)}" }
                ?: "Waiting for the coordinator to deliver",
            last = false,
        )
        // last = true suppresses the connector bar under the final step.
        StepRow(
            state = if (doneStep) StepState.DONE else StepState.PENDING,
            "Confirmed on Bitcoin",
            subtitle = if (doneStep) "Done" else "Broadcast, waiting for a block",
            last = true,
        )

        if (op.btcTxId != null) {
            Spacer(Modifier.height(8.dp))
            // btcTxId is the payout txid from the coordinator or unwrap match.
            TextButton(onClick = { onOpenTxDetail(op.btcTxId) }) {
                Text("View BTC transaction")
            }
        }

        // Still pending: let the user open the deposit in their wallet again.
        if (op.status == CrossChainStatus.PENDING && op.depositUrl != null) {
            Spacer(Modifier.height(16.dp))
            FilledTonalButton(
                onClick = {
                    if (!EvmWalletLaunch.isMetaMaskInstalled(ctx) ||
                        !EvmWalletLaunch.openInMetaMask(ctx, op.depositUrl)) {
                        EvmWalletLaunch.openInBrowser(ctx, op.depositUrl)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Sign deposit in MetaMask") }
        }

        // Shown for PENDING and DELIVERING, the same states in which the mainnet effects run.
        if (op.status.isActive) {
            Spacer(Modifier.height(12.dp))
            Text(
                "You can leave this screen — the swap keeps settling and will be here when you come back.",
                color = textMuted, style = MaterialTheme.typography.bodySmall,
            )
            // Lets the user stop tracking a swap that never completes.
            TextButton(onClick = {
                CrossChainOpStore.update(
                    ctx, op.id, CrossChainStatus.EXPIRED, txId = null,
                    submittedAtSec = System.currentTimeMillis() / 1000,
                )
            }) { Text("Stop watching this swap") }
        }
        // Expired ops get a note that a delivery may have landed unmatched, because expiry stops
        // all matching.
        if (op.status == CrossChainStatus.EXPIRED) {
            Spacer(Modifier.height(12.dp))
            Text(
                "We stopped watching this swap. If the BTC hasn't arrived, check your wallet history — the delivery may have landed without us matching it.",
                color = textMuted, style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Draws one step: a 22dp circle with a check for DONE, a spinner for ACTIVE and nothing for
 * PENDING. The title is muted when PENDING and semibold when ACTIVE, and a short connector bar
 * sits below unless last.
 */
@Composable
private fun StepRow(state: StepState, title: String, subtitle: String, last: Boolean = false) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        val color = when (state) {
            StepState.DONE -> frostBright
            else -> glassRaised
        }
        Box(
            modifier = Modifier.size(22.dp).background(color, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            when (state) {
                StepState.DONE -> Icon(Icons.Filled.Check, contentDescription = null,
                    modifier = Modifier.size(14.dp), tint = Color.Black)
                StepState.ACTIVE -> CircularProgressIndicator(
                    modifier = Modifier.size(14.dp), color = frostBright, strokeWidth = 2.dp)
                StepState.PENDING -> { /* empty circle */ }
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title,
                color = if (state == StepState.PENDING) textMuted else textPrimary,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = if (state == StepState.ACTIVE) FontWeight.SemiBold else FontWeight.Normal)
            // An empty subtitle renders no second line.
            if (subtitle.isNotEmpty()) {
                Text(subtitle, color = textMuted, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
    if (!last) {
        Row(modifier = Modifier.padding(start = 10.dp), verticalAlignment = Alignment.Top) {
            // A 2dp by 10dp bar, offset 10dp, roughly centred under the 22dp circle.
            Box(modifier = Modifier.width(2.dp).height(10.dp).background(glassRaised))
        }
    }
}

/**
 * Strings over 16 characters keep the first 10 and last 6 around an ellipsis; for example, a
 * 42-character address becomes 17 characters.
 */
private fun shortAddr(a: String) = if (a.length > 16) a.take(10) + "…" + a.takeLast(6) else a
/**
 * Example: a 64-character txid becomes 8 characters, an ellipsis and 6 characters; strings of 14
 * or fewer characters are unchanged.
 */
private fun shortTxid(t: String) = if (t.length > 14) t.take(8) + "…" + t.takeLast(6) else t
