/*
 * Runs the Swap tab as one composable that keeps the whole form in remembered state holders. On
 * each recomposition it derives routing flags, an AMM or BTCUSD quote, whole-unit balances, LP
 * positions and live-pool supply amounts. Review snapshots the form through reviewed(), bumps the
 * quote generation and launches the quote helper for the current mode, handing it stageState and
 * quoteGenState. Broadcast sends a Quoted or QuotedChain stage. The when over stageState draws the
 * form, the progress rows, the review cards, the DIESEL review or the sent txid, so review must
 * produce a quoted stage before broadcast has anything to send.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.R
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.screenGutter
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.dieselfee.SwapBtcReviewFeeToggle
import io.dalbeno.android.wallet.dieselfee.SwapChainFeeToggle
import io.dalbeno.android.wallet.dieselfee.SwapDieselReview
import io.dalbeno.android.wallet.dieselfee.rememberSwapDieselState
import io.dalbeno.android.wallet.fractal.FractalTrack
import io.dalbeno.android.wallet.fractal.FractalHandoff
import io.dalbeno.android.wallet.fractal.FractalPair
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.AlkaneExecuteTwoInputParams
import uniffi.dalbeno_wallet_ffi.BtcusdAddLiquidityKind
import uniffi.dalbeno_wallet_ffi.BtcusdSwapQuoteFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.quoteAmm
import uniffi.dalbeno_wallet_ffi.quoteBtcusdSwap

/** Symbols the swap tab trades besides the tokens of the live pools. */
private val SWAP_SYMBOLS = listOf("BTC", "frBTC", "DIESEL", "FIRE", "frUSD")

/**
 * The Swap tab: swap (AMM, BTC chains, wrap/unwrap, the BTCUSD pool), supply / withdraw
 * liquidity, the stake vaults and the markets list, plus the links to the bridges and the
 * treasury. Quotes go through [swapQuoteRun] and the supply stages, broadcasts through
 * [SwapBroadcast] and the chain broadcasts; the DIESEL fee path through [rememberSwapDieselState].
 */
