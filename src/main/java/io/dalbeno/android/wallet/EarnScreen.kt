package io.dalbeno.android.wallet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.R
import io.dalbeno.android.ui.TextSubTabs
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.LocalBottomBarInset
import io.dalbeno.android.ui.screenGutter
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.topHighlight
import io.dalbeno.android.wallet.lending.LendingScreen
import io.dalbeno.android.wallet.lending.LendingText

import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.tundraYieldTabs

/**
 * The Earn hub: a text switcher over the Rust-declared yield tabs (Vaults and Lending),
 * both rendered natively.
 *
 * Which tabs show and which one opens first come from `tundraYieldTabs`/[YieldSubTab],
 * never hardcoded here. Hidden tabs get no pill and no page, and the strip is omitted
 * when only one tab remains.
 */
@Composable
fun EarnScreen(
    network: FfiNetwork,
    addresses: Addresses?,
    onRefresh: () -> Unit,
    onBroadcasted: (String) -> Unit,
    onRefreshActivity: () -> Unit,
    /** Opens the native FIRE dashboard. */
    onFireDashboard: () -> Unit,
    /** Called with the vault row's key for deposit rows. */
    onVaultDeposit: (String) -> Unit,
    /** The unlocked wallet's phrase, for signing lending moves. */
    getPhrase: () -> String? = { null },
) {
    // Needed only to resolve the Rust-supplied tab labels into localized strings.
    val context = LocalContext.current
    // The shared decision: order, labels and which tab opens first.
    val ffi = remember { tundraYieldTabs() }
    val tabs = ffi.tabs
    // Tabs Rust marks hidden get no pill and no page.
    val shown = tabs.filter { YieldSubTab.of(it.tab) !in YieldSubTab.HIDDEN }
    // Labels come from `shown` and pages from `order`, and the same `index` selects both. The two
    // lists must keep the same length and order, or a pill opens a different page.
    val order = YieldSubTab.shown(tabs.map { it.tab })
    // First render opens the Rust-declared tab; saved so the selection survives
    // recomposition and recreation.
    var index by rememberSaveable {
        // Seeded from the full tab list and the Rust open tab, but used as a position in `order`
        // and in the `shown` labels. Being saveable, a stale value can outlive a change in the tab
        // list.
        mutableIntStateOf(YieldSubTab.openIndex(ffi.tabs.map { it.tab }, ffi.open))
    }
    // LendingScreen reports while a review is in progress; tab switches are ignored meanwhile.
    var lendingReviewBusy by remember { mutableStateOf(false) }
    // The strip and the page stack vertically. The selected page fills the rest of the screen.
    Column(Modifier.fillMaxSize()) {
        // Nothing to switch between ⇒ no strip at all.
        if (order.size > 1) TextSubTabs(
            labels = shown.map { LendingText.resolve(context, it.label) },
            selectedIndex = index,
            // The strip carries the screen's top inset.
            modifier = Modifier.padding(horizontal = screenGutter).padding(top = 12.dp),
            onSelect = { if (!lendingReviewBusy) index = it },
        )
        // An index outside `order` (for example a saved index after the list shrank) falls back to
        // Vaults instead of throwing.
        val sub = order.getOrNull(index) ?: YieldSubTab.VAULTS
        // Pages only exist for Vaults and Lending. Any other tab value renders an empty area below
        // the strip.
        when (sub) {
            YieldSubTab.VAULTS -> VaultsList(
                onFireDashboard = onFireDashboard,
                onVaultDeposit = onVaultDeposit,
            )
            YieldSubTab.LENDING -> LendingScreen(
                network = network,
                addresses = addresses,
                getPhrase = getPhrase,
                onBroadcasted = onBroadcasted,
                onBalancesChanged = { onRefresh(); onRefreshActivity() },
                onReviewSurfaceChanged = { lendingReviewBusy = it },
            )
            // A tab this client can't render gets no page.
            else -> Unit
        }
    }
}

// ─── Vaults (native list driven by YieldVaults.ROWS) ───

@Composable
private fun VaultsList(
    onFireDashboard: () -> Unit,
    onVaultDeposit: (String) -> Unit,
) {
    // The padding comes after `verticalScroll`, so it sits inside the scrolled content. The bottom
    // inset scrolls with the rows and lets the last one clear the bottom bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = screenGutter, vertical = 0.dp)
            // The last row gets 20dp end air plus the bottom bar inset.
            .padding(top = 12.dp, bottom = 20.dp + LocalBottomBarInset.current),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows render in `ROWS` order. Each row, including the last, gets a divider after it.
        YieldVaults.ROWS.forEach { row ->
            val art: VaultRowArt = vaultRowArt(row.key)
            // The row's action picks its tap handler.
            when (row.action) {
                YieldVaultAction.FIRE_DASHBOARD -> NativeVaultRow(art, onFireDashboard)
                // The deposit callback gets the row key, the same key that selects the art.
                YieldVaultAction.DEPOSIT -> NativeVaultRow(art) { onVaultDeposit(row.key) }
                // Coming-soon rows get no tap handler at all.
                YieldVaultAction.COMING_SOON -> ComingSoonRow(art.logo, art.glyph, art.title, art.sub)
            }
            // Hairline between rows.
            HorizontalDivider(thickness = 1.dp, color = hairline)
        }
    }
}

