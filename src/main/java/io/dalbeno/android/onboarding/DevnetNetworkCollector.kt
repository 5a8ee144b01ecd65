package io.dalbeno.android.onboarding

import android.content.Context
import io.dalbeno.android.addressbook.AddressBookRepo
import io.dalbeno.android.wallet.SendAssetRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Observes network changes: flips the Send tab's devnet override and, on a
 * switch to devnet, seeds the devnet address book and runs the devnet
 * housekeeping on IO.
 */
internal class DevnetNetworkCollector(
    private val ctx: Context,
) : FlowCollector<FfiNetwork> {
    override suspend fun emit(value: FfiNetwork) {
        val isDevnet = value == FfiNetwork.DEVNET
        // The override is set on every emission, so switching away from devnet clears it before
        // returning.
        SendAssetRegistry.devnetActive = isDevnet
        if (!isDevnet) return
        AddressBookRepo.get(ctx).seedDevnetContacts()

        // Devnet housekeeping runs on IO to keep the main thread free.
        withContext(Dispatchers.IO) {
            // Each step is wrapped separately, so a failure is dropped and the remaining steps
            // still run.
            runCatching { io.dalbeno.android.unlock.GlobalUnlockRepo.purgeExpired(ctx) }
            runCatching { io.dalbeno.android.wallet.DevnetSelectionStore(ctx).restore() }
            runCatching { io.dalbeno.android.wallet.DevnetSelectionStore(ctx).seedDefaultLiveHarness() }
            runCatching { io.dalbeno.android.wallet.DevnetPanelSeeder.ensureSeeded(ctx) }
        }
    }
}
