package io.dalbeno.android.main

import android.content.Context

import androidx.compose.runtime.MutableState

import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.onboarding.OnboardingViewModel

/**
 * Handles a wallet picked from the wallet list: closes the hardware connect
 * sheet, makes the wallet active and refreshes balances.
 */
internal class WalletPickedHandler(
    private val ctx: Context,
    private val vm: OnboardingViewModel,
    private val hwConnectOpen: MutableState<Boolean>,
    private val hwReconnectTick: MutableState<Int>,
) : (KeyringStore.WalletEntry) -> Unit {
    override fun invoke(entry: KeyringStore.WalletEntry) {
        hwConnectOpen.value = false
        KeyringStore.setActive(ctx, entry.id)
        val xpubsJson = entry.xpubsJson
        // Hardware-backed wallet: activate it from its stored xpubs.
        if (xpubsJson != null) {
            vm.activateHardwareWallet(xpubsJson)
        } else {
            // A wallet without stored xpubs takes the cancel path instead of hardware activation.
            vm.cancel()
        }
        vm.refreshBalances()
        // Incremented on every pick, hardware or not, so observers see a change even when the same
        // wallet is picked again.
        hwReconnectTick.value++
    }
}