@Composable
fun SwapHomeScreen(
    vm: OnboardingViewModel,
    network: FfiNetwork,
    addresses: Addresses?,
    onLegacySwap: () -> Unit,
    onEasterEggSupply: () -> Unit,
    onVaultDeposit: (String) -> Unit,
    onBroadcasted: (String) -> Unit,
    seedPreviewId: String?,
    onBack: () -> Unit,
    onDieselTreasuryMint: () -> Unit,
    onCrossChainOutEvm: () -> Unit,
    onCrossChainOutBtc: () -> Unit,
    onFrusdBridge: () -> Unit,
    onBtcToStable: () -> Unit,
    onFractalDeposit: () -> Unit,
    onFractalRedeem: () -> Unit,
    onOpenFractal: (String) -> Unit,
    fractalTracks: List<FractalTrack>,
    onOpenAlkaneDetail: (String) -> Unit,
) {
    // The context resolves string labels inside review(), broadcast() and the Fractal handoff,
    // none of which run inside a composable scope.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // The gate goes to every broadcast path and to handOff on DIESEL approval, so those callbacks
    // share one instance across recompositions.
    val handOffGate = rememberHandOffGate()
    val realtimeVm: RealtimeViewModel = viewModel()
    // The State object itself is kept as well as its current value, because LiveSupplyLoader and
    // several quote helpers receive liveState and read it later, after this composition's snapshot
    // in live may be stale.
    val liveState = realtimeVm.state.collectAsState()
    val live = liveState.value
    val liveFees by realtimeVm.feeEstimates.collectAsState()
    val lpSupplies by realtimeVm.poolLpSupplies.collectAsState()
    val kindPref by AddressKindPref.flow.collectAsState()
    val subaccount by SubaccountStore.flow.collectAsState()
    val walletLoad by vm.wallet.collectAsState()
    // This is null until the wallet load is Ready, which leaves balanceBySym empty and every
    // balance check at zero.
    val balances = (walletLoad as? OnboardingViewModel.LoadState.Ready)?.value

    val modeState = remember { SwapHomeScreenModeState() }
    val fromSymState = remember { SwapHomeScreenFromSymState() }
    val toSymState = remember { mutableStateOf("frBTC") }
    val amountInState = remember { SwapHomeScreenAmountInState() }
    val amountOutState = remember { SwapHomeScreenAmountOutState() }
    // Records which side the user last typed. The receive field copies the quote only while IN
    // leads.
    val leaderState = remember { mutableStateOf(AmountLeader.IN) }
    val stageState = remember { mutableStateOf<InlineSwapStage>(InlineSwapStage.Form) }
    // This is a generation counter. review() takes the next value as gen and passes both gen and
    // this state to each quote helper. Mode switches and the flip action bump it as well.
    val quoteGenState = remember { mutableStateOf(0) }
    val slipBpsState = remember { SlipBpsState() }
    val slipUserSetState = remember { SlipUserSetState() }
    val customSlipOpen = remember { mutableStateOf(false) }
    val feeRateState = remember { SwapHomeScreenFeeRateState() }
    val feePickerOpen = remember { SwapHomeScreenFeePickerOpenState() }
    val pickerOpenState = remember { SwapHomeScreenPickerOpenState() }
    val pendingXchainSym = remember { SwapHomeScreenPendingXchainSymState() }
    val pendingXchainSlot = remember { SwapHomeScreenPendingXchainSlotState() }
    val externalBtcDestState = remember { SwapHomeScreenExternalBtcDestState() }
    val externalBtcDestOn = remember { mutableStateOf(false) }
    val detailsOpen = remember { mutableStateOf(false) }
    val supplyDirectionState = remember { SupplyDirectionState() }
    val supplyLeaderState = remember { mutableStateOf(SupplyLeader.TOKEN_A) }
    val lpAmountState = remember { SwapHomeScreenLpAmountState() }
    val lpBurnAmountState = remember { SwapHomeScreenLpBurnAmountState() }
    val lpPickerOpen = remember { SwapHomeScreenLpPickerOpenState() }
    val selectedLpPoolId = remember { SwapHomeScreenSelectedLpPoolIdState() }
    val withdrawAsBtcState = remember { WithdrawAsBtcState() }
    // The core's BTCUSD quote is held here. It is cleared at the start of every keyed run of the
    // effect below, so an old quote is not shown against new inputs.
    val btcusdQuoteState = remember { mutableStateOf<BtcusdSwapQuoteFfi?>(null) }
    // Holds the reason an add-liquidity estimate gave for the BTCUSD pair. It is set only when no
    // minimum mint came back.
    val btcusdLpUnquotable = remember { mutableStateOf<String?>(null) }
    // The minimum LP mint as a raw string, written by the BTCUSD supply path and copied into the
    // reviewed snapshot it quotes.
    val btcusdMinMintRaw = remember { mutableStateOf("") }
    // Starts at Probing and is reset to Probing on each new probe, so firstLpMode stays false
    // until a probe confirms that no pool exists.
    val firstLpProbe = remember { mutableStateOf(FirstLpProbe.Probing) }

    // A swap-for preview from the home dashboard preselects the token to buy.
    LaunchedEffect(seedPreviewId) {
        // Maps the previewed id to its canonical symbol for the receive side. A null seed leaves
        // the current choice alone.
        seedPreviewId?.let { id -> toSymState.value = SendAssetRegistry.canonicalSymbol(id) }
    }
    // Keyed on the live indexer height, so supplies reload each time that height changes,
    // including the first transition from null.
    LaunchedEffect(live?.metashrewHeight) { LiveSupplyLoader(realtimeVm, network, liveState).load() }
    // Balances as of opening the tab (the shell's own refresh runs on the home dashboard).
    LaunchedEffect(network, addresses) { if (addresses != null) vm.refreshBalances() }

    // These locals are read once per composition so that every derivation below sees one
    // consistent form.
    val mode = modeState.value
    val fromSym = fromSymState.value
    val toSym = toSymState.value
    val amountIn = amountInState.value
    // Empty or unparseable text counts as 0.0. That keeps the AMM quote null and leaves the review
    // button disabled.
    val parsedIn = amountIn.toDoubleOrNull() ?: 0.0
    // Wrap means native BTC to frBTC in swap mode, and unwrap is the reverse. Both are quoted 1:1
    // instead of through a pool.
    val isWrap = mode == SwapMode.SWAP && SendAssetRegistry.isNativeBtc(fromSym) && toSym == "frBTC"
    val isUnwrap = mode == SwapMode.SWAP && fromSym == "frBTC" && SendAssetRegistry.isNativeBtc(toSym)
    val isBtcusdSwap = mode == SwapMode.SWAP && BtcusdSwapRouting.isBtcusdSwap(fromSym, toSym)
    // This ignores the mode. Any bridge-only symbol on either side disables review, and such moves
    // are reached through the links at the bottom.
    val isCrossChain = fromSym in SendAssetRegistry.BRIDGE_ONLY || toSym in SendAssetRegistry.BRIDGE_ONLY
    // These ids can be null. Native BTC is mapped to "32:0" separately further down for pool
    // matching.
    val fromId = SendAssetRegistry.resolveAlkaneId(fromSym)
    val toId = SendAssetRegistry.resolveAlkaneId(toSym)
    val pools = live?.pools.orEmpty()
    // The keys cover every input of the flags used inside, so the quote is recomputed whenever
    // routing changes. Non-AMM routes and a zero amount yield null, and any exception from
    // quoteAmm also becomes null, which makes estOut 0.
    val rustQuote = remember(pools, fromSym, toSym, parsedIn, mode) {
        if (mode != SwapMode.SWAP || isWrap || isUnwrap || isBtcusdSwap || isCrossChain || parsedIn <= 0.0) null
        else runCatching { quoteAmm(pools, fromSym, toSym, fromId, toId, parsedIn) }.getOrNull()
    }
    // The BTCUSD pool is quoted by the core itself, after a short pause in typing.
    LaunchedEffect(isBtcusdSwap, fromSym, toSym, amountIn, slipBpsState.value) {
        // Clearing first means the receive side shows nothing while a new BTCUSD quote is pending
        // or after a route change.
        btcusdQuoteState.value = null
        if (!isBtcusdSwap) return@LaunchedEffect
        // An amount that cannot be scaled to eight decimals leaves the quote null and does not
        // call the core.
        val raw = BtcusdSwapRouting.toRaw8(amountIn) ?: return@LaunchedEffect
        // Because a LaunchedEffect is cancelled when its keys change, each keystroke restarts this
        // wait. Only an amount left still for 300 ms reaches the core.
        delay(300)
        btcusdQuoteState.value = runCatching {
            // Slippage passes through btcusdSlippageBps together with whether the user chose it. A
            // failure is logged and the quote stays null.
            quoteBtcusdSwap(
                network, BtcusdSwapRouting.assetFor(fromSym)!!, BtcusdSwapRouting.assetFor(toSym)!!, raw,
                btcusdSlippageBps(slipBpsState.value, slipUserSetState.value).toUInt(),
            )
        }.onFailure { android.util.Log.w("Dalbeno", "BTCUSD quote failed", it) }.getOrNull()
    }
    // For a wrap or unwrap, out equals in, so 0.5 BTC gives 0.5 frBTC. BTCUSD converts the raw
    // netOut, and other routes parse the AMM amountOut. Any missing piece yields 0.0.
    val estOut = when {
        isWrap || isUnwrap -> parsedIn
        isBtcusdSwap -> btcusdQuoteState.value?.netOut?.let { BtcusdSwapRouting.rawToDouble(it) } ?: 0.0
        else -> rustQuote?.amountOut?.toDoubleOrNull() ?: 0.0
    }
    // In swap mode the receive side follows the quote of the typed amount.
    val quotedOut = if (estOut > 0.0) formatDecimal(estOut) else ""
    // The effect writes the quote only in swap mode and only while the pay side leads, so a typed
    // receive amount or a supply amount is never overwritten.
    LaunchedEffect(mode, quotedOut, leaderState.value) {
        if (mode == SwapMode.SWAP && leaderState.value == AmountLeader.IN) amountOutState.value = quotedOut
    }
    // A user-chosen rate above zero wins. Otherwise the live normal estimate is used, and then 0,
    // which keeps review disabled. For example, with no user rate and a live rate of 12.0, feeRate
    // is 12.0.
    val feeRate = if (feeRateState.value > 0f) feeRateState.value else liveFees?.normalSatPerVb ?: 0f
    // The address comes from the preferred kind, then falls back to taproot, then to an empty
    // string when there are no addresses.
    val addr = kindPref.resolveAddress(addresses) ?: addresses?.taproot.orEmpty()
    val ffiKind = kindPref.toFfi()

    // Balances by symbol (and by alkane id), in whole units. The symbol is the one the id resolves from on this network
    // (canonicalSymbol leaves devnet frUSD, 4:8201, an id).
    val balanceBySym: Map<String, Double> = remember(balances, kindPref) {
        buildMap {
            val b = balances ?: return@buildMap
            // The preferred kind's BTC is used, falling back to segwit when that kind has none.
            val btc = b.btc(kindPref) ?: b.segwitBtc
            // Spendable sats are divided by 1e8. For example, 150000 sats give 0.0015 BTC.
            put("BTC", btc.spendableSats.toDouble() / 1e8)
            pickedAlkanes(b, kindPref).forEach { a ->
                val v = BigDecimal(a.amount.toBigIntegerOrNull() ?: java.math.BigInteger.ZERO, swapTokenDecimals(a.id)).toDouble()
                // Amounts add up, so the same id appearing more than once in pickedAlkanes is
                // summed, not replaced.
                put(a.id, (get(a.id) ?: 0.0) + v)
                // The amount is also credited under the first registry symbol whose id matches, so
                // lookups by symbol and by id both work.
                SendAssetRegistry.ALKANE_ID.entries.firstOrNull { it.value == a.id }?.key?.let { put(it, (get(it) ?: 0.0) + v) }
            }
        }
    }
    // LP positions: pools whose LP token the wallet holds, valued at the pool's reserves.
    val lpPositions: List<LpPosition> = remember(pools, balanceBySym, lpSupplies) {
        pools.mapNotNull { p ->
            val held = balanceBySym[p.poolId] ?: return@mapNotNull null
            if (held <= 0.0) return@mapNotNull null
            // Total LP supply is moved eight places left. If it is missing, supply is 0 and the
            // share is 0, so the position shows no underlying amounts.
            val supply = lpSupplies[p.poolId]?.toBigDecimalOrNull()?.movePointLeft(8)?.toDouble() ?: 0.0
            // For example, holding 2 LP of a 10 LP supply gives a share of 0.2. A reserveA of
            // 500000000 raw is then 5.0 × 0.2 = 1.0 of token A.
            val share = if (supply > 0.0) held / supply else 0.0
            LpPosition(
                p.poolId, "${p.symbolA} / ${p.symbolB}", p.tokenA, p.tokenB, p.symbolA, p.symbolB, held,
                (p.reserveA.toDoubleOrNull() ?: 0.0) / 1e8 * share, (p.reserveB.toDoubleOrNull() ?: 0.0) / 1e8 * share, supply,
            )
        }
    }
    // This is null when nothing is picked or the picked pool no longer appears among the held
    // positions.
    val selectedPosition = lpPositions.firstOrNull { it.poolId == selectedLpPoolId.value }
    // BTC supplies as frBTC (it is wrapped on the way in).
    val poolIdA = fromId ?: "32:0".takeIf { SendAssetRegistry.isNativeBtc(fromSym) }
    // An unresolved symbol that is not native BTC stays null, so no pool matches and the probe is
    // skipped.
    val poolIdB = toId ?: "32:0".takeIf { SendAssetRegistry.isNativeBtc(toSym) }
    // Pools are matched in either token order, since the pay and receive sides may be listed
    // reversed relative to the pool.
    val supplyPool = pools.firstOrNull {
        (it.tokenA == poolIdA && it.tokenB == poolIdB) || (it.tokenA == poolIdB && it.tokenB == poolIdA)
    }
    // Whether the supplied pair already has a pool; a pair without one is seeded by its first LP.
    LaunchedEffect(mode, poolIdA, poolIdB) {
        // Resetting before the guards means that leaving supply mode or picking an unsupported
        // pair also drops the first-LP state.
        firstLpProbe.value = FirstLpProbe.Probing
        // The probe is skipped outside supply mode, for missing ids, for a token paired with
        // itself, and for the BTCUSD pair.
        if (mode != SwapMode.SUPPLY || poolIdA == null || poolIdB == null || poolIdA == poolIdB || isBtcusdLpPair(fromSym, toSym)) return@LaunchedEffect
        // A failed fetch falls back to PoolExists, so an error never turns on first-LP seeding.
        // Only an explicit "no pool" answer gives Confirmed.
        firstLpProbe.value = runCatching { fetchPoolExists(network, poolIdA, poolIdB) }.getOrNull()
            ?.let { if (it.poolExists) FirstLpProbe.PoolExists else FirstLpProbe.Confirmed } ?: FirstLpProbe.PoolExists
    }
    // Both conditions must hold: the probe says no pool exists, and no live pool matches either.
    val firstLpMode = firstLpProbe.value == FirstLpProbe.Confirmed && supplyPool == null
    // Adding to a live pool: the other side and the LP follow the leading amount at the pool's reserves.
    LaunchedEffect(mode, supplyDirectionState.value, supplyPool, supplyLeaderState.value, amountIn, amountOutState.value, lpAmountState.value) {
        // Without a live pool there are no reserves to scale by, so the fields stay as typed. This
        // is the first-LP case.
        val p = supplyPool ?: return@LaunchedEffect
        if (mode != SwapMode.SUPPLY || supplyDirectionState.value != SupplyDirection.ADD) return@LaunchedEffect
        val (ra, rb) = (p.reserveA.toDoubleOrNull() ?: 0.0) to (p.reserveB.toDoubleOrNull() ?: 0.0)
        // Reserves are oriented so that rIn belongs to the pay side, whichever order the pool
        // lists its tokens.
        val (rIn, rOut) = if (p.tokenA == poolIdA) ra to rb else rb to ra
        // An empty reserve on either side would divide by zero or give zero, so no field is
        // derived.
        if (rIn <= 0.0 || rOut <= 0.0) return@LaunchedEffect
        // The BTCUSD pair gets no LP total, so its LP field is never driven from the token
        // amounts.
        val lpTotal = if (isBtcusdLpPair(fromSym, toSym)) 0.0 else (lpSupplies[p.poolId]?.toDoubleOrNull() ?: 0.0)
        // A field is written only when the text actually changes. Because this effect is keyed on
        // those same fields, an unconditional write would relaunch it on every pass. Zero or
        // negative values become an empty string.
        fun set(st: androidx.compose.runtime.MutableState<String>, v: Double) { formatDecimal(v).takeIf { v > 0.0 }.orEmpty().let { if (st.value != it) st.value = it } }
        // The leading field is turned into a pay-side amount. For example, with rIn 100 and rOut
        // 200, typing 4 in B gives a = 4 × 100 / 200 = 2.
        val a = when (supplyLeaderState.value) {
            SupplyLeader.TOKEN_A -> parsedIn
            SupplyLeader.TOKEN_B -> (amountOutState.value.toDoubleOrNull() ?: 0.0) * rIn / rOut
            SupplyLeader.LP -> if (lpTotal > 0.0) (lpAmountState.value.toDoubleOrNull() ?: 0.0) * rIn / lpTotal else 0.0
        }
        // The leading field is never rewritten, so the value being typed is not overwritten. For
        // example, with A leading at 1.5 and the same reserves, B becomes 1.5 × 200 / 100 = 3.0.
        if (supplyLeaderState.value != SupplyLeader.TOKEN_A) set(amountInState, a)
        if (supplyLeaderState.value != SupplyLeader.TOKEN_B) set(amountOutState, a * rOut / rIn)
        // The LP amount follows only when the total is known. It is a's share of rIn applied to
        // the LP total.
        if (supplyLeaderState.value != SupplyLeader.LP && lpTotal > 0.0) set(lpAmountState, a * lpTotal / rIn)
    }

    // The DIESEL state gets the stage both as a value and as a lambda that reads the latest one.
    // The pay amount is scaled to raw units by the pay token's decimals, and the destination and
    // payout are empty unless the external-destination switch is on.
    val swapDiesel = rememberSwapDieselState(
        stage = stageState.value,
        currentStage = { stageState.value },
        network = network,
        addresses = addresses,
        changeAddress = addr,
        subaccount = subaccount,
        mode = mode,
        fromSym = fromSym,
        toSym = toSym,
        amountInRaw = scaleToRaw(amountIn, swapTokenDecimals(fromSym)),
        externalBtcDest = if (externalBtcDestOn.value) externalBtcDestState.value else "",
        feeRateSatPerVb = feeRate,
        payoutTo = if (externalBtcDestOn.value) externalBtcDestState.value else "",
    )

    // Builds a snapshot of the form for quoting. In the withdraw flow, amountIn carries the LP
    // burn amount, and the external destination is trimmed. It is also rebuilt during rendering to
    // look up the approval hold.
    fun reviewed(): SwapReviewed = SwapReviewed(
        mode = mode,
        fromSym = fromSym,
        toSym = toSym,
        amountIn = if (mode == SwapMode.SUPPLY && supplyDirectionState.value == SupplyDirection.REMOVE) lpBurnAmountState.value else amountIn,
        amountOut = amountOutState.value,
        parsedIn = parsedIn,
        lpBurnAmount = lpBurnAmountState.value,
        slipBps = slipBpsState.value,
        wrapPremiumUnits = live?.frbtcWrapPremium ?: 0UL,
        btcusdMinMintRaw = btcusdMinMintRaw.value,
        externalBtcDest = if (externalBtcDestOn.value) externalBtcDestState.value.trim() else "",
        kind = ffiKind,
        subaccount = subaccount.toUInt(),
        lpPosition = selectedPosition,
        withdrawAsBtc = withdrawAsBtcState.value,
        inWithdrawFlow = mode == SwapMode.SUPPLY && supplyDirectionState.value == SupplyDirection.REMOVE,
        firstLpMode = firstLpMode,
        holdKey = swapHoldKey(mode, mode == SwapMode.SUPPLY && supplyDirectionState.value == SupplyDirection.REMOVE, selectedPosition, fromSym, toSym),
    )

    // Checks are made in order: withdraw, then supply, then wrap, then unwrap, then a swap
    // labelled with the receive symbol. Supply is matched before the wrap check, so a BTC-to-frBTC
    // supply is still labelled as a supply.
    fun quotedLabel(r: SwapReviewed): String = when {
        r.inWithdrawFlow -> ctx.getString(R.string.swap_home_withdraw_lp_label_format, r.lpPosition?.label ?: "LP")
        r.mode == SwapMode.SUPPLY -> ctx.getString(R.string.swap_home_supply_label)
        SendAssetRegistry.isNativeBtc(r.fromSym) && r.toSym == "frBTC" -> ctx.getString(R.string.swap_home_wrap_label)
        r.fromSym == "frBTC" && SendAssetRegistry.isNativeBtc(r.toSym) -> ctx.getString(R.string.swap_home_withdraw_unwrap_label)
        else -> ctx.getString(R.string.swap_home_swap_label_format, r.toSym)
    }

    /** Snapshots the form and starts the quote of the current mode. */
    fun review() {
        // Without the pending phrase nothing is quoted. The stage fails with the lock title so the
        // form shows that message.
        val phrase = vm.pendingPhrase.value
        if (phrase.isNullOrEmpty()) {
            stageState.value = InlineSwapStage.Failed(ctx.getString(R.string.lock_title)); return
        }
        val r = reviewed()
        // The counter is bumped before the coroutine starts, so every quote helper receives a gen
        // that later requests will exceed.
        val gen = quoteGenState.value + 1
        quoteGenState.value = gen
        stageState.value = InlineSwapStage.Quoting
        // The subaccount is captured here so the launched work uses the value from the moment of
        // review.
        val sub = subaccount
        scope.launch {
            when {
                // Swap mode passes the route flags, the AMM quote and a raw minimum output. That
                // minimum is computed from estOut, the slippage bps and the receive token's
                // decimals.
                mode == SwapMode.SWAP -> swapQuoteRun(
                    isBtcusdSwap, network, phrase, addr, feeRate, ffiKind, sub, r, isWrap, parsedIn, isUnwrap,
                    computeMinOutRaw(estOut, slipBpsState.value, swapTokenDecimals(toSym)), rustQuote, gen, swapDiesel,
                    fromSymState, toSymState, amountInState, ctx, quoteGenState, stageState, slipBpsState, slipUserSetState, liveState,
                )
                r.inWithdrawFlow -> {
                    // A withdrawal without a picked position fails with a prompt and leaves the
                    // coroutine.
                    val pos = r.lpPosition ?: run {
                        stageState.value = InlineSwapStage.Failed(ctx.getString(R.string.swap_home_withdraw_pick_position_first)); return@launch
                    }
                    // The BTCUSD pool takes the burn at 18 decimals. An unparseable amount becomes
                    // "0".
                    if (pos.poolId == BtcusdSwapRouting.POOL_ID) {
                        btcusdRemoveStage(
                            r, BtcusdSwapRouting.toRaw18(r.lpBurnAmount) ?: "0", ctx, gen, network, phrase, addr, feeRate, ffiKind, sub,
                            slipBpsState, slipUserSetState, quoteGenState, stageState,
                        )
                    } else {
                        val burn = r.lpBurnAmount.toDoubleOrNull() ?: 0.0
                        // The burn is taken as a fraction of the holding and capped at 1. For
                        // example, burning 0.5 of 2 LP gives 0.25, and each side's minimum comes
                        // from a quarter of its amount less slippage.
                        val frac = if (pos.lpBalance > 0.0) (burn / pos.lpBalance).coerceIn(0.0, 1.0) else 0.0
                        withdrawQuoteStage(
                            pos, computeMinOutRaw(pos.amountA * frac, r.slipBps, swapTokenDecimals(pos.tokenAId)),
                            computeMinOutRaw(pos.amountB * frac, r.slipBps, swapTokenDecimals(pos.tokenBId)),
                            network, phrase, scaleToRaw(r.lpBurnAmount, 8), feeRate, ffiKind, sub, r, ctx, addr, gen,
                            withdrawAsBtcState, quoteGenState, stageState,
                        )
                    }
                }
                isBtcusdLpPair(fromSym, toSym) -> {
                    // frBTC counts as the pay side unless frUSD is being paid, and the two raw
                    // amounts are oriented to match.
                    val frbtcIsFrom = fromSym != "frUSD"
                    val frbtcRaw = scaleToRaw(if (frbtcIsFrom) r.amountIn else r.amountOut, 8)
                    val frusdRaw = scaleToRaw(if (frbtcIsFrom) r.amountOut else r.amountIn, 8)
                    // Any failure of the estimate becomes null, which leaves the minimum mint
                    // empty.
                    val est = runCatching {
                        estimateAddLiquidity(network, frbtcRaw.toLong(), frusdRaw.toLong(), slipBpsState, slipUserSetState)
                    }.getOrNull()
                    // A minimum is kept only when the estimate's kind is OK. Otherwise it stays
                    // empty.
                    val minMint = est?.takeIf { it.kind == BtcusdAddLiquidityKind.OK }?.minLpOut.orEmpty()
                    btcusdMinMintRaw.value = minMint
                    // The reason is stored only when no minimum came back, so a good estimate
                    // clears any earlier reason.
                    btcusdLpUnquotable.value = est?.reason?.takeIf { minMint.isEmpty() }
                    // The call targets the BTCUSD pool with the add-liquidity opcode and the
                    // minimum mint. It spends frBTC ("32:0") and frUSD, which falls back to a
                    // fixed id when the registry has none.
                    val call = AlkaneExecuteTwoInputParams(
                        network, phrase, addr, parseAlkaneId(BtcUsdPoolCache.BTCUSD_ID), POOL_ADD_LIQUIDITY_OPCODE, minMint,
                        parseAlkaneId("32:0"), frbtcRaw, parseAlkaneId(SendAssetRegistry.resolveAlkaneId("frUSD") ?: "4:1776"), frusdRaw,
                        feeRate, ffiKind, sub.toUInt(),
                    )
                    // The snapshot is copied with the fresh minimum, because r was built before
                    // the estimate ran.
                    btcusdAddQuoteStage(call, r.copy(btcusdMinMintRaw = minMint), phrase, addr, feeRate, ctx, gen, quoteGenState, stageState)
                }
                else -> {
                    val isBtcSide = SendAssetRegistry.isNativeBtc(fromSym) || SendAssetRegistry.isNativeBtc(toSym)
                    // The partner is whichever side is not native BTC. When neither side is native
                    // BTC it is null, and so is its id.
                    val partnerSym = if (SendAssetRegistry.isNativeBtc(fromSym)) toSym else if (SendAssetRegistry.isNativeBtc(toSym)) fromSym else null
                    val partnerId = partnerSym?.let { SendAssetRegistry.resolveAlkaneId(it) }
                    // Seeding a pool that has no reserves goes through runSwapQuote. Adding to an
                    // existing pool goes through swapSupplyQuote with both typed amounts.
                    if (firstLpMode) {
                        runSwapQuote(
                            isBtcSide, partnerId, network, phrase, addr, feeRate, ffiKind, sub, r, fromId, toId, ctx, gen,
                            fromSymState, amountInState, amountOutState, liveState, toSymState, quoteGenState, stageState,
                        )
                    } else {
                        swapSupplyQuote(
                            isBtcSide, partnerId, r, network, phrase, addr, feeRate, ffiKind, sub, ctx, partnerSym, fromId, toId,
                            parsedIn, amountOutState.value.toDoubleOrNull() ?: 0.0, gen, slipBpsState, fromSymState, toSymState,
                            quoteGenState, stageState,
                        )
                    }
                }
            }
        }
    }

    /** Broadcasts the quoted stage: the reviewed swap or supply, or a prepared chain. */
    fun broadcast(s: InlineSwapStage) {
        // The approval post count is read before anything changes and is handed to every broadcast
        // path.
        val postsBefore = ApproveOutcome.postsNow().toLong()
        stageState.value = InlineSwapStage.Broadcasting
        // The shared send flag disables the review and confirm buttons until it is cleared.
        swapSending.value = true
        scope.launch {
            runSwapSend {
                // Quoted stages carry their own reviewed snapshot. The withdraw, supply, wrap and
                // unwrap flags are recomputed from that snapshot, not from the current form.
                when (s) {
                    is InlineSwapStage.Quoted -> SwapBroadcast(
                        s.reviewed.inWithdrawFlow, s.reviewed, s, network, s.reviewed.mode == SwapMode.SUPPLY,
                        SendAssetRegistry.isNativeBtc(s.reviewed.fromSym) && s.reviewed.toSym == "frBTC" && s.reviewed.mode == SwapMode.SWAP,
                        s.reviewed.fromSym == "frBTC" && SendAssetRegistry.isNativeBtc(s.reviewed.toSym) && s.reviewed.mode == SwapMode.SWAP,
                        quotedLabel(s.reviewed), vm, postsBefore, ctx, stageState, btcusdLpUnquotable, amountInState, amountOutState,
                        lpAmountState, btcusdMinMintRaw, handOffGate, onBroadcasted, lpBurnAmountState,
                    ).run()
                    is InlineSwapStage.QuotedChain -> {
                        // This label reads the current toSym, not a value stored in the stage.
                        val label = ctx.getString(R.string.swap_home_swap_label_format, toSym)
                        // An empty second transaction means a single broadcast. Otherwise the
                        // two-transaction path runs with the wrap label and the swap label.
                        if (s.tx2Hex.isEmpty()) {
                            broadcastSingleTx(
                                ctx, network, s, postsBefore, label, s.holdKey, vm, firstLpMode, amountInState, amountOutState,
                                handOffGate, onBroadcasted, stageState,
                            )
                        } else {
                            SwapBroadcastSuspendLambda(
                                network, s, vm, ctx.getString(R.string.swap_home_wrap_label), postsBefore, ctx, label, s.holdKey,
                                amountInState, handOffGate, onBroadcasted, stageState,
                            ).invoke(this)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = screenGutter, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(PANEL_ROW_GAP),
    ) {
        // Mode toggle.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The pills are disabled while a send is in flight. Choosing a different mode resets
            // the stage to Form and bumps the generation, while tapping the current mode does
            // nothing.
            SwapMode.entries.forEach { m ->
                PanelPill(stringResource(when (m) {
                    SwapMode.SWAP -> R.string.main_tab_swap; SwapMode.SUPPLY -> R.string.lending_action_supply
                    SwapMode.STAKE -> R.string.fire_tab_stake; SwapMode.MARKETS -> R.string.home_markets
                }), !sendInFlight(swapDiesel, stageState), m == mode, false) {
                    if (m != mode) {
                        modeState.value = m
                        stageState.value = InlineSwapStage.Form
                        quoteGenState.value += 1
                    }
                }
            }
        }
        // Stake and markets skip the stage machine entirely. Only swap and supply use the form,
        // review and broadcast stages.
        when (mode) {
            SwapMode.STAKE -> StakeVaultList(onPickVault = onVaultDeposit)
            SwapMode.MARKETS -> MarketsList(network, onOpenAlkane = onOpenAlkaneDetail)
            else -> when (val s = stageState.value) {
                // A failed stage shows the same editable form, with the error message below it.
                InlineSwapStage.Form, is InlineSwapStage.Failed -> {
                    if (mode == SwapMode.SWAP) {
                        // The callbacks are helper objects that receive the state holders they
                        // write, so the form itself stays stateless.
                        SwapForm(
                            fromSym, toSym, amountIn, amountOutState.value, balanceBySym,
                            onAmountIn = SwapHomeScreenAmountInInput(amountInState, leaderState),
                            onPercent = SwapPercentOfBalance(balanceBySym, fromSymState, amountInState, leaderState),
                            onPickFrom = SwapHomeScreenPickFrom(pickerOpenState),
                            onPickTo = SwapHomeScreenPickTo(pickerOpenState),
                            onFlip = SwapHomeScreenFlipSymbols(fromSymState, toSymState, quoteGenState, amountInState, amountOutState, leaderState),
                        )
                    } else {
                        // The button's text names the current direction, and its action flips the
                        // direction and receives the supply fields.
                        TextButton(onClick = SwapFlipDirectionAction(
                            swapDiesel, stageState, supplyDirectionState, amountInState, amountOutState, lpAmountState, supplyLeaderState,
                        )) { Text(stringResource(if (supplyDirectionState.value == SupplyDirection.ADD) R.string.swap_home_add_liquidity else R.string.swap_home_remove_liquidity)) }
                        // The LP field is bound to the minted amount when adding and to the burn
                        // amount when removing. When removing, the symbols and ids come from the
                        // picked position.
                        SupplyMergedForm(
                            direction = supplyDirectionState.value,
                            leader = supplyLeaderState.value,
                            onLeaderChange = SupplyLeaderSelect(supplyLeaderState),
                            amountA = amountIn,
                            onAmountAChange = AmountInChange(amountInState),
                            amountB = amountOutState.value,
                            onAmountBChange = AmountOutChange(amountOutState),
                            amountLp = if (supplyDirectionState.value == SupplyDirection.ADD) lpAmountState.value else lpBurnAmountState.value,
                            onAmountLpChange = LpAmountChange(if (supplyDirectionState.value == SupplyDirection.ADD) lpAmountState else lpBurnAmountState),
                            symA = if (supplyDirectionState.value == SupplyDirection.REMOVE) selectedPosition?.symA ?: fromSym else fromSym,
                            symB = if (supplyDirectionState.value == SupplyDirection.REMOVE) selectedPosition?.symB ?: toSym else toSym,
                            onPickA = OpenFromPicker(supplyDirectionState, pickerOpenState),
                            onPickB = OpenToPicker(supplyDirectionState, pickerOpenState),
                            onPickLpPosition = OpenLpPickerAction(lpPickerOpen),
                            lpPositionPicked = selectedPosition != null,
                            balanceA = balanceBySym[fromSym] ?: 0.0,
                            balanceB = balanceBySym[toSym] ?: 0.0,
                            balanceLp = selectedPosition?.lpBalance ?: supplyPool?.let { balanceBySym[it.poolId] } ?: 0.0,
                            canPickAB = supplyDirectionState.value == SupplyDirection.ADD,
                            live = live,
                            tokenAId = selectedPosition?.tokenAId ?: fromId.orEmpty(),
                            tokenBId = selectedPosition?.tokenBId ?: toId.orEmpty(),
                            firstLpMode = firstLpMode,
                            poolDepth = supplyPool?.let { p ->
                                val ra = (p.reserveA.toDoubleOrNull() ?: 0.0) / 1e8
                                // Reserves are shown in whole units, and the last argument is
                                // their product. For example, 2.0 × 3.0 gives 6.0.
                                val rb = (p.reserveB.toDoubleOrNull() ?: 0.0) / 1e8
                                PoolDepthSummary(ra, rb, p.symbolA, p.symbolB, null, null,
                                    (lpSupplies[p.poolId]?.toDoubleOrNull() ?: 0.0) / 1e8, ra * rb)
                            },
                            onAlkaneDetail = onOpenAlkaneDetail,
                        )
                        // The option to withdraw as BTC is shown only in the remove direction.
                        if (supplyDirectionState.value == SupplyDirection.REMOVE) {
                            Row {
                                Text(stringResource(R.string.swap_home_withdraw_as_btc), color = textMuted, modifier = Modifier.weight(1f))
                                Switch(checked = withdrawAsBtcState.value, onCheckedChange = { withdrawAsBtcState.value = it })
                            }
                        }
                        // One row is shown per held LP position. Tapping a row passes it to the
                        // picked action along with the states that action updates.
                        if (lpPickerOpen.value) {
                            val picked = SwapHomeScreenLpPickedAction(selectedLpPoolId, lpBurnAmountState, withdrawAsBtcState, lpPickerOpen)
                            lpPositions.forEach { pos ->
                                Text(stringResource(R.string.swap_home_lp_position_format, pos.label, formatDecimal(pos.lpBalance)), color = textPrimary,
                                    modifier = Modifier.fillMaxWidth().clickable { picked(pos) }.padding(8.dp))
                            }
                        }
                    }
                    // The token picker: one symbol a row, the live pools' tokens after the known ones.
                    pickerOpenState.value?.let { slot ->
                        val pick = SwapSymbolPicked(slot, pendingXchainSym, pendingXchainSlot, pickerOpenState, fromSymState, toSymState)
                        (SWAP_SYMBOLS + pools.flatMap { listOf(it.tokenA, it.tokenB) }.map { SendAssetRegistry.canonicalSymbol(it) })
                            .distinct().forEach { sym ->
                                Text(displaySymbolFor(sym), color = textPrimary,
                                    modifier = Modifier.fillMaxWidth().clickable { pick(sym) }.padding(8.dp))
                            }
                    }
                    // Details: route, minimum received, impact, source and the pool settings.
                    Text(stringResource(if (detailsOpen.value) R.string.frusd_bridge_hide_details else R.string.frusd_bridge_show_details), color = frostBright,
                        style = MaterialTheme.typography.labelMedium, modifier = Modifier.clickable { detailsOpen.value = !detailsOpen.value })
                    // Details appear only while expanded. The source label prefers the AMM quote's
                    // own source, then BTCUSD, then AMM.
                    if (detailsOpen.value) Column {
                        SwapHomeScreenSheetContent(
                            isBtcusdSwap, isCrossChain, mode, rustQuote, parsedIn, estOut, fromSym, toSym,
                            rustQuote?.source ?: if (isBtcusdSwap) "BTCUSD" else "AMM",
                            externalBtcDestOn.value, externalBtcDestState.value, { externalBtcDestState.value = it },
                            btcusdQuoteState.value, slipBpsState.value, customSlipOpen.value, { customSlipOpen.value = it },
                            feeRate, liveFees, feePickerOpen.value, { feePickerOpen.value = it },
                        )
                        // The custom slippage chips offer 10, 50, 100, 300 and 500 bps. Since 50
                        // bps is 0.5%, that chip reads as a half percent.
                        if (customSlipOpen.value) {
                            val slipChange = SlipBpsChange(slipBpsState, slipUserSetState, customSlipOpen)
                            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                listOf(10, 50, 100, 300, 500).forEach { bps -> PanelPill(stringResource(R.string.swap_home_slippage_pct_fmt, SwapPrefs.slippagePctText(bps))) { slipChange(bps) } }
                            }
                        }
                        // Input is trimmed and must parse above zero to replace the rate, but the
                        // picker closes either way.
                        if (feePickerOpen.value) FeeRateChips(formatFeeRate(feeRate), { t ->
                            t.trim().toFloatOrNull()?.takeIf { it > 0f }?.let { feeRateState.value = it }
                            feePickerOpen.value = false
                        }, liveFees)
                        // The external BTC destination switch is offered only for chain-to-BTC
                        // swaps and for unwraps.
                        if (BtcusdSwapRouting.isChainToBtcSwap(mode == SwapMode.SWAP, isCrossChain, fromSym, toSym) || isUnwrap) Row {
                            Text(stringResource(R.string.swap_home_advanced_label), color = textMuted, modifier = Modifier.weight(1f))
                            Switch(checked = externalBtcDestOn.value, onCheckedChange = { externalBtcDestOn.value = it })
                        }
                    }
                    // The failure text comes from the stage itself, for example the lock title
                    // when the phrase is missing.
                    if (s is InlineSwapStage.Failed) Text(s.message, color = danger, style = MaterialTheme.typography.bodySmall)
                    // An amount above what the wallet holds is refused before quoting.
                    val spend = if (mode == SwapMode.SUPPLY && supplyDirectionState.value == SupplyDirection.REMOVE) {
                        (lpBurnAmountState.value.toDoubleOrNull() ?: 0.0) to (selectedPosition?.lpBalance ?: 0.0)
                    } else parsedIn to (balanceBySym[fromSym] ?: 0.0)
                    // In the remove direction the burn is compared with the picked position, which
                    // counts as 0 when none is picked. For example, burning 3 against 2 LP is
                    // over.
                    val overBalance = spend.first > spend.second
                    if (overBalance) Text(stringResource(R.string.error_swap_insufficient_input), color = danger, style = MaterialTheme.typography.bodySmall)
                    // A pending approval hold for this form's key shows its card and disables
                    // review.
                    val hold = approveHoldOf(reviewed().holdKey)
                    hold?.let { ApproveHoldCard(reviewed().holdKey, it) }
                    // Review needs all of these: a positive amount within the balance, a route
                    // that is not cross-chain, no hold, a rate above zero, and no send in flight.
                    Button(
                        onClick = { review() },
                        enabled = spend.first > 0.0 && !overBalance && !isCrossChain && hold == null && feeRate > 0f && !swapSending.value,
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(stringResource(if (mode == SwapMode.SUPPLY) R.string.swap_home_supply_label else R.string.send_review)) }
                }
                // Progress rows appear while a quote or a broadcast is running.
                InlineSwapStage.Quoting -> Row { CircularProgressIndicator(); Text("  " + stringResource(R.string.swap_loading_quoting), color = textMuted) }
                InlineSwapStage.Broadcasting -> Row { CircularProgressIndicator(); Text("  " + stringResource(R.string.swap_loading_broadcasting), color = textMuted) }
                is InlineSwapStage.Quoted -> {
                    // The review card of a single quoted transaction.
                    ReviewCard {
                        // A withdrawal pays LP; a BTCUSD supply's minimum out is the LP it mints (18 decimals).
                        SwapReviewLine(stringResource(R.string.swap_home_review_pay), stringResource(R.string.swap_home_pair_amount_format, s.reviewed.amountIn,
                            if (s.reviewed.inWithdrawFlow) quotedLabel(s.reviewed) else displaySymbolFor(s.reviewed.fromSym)))
                        // A BTCUSD supply shows its minimum as LP at 18 decimals. Other routes
                        // show the stage's minimum, falling back to the quote's, scaled by the
                        // receive token's decimals.
                        SwapReviewLine(stringResource(R.string.swap_home_review_min_out), if (s.twoInput != null && isBtcusdLpPair(s.reviewed.fromSym, s.reviewed.toSym))
                            stringResource(R.string.swap_home_pair_amount_format, BtcusdSwapRouting.lpRawToDisplay(s.minOut).orEmpty(), BtcusdSwapRouting.LP_SYMBOL)
                        else stringResource(R.string.swap_home_pair_amount_format,
                            rawToDisplay(s.minOut.ifEmpty { s.quote.minAmountOut }, swapTokenDecimals(s.reviewed.toSym)), displaySymbolFor(s.reviewed.toSym)))
                        // Fee and change are raw sats from the quote.
                        SwapReviewLine(stringResource(R.string.swap_home_review_fee), stringResource(R.string.swap_review_sats_format, s.quote.feeSats.toString()))
                        SwapReviewLine(stringResource(R.string.swap_home_review_change), stringResource(R.string.swap_review_sats_format, s.quote.changeSats.toString()))
                    }
                    // The DIESEL fee toggle appears only for swap-mode quotes.
                    if (s.reviewed.mode == SwapMode.SWAP) SwapBtcReviewFeeToggle(swapDiesel, false, SwapDieselOpener(scope, swapDiesel, s, s.reviewed, stageState))
                    // Confirm hands this exact stage to broadcast.
                    ReviewButtons(stageState) { broadcast(s) }
                }
                is InlineSwapStage.QuotedChain -> {
                    // The chain review shows only the lines whose values the stage carries.
                    ReviewCard {
                        // A preformatted pay text wins. Otherwise a non-empty raw amount is shown
                        // with the pay symbol, and if neither exists no pay line is drawn.
                        val pay = s.payDisplay ?: s.payAmount.takeIf { it.isNotEmpty() }?.let { stringResource(R.string.swap_home_pair_amount_format, it, displaySymbolFor(fromSym)) }
                        pay?.let { SwapReviewLine(stringResource(R.string.swap_home_review_pay), it) }
                        // When the amounts already carry their symbols, nothing is appended.
                        // Otherwise the receive symbol is added.
                        s.receiveAmount?.let { SwapReviewLine(stringResource(R.string.swap_home_review_receive), if (s.amountsCarrySymbols) it else "$it ${displaySymbolFor(toSym)}") }
                        s.minReceived?.let { SwapReviewLine(stringResource(R.string.swap_home_review_min_out), if (s.amountsCarrySymbols) it else "$it ${displaySymbolFor(toSym)}") }
                        s.payoutTo?.let { SwapReviewLine(stringResource(R.string.send_review_recipient_label), reviewAddress(it)) }
                        // The fee shown is the sum of both transactions' fees. A
                        // single-transaction chain contributes only its first.
                        SwapReviewLine(stringResource(R.string.swap_home_review_fee), stringResource(R.string.swap_review_sats_format, (s.feeSatsTx1 + s.feeSatsTx2).toString()))
                    }
                    // The chain fee toggle appears only when a BTCUSD leg exists. Opening it needs
                    // the pending phrase, and does nothing without one.
                    if (s.btcusdLeg != null) SwapChainFeeToggle(swapDiesel, s.btcusdLeg) { leg ->
                        vm.pendingPhrase.value?.let { p -> scope.launch { openSwapDiesel(swapDiesel, p, s, leg, stageState) } }
                    }
                    // Confirm broadcasts this chain stage.
                    ReviewButtons(stageState) { broadcast(s) }
                }
                is InlineSwapStage.Diesel -> SwapDieselReview(
                    s, swapDiesel, network, subaccount.toUInt(), amountIn, fromSym, toSym,
                    rawToDisplay = { rawToDisplay(it, swapTokenDecimals(toSym)) },
                    slipRefusal = { null },
                    setStage = { stageState.value = it },
                    onApproved = { txid ->
                        vm.clearSwapDraft(); vm.refreshBalances(); amountInState.value = ""
                        stageState.value = InlineSwapStage.Form
                        handOff(handOffGate, onBroadcasted, txid)
                    },
                    onMaybeSent = { txids -> swapMaybeSent(ctx, network, txids, ctx.getString(R.string.swap_home_swap_label_format, toSym), s.holdKey) },
                )
                is InlineSwapStage.Sent -> {
                    // The txid is shown in monospace. Done returns to a fresh form stage.
                    Text(s.txid, color = textPrimary, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                    TextButton(onClick = { stageState.value = InlineSwapStage.Form }) { Text(stringResource(R.string.common_done)) }
                }
            }
        }
        // Other ways to move value, and the treasury.
        Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
            // The cross-chain links stage a draft from this form before navigating. The Fractal
            // links navigate only when staging returns true.
            listOf(
                R.string.swap_home_legacy_swap to onLegacySwap, R.string.swap_home_supply_classic to onEasterEggSupply, R.string.dalbeno_ext_diesel_treasury_title to onDieselTreasuryMint,
                // The cross-chain and Fractal entries hand their screen the draft of this form.
                R.string.swap_home_link_btc_to_evm to { XChainHandoff.stageFromSwap(XChainHandoff.Direction.BTC_TO_EVM, fromSym, toSym, amountIn, addr, addresses?.taproot.orEmpty()); onCrossChainOutEvm() },
                R.string.swap_home_link_crosschain_to_btc to onCrossChainOutBtc,
                R.string.swap_home_link_frusd_bridge to { XChainHandoff.stageFromSwap(XChainHandoff.Direction.EVM_TO_BTC, fromSym, toSym, amountIn, addr, addresses?.taproot.orEmpty()); onFrusdBridge() },
                R.string.swap_home_link_btc_to_stable to { XChainHandoff.stageFromSwap(XChainHandoff.Direction.BTC_TO_EVM, fromSym, toSym, amountIn, addr, addresses?.taproot.orEmpty()); onBtcToStable() },
                R.string.swap_home_link_fractal_deposit to { if (FractalHandoff.stageFromSwap(ctx, FractalPair.DEPOSIT, amountIn, addresses)) onFractalDeposit() },
                R.string.settings_experimental_fractal_redeem_title to { if (FractalHandoff.stageFromSwap(ctx, FractalPair.REDEEM, amountIn, addresses)) onFractalRedeem() },
            ).forEach { (label, go) ->
                Text(stringResource(label), color = frostBright, style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = go).padding(vertical = 6.dp))
            }
            // Each track is labelled by its JSON id. A missing id becomes an empty string through
            // optString.
            fractalTracks.forEach { t ->
                val id = t.json.optString("id")
                Text(stringResource(R.string.swap_home_fractal_track_format, id), color = textMuted, style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.fillMaxWidth().clickable { onOpenFractal(id) }.padding(vertical = 4.dp))
            }
            // Back is offered only when the tab was opened from a swap-for preview.
            if (seedPreviewId != null) TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) }
        }
    }
}

