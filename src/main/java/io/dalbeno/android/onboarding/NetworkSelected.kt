/*
 * Callback for a network choice: it first sets the network on the view model, then saves that same
 * network to preferences through the given context.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import io.dalbeno.android.wallet.NetworkPrefs
import uniffi.dalbeno_wallet_ffi.FfiNetwork

internal class NetworkSelected(
    private val vm: OnboardingViewModel,
    private val ctx: Context,
) : (FfiNetwork) -> Unit {
    override fun invoke(it: FfiNetwork) {
        vm.setNetwork(it)
        // Persist the chosen network.
        NetworkPrefs.save(ctx, it)
    }
}
