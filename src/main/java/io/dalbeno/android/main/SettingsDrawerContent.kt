/*
 * Renders the settings side panel from state holders and callbacks that the caller owns and
 * watches. Calling the instance lays out a header and the shared settings home screen in one
 * column, and the column's width follows the subpage flag through a float animation. Every
 * navigation action only writes to the shared flags: drawer open, buy flow, subpage, card overlay,
 * selected tab, home subview and updates URL. The surrounding UI reacts to those writes, so this
 * class never navigates on its own.
 */
package io.dalbeno.android.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.canvasRise
import io.dalbeno.android.wallet.SettingsHomeScreen
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Settings drawer content: 75% wide normally, full width while a settings
 * subpage is open. Top-aligned.
 *
 * The settings body is the same [SettingsHomeScreen] the Settings tab uses.
 * [settingsSubpage] switches the drawer width; the width is tweened so the
 * panel slides out instead of jumping.
 */
internal class SettingsDrawerContent(
    private val settingsSubpage: MutableState<Boolean>,
    private val settingsOpen: MutableState<Boolean>,
    private val buyBtcOpen: MutableState<Boolean>,
    private val vm: OnboardingViewModel,
    private val network: FfiNetwork,
    private val addresses: Addresses?,
    private val onNetwork: (FfiNetwork) -> Unit,
    private val onExport: (String?) -> String?,
    private val onWipe: (Boolean) -> Unit,
    private val onAddressBook: () -> Unit,
    private val updatesUrl: MutableState<String?>,
    private val homeSub: MutableState<HomeSubView>,
    private val selected: MutableState<MainTab>,
    private val cardOpen: MutableState<Boolean>,
) {
    /**
     * As an operator, invoke lets a caller holding an instance call it like a composable function,
     * and each recomposition rereads the current values of the state holders.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // When the settings screen reports a subpage, the target becomes 1.0 and the width grows
        // from 75% to full over 220 ms; clearing the flag shrinks it back. If the flag flips
        // mid-animation, the animation retargets from the current fraction instead of restarting.
        val width by animateFloatAsState(
            targetValue = if (settingsSubpage.value) 1.0f else 0.75f,
            animationSpec = tween(durationMillis = 220),
            label = "settings-drawer-width",
        )
        // Swallow taps on the drawer background.
        Column(
            modifier = Modifier
                .fillMaxWidth(width)
                .fillMaxHeight()
                .background(canvasRise)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both header actions close the drawer first; Buy also sets buyBtcOpen in the same
            // callback, so the buy flow takes over from the drawer.
            SettingsDrawerHeader(
                onClose = { settingsOpen.value = false },
                onBuyBtc = {
                    settingsOpen.value = false
                    buyBtcOpen.value = true
                },
            )
            // onUpdates clears updatesUrl before switching Home to the updates subview, so that
            // page is not given a URL left over from earlier. onSubpageChange passes the screen's
            // subpage flag straight into settingsSubpage, which drives the width animation above.
            SettingsHomeScreen(
                vm = vm,
                network = network,
                addresses = addresses,
                onNetwork = onNetwork,
                onExport = onExport,
                onWipe = onWipe,
                onAddressBook = onAddressBook,
                // Close the drawer and jump to the updates page on Home.
                onUpdates = {
                    settingsOpen.value = false
                    updatesUrl.value = null
                    homeSub.value = HomeSubView.UPDATES
                    selected.value = MainTab.HOME
                },
                onSubpageChange = { settingsSubpage.value = it },
                // Close the drawer and open the card overlay.
                onHome = {
                    settingsOpen.value = false
                    cardOpen.value = true
                },
            )
        }
    }
}
