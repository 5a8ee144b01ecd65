/*
 * Opens the Send screen, first marking the draft's recipient as recently used in the address book
 * for the current network. The address-book update runs in a coroutine on sendScope while
 * navigation happens at once, so the screen change does not wait for it.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import io.dalbeno.android.addressbook.AddressBookRepo
import io.dalbeno.android.wallet.FfiNetworkKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.FfiNetwork

internal class OpenSend(
    private val vm: OnboardingViewModel,
    private val sendScope: CoroutineScope,
    private val navController: NavHostController,
    private val ctx: Context,
    private val network: State<FfiNetwork>,
) : () -> Unit {
    override fun invoke() {
        // The user armed a send to the draft's recipient: bump its
        // address-book recency before opening the Send screen.
        val sendRecipient = vm.sendDraft.value?.recipient ?: ""
        // A missing draft or recipient becomes an empty string, which skips the touch.
        if (sendRecipient.isNotEmpty()) {
            sendScope.launch {
                val sendNet = FfiNetworkKey(network.value)
                AddressBookRepo.get(ctx).touch(sendRecipient, sendNet)
            }
        }
        navController.navigate("send")
    }
}