/** Round art for a vault row: bundled token PNG where available, otherwise a glyph fallback. */
@Composable
private fun vaultRowArt(key: String): VaultRowArt = when (key) {
    "pizza-fun" -> VaultRowArt(
        logo = R.drawable.tok_cheese,
        glyph = "🍕",
        title = stringResource(R.string.dalbeno_ext_stake_pizzafun_title),
        sub = stringResource(R.string.dalbeno_ext_stake_pizzafun_sub),
    )
    "permafrost" -> VaultRowArt(
        logo = R.drawable.tok_permafrost,
        glyph = "❄",
        title = stringResource(R.string.dalbeno_ext_stake_permafrost_title),
        sub = stringResource(R.string.dalbeno_ext_stake_permafrost_sub),
    )
    "fire" -> VaultRowArt(
        logo = R.drawable.tok_fire_orange,
        glyph = "\uD83D\uDD25",
        title = stringResource(R.string.dalbeno_ext_fire_vault),
        sub = stringResource(R.string.dalbeno_ext_stake_fire_sub),
    )
    "dxbtc" -> VaultRowArt(
        logo = null,
        glyph = "\u20BF",
        title = stringResource(R.string.dalbeno_ext_stake_dxbtc_title),
        sub = stringResource(R.string.dalbeno_ext_stake_dxbtc_sub),
    )
    else -> VaultRowArt(null, "•", key, "")
}

/** Round art bundle: token PNG (logo) or the glyph-on-glass fallback, plus the localized copy. */
private data class VaultRowArt(
    @param:DrawableRes val logo: Int?,
    val glyph: String,
    val title: String,
    val sub: String,
)

/** A tappable vault row. */
@Composable
private fun NativeVaultRow(art: VaultRowArt, onTap: () -> Unit) {
    /**
     * The tappable variant tints the fallback glyph with `fire`, keeps the subtitle to one line
     * and shows a chevron.
     */
    VaultRow(
        logo = art.logo,
        glyph = art.glyph,
        glyphTint = fire,
        title = art.title,
        dimmed = false,
        onLinkTap = onTap,
        subtitle = {
            Text(
                art.sub,
                color = textFaded,
                fontSize = 11.sp,
                lineHeight = 15.sp,
                maxLines = 1,
            )
        },
        right = {
            Text(
                "›",
                color = textFaded,
                fontSize = 18.sp,
            )
        },
    )
}

@Composable
private fun VaultRow(
    logo: Int?,
    glyph: String,
    glyphTint: Color,
    title: String,
    dimmed: Boolean,
    onLinkTap: (() -> Unit)? = null,
    subtitle: @Composable () -> Unit,
    right: (@Composable () -> Unit)? = null,
) {
    // Modifier order matters. Alpha dims the whole row, and `clickable` comes before `padding` so
    // the padded area is also tappable. With a null `onLinkTap` the row is not clickable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (dimmed) 0.55f else 1f)
            .let { if (onLinkTap != null) it.clickable(onClick = onLinkTap) else it }
            .padding(horizontal = 8.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Round art = glass disc + the bundled token PNG cropped to the circle,
        // or the glyph when there is no bundled asset.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(glass),
            contentAlignment = Alignment.Center,
        ) {
            // The logo is cropped to the 32dp circle. `glyphTint` only affects the fallback glyph.
            if (logo != null) {
                Image(
                    painter = painterResource(logo),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Text(
                    glyph,
                    color = glyphTint,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                )
            }
        }
        // Weighted, so the title column takes the leftover width and the right slot stays at the
        // end. Long titles are cut to one line.
        Column(Modifier.weight(1f)) {
            Text(
                title,
                color = textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 20.sp,
                maxLines = 1,
            )
            subtitle()
        }
        // The right slot is optional. When it is omitted, the title column fills the row.
        right?.invoke()
    }
}

/** Dimmed, non-tappable row with a COMING SOON chip. */
@Composable
private fun ComingSoonRow(logo: Int?, glyph: String, title: String, sub: String) {
    // Dimmed to 0.55 alpha and not clickable. Unlike the tappable row, the subtitle has no line
    // limit and may wrap.
    VaultRow(
        logo = logo,
        glyph = glyph,
        glyphTint = textPrimary,
        title = title,
        dimmed = true,
        onLinkTap = null,
        subtitle = {
            Text(
                sub,
                color = textFaded,
                fontSize = 11.sp,
                lineHeight = 15.sp,
            )
        },
        right = { ComingSoonChip() },
    )
}

@Composable
fun ComingSoonChip() {
    // A radius far larger than any chip gives fully rounded pill ends at any text height.
    val shape = RoundedCornerShape(999.dp)
    // Clipping comes first so the glass background and highlight follow the pill shape.
    Box(
        modifier = Modifier
            .clip(shape)
            .background(glass)
            .topHighlight(shape)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // A status chip, not a button.
        Text(
            stringResource(R.string.dalbeno_ext_stake_coming_soon),
            color = textPrimary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 11.sp,
        )
    }
}
