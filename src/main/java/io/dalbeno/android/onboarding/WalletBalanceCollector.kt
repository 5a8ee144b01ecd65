package io.dalbeno.android.onboarding

import io.dalbeno.android.DalbenoApp
import io.dalbeno.android.main.PendingHistoryNotifier
import io.dalbeno.android.wallet.FfiNetworkKey
import io.dalbeno.android.wallet.WalletBalancesCache
import kotlinx.coroutines.flow.FlowCollector
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.BtcBalance

/**
 * Collects derived-address emissions. Stamps
 * `PendingHistoryNotifier.setCurrentWalletKey(taproot)` on every
 * emission, then — if no wallet balance has been seeded yet — loads
 * the cached balances so the Dashboard renders an immediate value.
 */
internal class WalletBalanceCollector(
    private val viewModel: OnboardingViewModel,
) : FlowCollector<Addresses?> {
    override suspend fun emit(value: Addresses?) {
        // A null emission yields an empty key, so the notifier still gets stamped and the cache
        // lookup below is skipped.
        val taprootAddr = value?.taproot.orEmpty()
        // Stamp the partition key before the cache read.
        PendingHistoryNotifier.setCurrentWalletKey(taprootAddr)
        // Cache key is derived from the current FFI network.
        if (taprootAddr.isNotEmpty()) {
            // This runs on every non-empty emission. It only writes while `_wallet` is still Idle,
            // so a live poll that lands first is never overwritten.
            val cached = WalletBalancesCache.load(
                DalbenoApp.appContext,
                FfiNetworkKey(viewModel._network.value),
                taprootAddr,
            )
            // Only stamp the cache if the live polls haven't
            // already delivered something. Live wallet Ready
            // wins. BTC value is derived from the cached
            // bundle so the Dashboard total moves in lockstep.
            if (cached != null && viewModel._wallet.value is OnboardingViewModel.LoadState.Idle) {
                viewModel._wallet.value =
                    OnboardingViewModel.LoadState.Ready(cached)
                // Example: segwit spendable 1,000 plus taproot spendable 2,500 gives a BTC value
                // of 3,500 sats. Pending and UTXOs combine the same way.
                val combinedSats = cached.segwitBtc.spendableSats +
                    cached.taprootBtc.spendableSats
                val combinedPending = cached.segwitBtc.pendingSats +
                    cached.taprootBtc.pendingSats
                val combinedUtxos = cached.segwitBtc.utxos + cached.taprootBtc.utxos
                viewModel._btc.value =
                    OnboardingViewModel.LoadState.Ready(
                        BtcBalance(
                            combinedSats,
                            combinedPending,
                            combinedUtxos,
                        ),
                    )
            }
        }
    }
}