/** The swap form: pay and receive cards with their pickers, percent chips and the flip. */
@Composable
private fun SwapForm(
    fromSym: String,
    toSym: String,
    amountIn: String,
    amountOut: String,
    balances: Map<String, Double>,
    onAmountIn: (String) -> Unit,
    onPercent: (Int) -> Unit,
    onPickFrom: () -> Unit,
    onPickTo: () -> Unit,
    onFlip: () -> Unit,
) {
    // The pay card holds the balance of the pay token, the amount field and the percent chips.
    ReviewCard {
        Row {
            Text(stringResource(R.string.swap_home_pay_label), color = textMuted, modifier = Modifier.weight(1f))
            // The balance shows 0 when the symbol has no entry in the map.
            Text(stringResource(R.string.swap_home_amount_with_symbol, formatDecimal(balances[fromSym] ?: 0.0), displaySymbolFor(fromSym)), color = textMuted, style = MaterialTheme.typography.labelSmall)
        }
        Row {
            // A decimal keyboard is used. Edits go to onAmountIn, which receives the leader state.
            OutlinedTextField(amountIn, onAmountIn, singleLine = true, modifier = Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), placeholder = { Text("0.0") })
            Text(displaySymbolFor(fromSym), color = textPrimary, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clickable(onClick = onPickFrom).padding(start = 8.dp, top = 18.dp))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The percent chips reuse the slippage percent format for their label text.
            listOf(25, 50, 100).forEach { pct -> PanelPill(stringResource(R.string.swap_home_slippage_pct_fmt, pct.toString())) { onPercent(pct) } }
        }
    }
    // Tapping this glyph swaps the two sides through onFlip.
    Text("⇅", color = frostBright, style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.clickable(onClick = onFlip).padding(horizontal = 8.dp))
    ReviewCard {
        Text(stringResource(R.string.swap_home_receive_label), color = textMuted)
        Row {
            // The receive amount is display-only text and shows "0.0" when empty.
            Text(amountOut.ifEmpty { "0.0" }, color = textPrimary, style = MaterialTheme.typography.titleLarge,
                fontFamily = FontFamily.Monospace, modifier = Modifier.weight(1f))
            Text(displaySymbolFor(toSym), color = textPrimary, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clickable(onClick = onPickTo).padding(start = 8.dp))
        }
    }
}

/**
 * Wraps content in a full-width glass panel with rounded corners and 6 dp spacing between its
 * children.
 */
@Composable
private fun ReviewCard(content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().background(glass, RoundedCornerShape(14.dp)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) { content() }
}

/** Edit goes back to the form; the confirm button broadcasts. */
@Composable
private fun ReviewButtons(stageState: androidx.compose.runtime.MutableState<InlineSwapStage>, onConfirm: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Edit returns to the form without clearing the typed amounts.
        TextButton(onClick = { stageState.value = InlineSwapStage.Form }) { Text(stringResource(R.string.tx_preview_edit)) }
        // Confirm stays disabled while the shared send flag is set, so a second broadcast cannot
        // start.
        Button(onClick = onConfirm, enabled = !swapSending.value, modifier = Modifier.weight(1f)) {
            Text(stringResource(R.string.swap_home_broadcast_button))
        }
    }
}
