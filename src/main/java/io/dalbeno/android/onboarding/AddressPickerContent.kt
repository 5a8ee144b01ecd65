/*
 * Renders the single-recipient address picker for its navigation route and routes each of its
 * callbacks to a small action object: back pops the stack, a pick goes to the view model, and the
 * toggle opens the multi-address picker. The network is read from the shared state on every
 * recomposition. The initial recipient comes from the view model's send draft, or an empty string
 * when there is no draft or no recipient.
 */
package io.dalbeno.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dalbeno.android.addressbook.AddressPickerScreen
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Extracted content lambda for the address picker composable route.
 */
internal class AddressPickerContent(
    private val vm: OnboardingViewModel,
    private val networkDelegate: State<FfiNetwork>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        composableScope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The scope is remembered, so it survives recomposition and is cancelled when this route
        // leaves composition; the pick action uses it for its work.
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        AddressPickerScreen(
            network = networkDelegate.value,
            multisend = false,
            onBack = AddressPickerPopBackStackAction(navController),
            onPick = AddressPickedAction(
                vm,
                coroutineScope,
                navController,
                context,
                networkDelegate,
            ),
            onToggleMultisend = OpenMultiAddressPickerAction(navController),
            initialRecipient = vm.sendDraft.value?.recipient ?: "",
        )
    }
}
