package io.dalbeno.android.onboarding

import android.content.Context
import io.dalbeno.android.wallet.NetworkPrefs
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Applies the chosen network to the ViewModel and persists it.
 */
internal class SaveNetwork(
    private val vm: OnboardingViewModel,
    private val ctx: Context,
) : (FfiNetwork) -> Unit {
    override fun invoke(n: FfiNetwork) {
        // If the save throws, the ViewModel still holds the new network.
        vm.setNetwork(n)
        NetworkPrefs.save(ctx, n)
    }
}
