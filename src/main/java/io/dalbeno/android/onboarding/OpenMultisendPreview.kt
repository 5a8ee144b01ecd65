package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import io.dalbeno.android.addressbook.AddressBookRepo
import io.dalbeno.android.wallet.FfiNetworkKey
import io.dalbeno.android.wallet.MultisendComposerRow
import io.dalbeno.android.wallet.MultisendPlanHandoff
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.FfiNetwork

internal class OpenMultisendPreview(
    private val sendScope: CoroutineScope,
    private val navController: NavHostController,
    private val ctx: Context,
    private val network: State<FfiNetwork>,
) : (List<MultisendComposerRow>, Float) -> Unit {
    /**
     * Publishes the rows before navigating, then updates recency in the background.
     */
    override fun invoke(msRows: List<MultisendComposerRow>, msFeeRate: Float) {
        // Publish the composer's rows + fee rate for the multisend
        // preview screen, then navigate there.
        MultisendPlanHandoff.set(msRows, msFeeRate, true)
        // Every composer row is committed to a send: bump the recency
        // of each address in the address book.
        sendScope.launch {
            // The network is read when the coroutine runs, not when invoke was called.
            val msNet = FfiNetworkKey(network.value)
            val book = AddressBookRepo.get(ctx)
            // An empty list touches nothing, and an address repeated across rows is touched once
            // per row.
            msRows.forEach { book.touch(it.address, msNet) }
        }
        // Navigation comes after the handoff is set, so the preview screen finds the rows already
        // published.
        navController.navigate("multisend-preview")
    }
}
