/*
 * Handles a picked address and fee rate: it updates the view model's send draft if one exists,
 * touches the address in the address book for the current network, and goes to the send route.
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

class AddressPickedAction(
    private val vm: OnboardingViewModel,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val ctx: Context,
    private val networkDelegate: State<FfiNetwork>,
) : (String, Float) -> Unit {
    override fun invoke(addr: String, feeRate: Float) {
        // Without a send draft, only the address-book touch and navigation happen. The draft
        // takes the picked fee rate.
        vm.sendDraft.value?.let { d ->
            vm.updateSendDraft(d.withRecipient(addr, feeRateSatPerVb = feeRate))
        }
        // The address-book write runs in a coroutine, so navigation does not wait for it.
        scope.launch {
            val key = FfiNetworkKey(networkDelegate.value)
            AddressBookRepo.get(ctx).touch(addr, key)
        }
        // Removing "address-picker" and everything above it means back from send skips the picker.
        navController.navigate("send") {
            popUpTo("address-picker") { inclusive = true }
        }
    }
}
