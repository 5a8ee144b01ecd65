package io.dalbeno.android.main

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.addressbook.AddressBookSettingsScreen
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.canvasRise
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.BackIcon
import io.dalbeno.android.wallet.NetworkPrefs
import io.dalbeno.android.wallet.SettingsHomeScreen
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Settings title row with an optional Buy BTC pill and the close button. */
@Composable
internal fun SettingsDrawerHeader(onClose: () -> Unit, onBuyBtc: (() -> Unit)? = null) {
    Row(
        Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(R.string.settings_title), color = textPrimary, fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f),
        )
        onBuyBtc?.let { BuyBtcPill(it) }
        IconButton(onClick = onClose) { Icon(Icons.Filled.Close, stringResource(R.string.common_close), tint = textMuted) }
    }
}

@Composable
private fun BuyBtcPill(onClick: () -> Unit) {
    Text(
        stringResource(R.string.settings_category_buy_btc), color = canvasDeep, fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium,
        modifier = Modifier.background(frostBright, RoundedCornerShape(50)).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}

/**
 * The settings panel of the main shell: header and the settings hub. It is 75% wide over the
 * shell and takes the full width while one of its pages is open; taps on it don't reach the scrim.
 */
@Composable
internal fun SettingsScreen(
    vm: OnboardingViewModel,
    network: FfiNetwork,
    addresses: Addresses?,
    onClose: () -> Unit,
    onNetwork: (FfiNetwork) -> Unit,
    onExport: (String?) -> String?,
    onWipe: (Boolean) -> Unit,
    onOpenAddressBook: () -> Unit,
    onBuyBtc: () -> Unit,
    onCard: () -> Unit,
) {
    val subpage = remember { mutableStateOf(false) }
    val width by animateFloatAsState(if (subpage.value) 1f else 0.75f, tween(220), label = "settings-width")
    Column(
        Modifier.fillMaxWidth(width).fillMaxHeight().background(canvasRise)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
    ) {
        SettingsDrawerHeader(onClose = onClose, onBuyBtc = onBuyBtc)
        SettingsHomeScreen(
            vm = vm,
            network = network,
            addresses = addresses,
            onNetwork = onNetwork,
            onExport = onExport,
            onWipe = onWipe,
            onAddressBook = onOpenAddressBook,
            onSubpageChange = { subpage.value = it },
            onHome = onCard,
        )
    }
}

/** The address book as a settings page, for the network the wallet is on. */
@Composable
internal fun AddressBookScreen(onBack: () -> Unit, onOpenBuyBtc: () -> Unit) {
    val ctx = LocalContext.current
    val network = remember { NetworkPrefs.load(ctx) }
    Column(
        Modifier.fillMaxSize().background(canvasRise)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { BackIcon() }
            Spacer(Modifier.width(4.dp))
            Text(
                stringResource(R.string.settings_category_address_book), color = textPrimary,
                style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f),
            )
            BuyBtcPill(onOpenBuyBtc)
        }
        AddressBookSettingsScreen(network = network, onBack = onBack, embedded = true)
    }
}
