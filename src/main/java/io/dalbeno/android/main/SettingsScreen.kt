/*
 * Draws the settings drawer's title row and the address book page. The Buy BTC pill is shared by
 * both. The header shows the pill only when the caller passes a Buy BTC action. The address book
 * page reads the stored network once and embeds AddressBookSettingsScreen under its own header
 * row.
 */
package io.dalbeno.android.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.addressbook.AddressBookSettingsScreen
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.canvasRise
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.BackIcon
import io.dalbeno.android.wallet.NetworkPrefs

/** Settings title row with an optional Buy BTC pill and the close button. */
@Composable
internal fun SettingsDrawerHeader(onClose: () -> Unit, onBuyBtc: (() -> Unit)? = null) {
    // The end padding is small because the close IconButton already brings its own touch padding.
    Row(
        Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the title take the free width, pushing the pill and the close button to
        // the end.
        Text(
            stringResource(R.string.settings_title), color = textPrimary, fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f),
        )
        // Without an onBuyBtc action the header has no pill at all.
        onBuyBtc?.let { BuyBtcPill(it) }
        IconButton(onClick = onClose) { Icon(Icons.Filled.Close, stringResource(R.string.common_close), tint = textMuted) }
    }
}

/**
 * A pill-shaped text button in the frost colour. Both the header and the address book row use it.
 */
@Composable
private fun BuyBtcPill(onClick: () -> Unit) {
    // The background comes before clickable and padding, so both the tap area and the ripple cover
    // the whole padded pill. RoundedCornerShape(50) rounds the ends fully.
    Text(
        stringResource(R.string.settings_category_buy_btc), color = canvasDeep, fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium,
        modifier = Modifier.background(frostBright, RoundedCornerShape(50)).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}

/** The address book as a settings page, for the network the wallet is on. */
@Composable
internal fun AddressBookScreen(onBack: () -> Unit, onOpenBuyBtc: () -> Unit) {
    val ctx = LocalContext.current
    // The network is read once per composition of this page, so a change made while the page is
    // open is not picked up until it is shown again.
    val network = remember { NetworkPrefs.load(ctx) }
    // The clickable with no indication and an empty handler absorbs taps on the page background,
    // so they don't pass through to whatever the page covers.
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
            // Unlike the drawer header, this row always shows the pill.
            BuyBtcPill(onOpenBuyBtc)
        }
        // embedded = true asks the inner screen to fit under this header. onBack is passed on as
        // well, so the inner screen can also leave the page.
        AddressBookSettingsScreen(network = network, onBack = onBack, embedded = true)
    }
}
