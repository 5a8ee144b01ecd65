/*
 * Builds the asset picker sheet and the small quote-panel pieces used beside it. AssetPicker
 * filters SendAssetRegistry.ORDER into symbol rows, then adds held alkanes, custom alkanes and
 * curated alkanes, dropping from each later section any id an earlier one already shows. All
 * sections go into one LazyColumn. Row factories such as AssetPickerNoUsdRow map a list index to
 * an AssetRow, which draws the logo, title, subtitle and amount. Symbol rows hand the symbol
 * straight to onSelect, while alkane rows go through canonicalSymbol first, so a registry-known id
 * comes back as its symbol.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import io.dalbeno.android.R
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

/** A value in a quote panel row, right-aligned next to its label. */
@Composable
fun PanelValue(value: String, color: Color = textPrimary) {
    // maxLines = 1 keeps a long value on one line, so it is clipped rather than making the panel
    // row taller.
    Text(value, color = color, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
}

/** A small tappable pill in a quote panel row (a tier, a MAX, a withdraw link). */
@Composable
fun PanelPill(
    text: String,
    enabled: Boolean = true,
    accent: Boolean = false,
    chevron: Boolean = false,
    onClick: () -> Unit,
) {
    // A disabled pill keeps its background but fades its text, and clickable ignores taps. With
    // chevron set, "Fee" becomes "Fee ›".
    Text(
        if (chevron) "$text ›" else text,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(if (accent) frost.copy(alpha = 0.18f) else glassRaised)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (enabled) frostBright else textFaded,
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
    )
}

/** Tier of [rate] among the live [fees]: slow, normal, fast, or custom for any other rate. */
@Composable
fun feeRateLabel(rate: Float, fees: FeeEstimates?): String = stringResource(
    when (rate) {
        // The branches use Float equality and are checked top to bottom, so when two tiers share a
        // rate the faster label wins: with fast = normal = 5 and rate 5 this gives fast. A null
        // fees makes every branch null, which never matches, so the result is custom.
        fees?.fastSatPerVb -> R.string.fee_picker_fast
        fees?.normalSatPerVb -> R.string.fee_picker_normal
        fees?.slowSatPerVb -> R.string.fee_picker_slow
        else -> R.string.fee_picker_custom
    },
)

/**
 * One row of an asset picker: logo (remote [alkaneId] URL with a bundled or letter fallback),
 * title and subtitle, and the amount with its USD line. Disabled rows don't react; pay-only
 * rows show the pay hint, greyed out where Pay isn't available.
 */
@Composable
fun AssetRow(
    symbol: String,
    isFrBtc: Boolean,
    amount: String,
    amountLoading: Boolean,
    usdAmount: String?,
    isPayOnly: Boolean = false,
    alkaneId: String? = null,
    isDisabled: Boolean = false,
    showPayContent: Boolean = isPayOnly,
    showPayDisabled: Boolean = false,
    onDetailClick: (() -> Unit)? = null,
    logoDetail: (() -> Unit)? = onDetailClick,
    subtitle: String? = null,
    isSelected: Boolean = false,
    onClick: () -> Unit,
) {
    // One flag both greys the row and turns off the row click. The logo box has its own clickable,
    // so a logo detail still opens on a dimmed row.
    val dim = isDisabled || showPayDisabled
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(if (isSelected) glassRaised else Color.Transparent)
            .border(1.dp, if (isSelected) frost else Color.Transparent, RoundedCornerShape(12.dp))
            .clickable(enabled = !dim, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val display = displaySymbolFor(symbol)
        // fallbackLogoDrawable already tries primaryLogoDrawable first, so the second call only
        // adds the FB and frFB logos.
        val bundled = primaryLogoDrawable(display) ?: fallbackLogoDrawable(display)
        Box(
            Modifier.size(32.dp).clip(CircleShape).background(glass)
                .then(if (logoDetail != null) Modifier.clickable(onClick = logoDetail) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            // Shared placeholder: the bundled drawable if there is one, else the first character
            // of the display symbol. It serves as the loading and error content, and as the only
            // logo when no remote image is used.
            val letter: @Composable () -> Unit = {
                if (bundled != null) androidx.compose.foundation.Image(painterResource(bundled), display, Modifier.size(32.dp))
                else Text(display.take(1), color = frostBright, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            }
            // A bundled primary logo always wins over a remote one. alkaneId is handed to Coil as
            // the model just as given; AssetPickerNoUsdRow passes idToLogoUrl's result, which is
            // null for a non-id and so falls to the placeholder.
            if (alkaneId != null && primaryLogoDrawable(display) == null) {
                SubcomposeAsyncImage(
                    model = alkaneId, contentDescription = display, modifier = Modifier.size(32.dp).clip(CircleShape),
                    loading = { letter() }, error = { letter() },
                )
            } else letter()
        }
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            // The title is the symbol as passed, not the resolved display symbol.
            Text(
                symbol, color = if (dim) textFaded else textPrimary, fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
            // Precedence: a disabled row says coming soon, a frBTC row shows the bridge hint with
            // the display symbol, and any other row uses the caller's subtitle. An empty or null
            // result draws no second line.
            val sub = when {
                isDisabled -> stringResource(R.string.common_coming_soon)
                isFrBtc -> stringResource(R.string.send_home_bridge_required_toast, display)
                else -> subtitle
            }
            if (!sub.isNullOrEmpty()) Text(sub, color = textMuted, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // showPayContent defaults to isPayOnly; when it is true the whole amount and USD column is
        // left out.
        if (!showPayContent) {
            Column(horizontalAlignment = Alignment.End) {
                // An ellipsis stands in for the amount while it loads, and the USD line still
                // shows if one is given.
                Text(
                    if (amountLoading) "…" else amount, color = if (dim) textFaded else textPrimary,
                    fontSize = 13.sp, maxLines = 1,
                )
                usdAmount?.let { Text(it, color = textMuted, fontSize = 11.sp) }
            }
        }
    }
}

/**
 * The asset picker sheet: native BTC and the registry's symbols with their [balances], the
 * wallet's other alkanes ([extraAlkanes], LP positions among them when [includePools]), and
 * with [allowAllMainnetAlkanes] the curated list; [showCustomIcon] adds the user's custom
 * alkanes. [onSelect] gets the picked symbol, or the alkane id for an alkane without one;
 * tapping a logo opens [onAlkaneDetail] when [showAlkaneDetail].
 */
@Composable
internal fun AssetPicker(
    title: String,
    balances: Map<String, Double>,
    onSelect: (String) -> Unit,
    onAlkaneDetail: ((String) -> Unit)? = null,
    showBtc: Boolean = true,
    includeBtc: Boolean = showBtc,
    includeAlkanes: Boolean = true,
    includePools: Boolean = true,
    showAlkaneDetail: Boolean = onAlkaneDetail != null,
    loading: Boolean = false,
    extraAlkanes: List<ExtraAlkane> = emptyList(),
    live: RealtimeStateFfi? = null,
    singletonIds: Set<String> = emptySet(),
    fullHeight: Boolean = false,
    allowAllMainnetAlkanes: Boolean = false,
    showCustomIcon: Boolean = false,
    alkanesOnly: Boolean = false,
    network: FfiNetwork,
    selected: String? = null,
) {
    // Both caches are collected as state, so the sheet recomposes whenever the curated or custom
    // list changes.
    val curated by CuratedAlkanesCache.list.collectAsState()
    val custom by CustomAlkanesCache.list.collectAsState()
    // Gives a logo click handler for an id only when details are both enabled and provided; a null
    // result leaves the logo not clickable.
    val detail: (String) -> (() -> Unit)? = { id ->
        if (showAlkaneDetail && onAlkaneDetail != null) { { onAlkaneDetail(id) } } else null
    }
    // BTC stays only when includeBtc is set and alkanesOnly is not. With alkanesOnly, a symbol
    // stays only if it resolves to an alkane id; otherwise every non-BTC symbol follows
    // includeAlkanes.
    val symbols = SendAssetRegistry.ORDER.filter { sym ->
        val btc = sym == SendAssetRegistry.NATIVE_BTC
        if (btc) includeBtc && !alkanesOnly
        else if (alkanesOnly) SendAssetRegistry.resolveAlkaneId(sym) != null
        else includeAlkanes
    }
    // Ids already shown as symbol rows, used below so that no later section repeats them.
    val registryIds = symbols.mapNotNull { SendAssetRegistry.resolveAlkaneId(it) }.toSet()
    // Held alkanes not already listed by symbol; LP positions only when pools are wanted.
    // Singletons (supply 1) come last.
    val held = if (!includeAlkanes) emptyList() else extraAlkanes
        .filter { it.id !in registryIds && (includePools || it.lpTitle == null) }
        .sortedBy { it.id in singletonIds }
    val heldIds = held.map { it.id }.toSet()
    // Curated and custom rows each skip registry and held ids, but they are not checked against
    // each other, so an id in both lists appears in both sections.
    val curatedRows = if (!allowAllMainnetAlkanes) emptyList()
        else curated.filter { it.id !in registryIds && it.id !in heldIds }
    val customRows = if (!showCustomIcon) emptyList()
        else custom.filter { it.id !in registryIds && it.id !in heldIds }
    // Canonicalizing lets an id that the registry knows return as its symbol, so held, custom and
    // curated picks match what a symbol row would report.
    val pickId: (String) -> Unit = { id -> onSelect(SendAssetRegistry.canonicalSymbol(id)) }
    // fullHeight fills the sheet; otherwise the picker grows with its content up to 560 dp.
    Column(
        Modifier.fillMaxWidth().then(if (fullHeight) Modifier.fillMaxHeight() else Modifier.heightIn(max = 560.dp))
            .padding(horizontal = 12.dp),
    ) {
        Text(
            title, color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
        )
        // Section order is fixed: registry symbols, held alkanes, custom alkanes, then curated
        // alkanes.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // For a symbol row, the logo detail opens with the resolved alkane id, or with the
            // symbol itself when it has none.
            val symbolRow = AssetPickerBalanceRowContent(
                symbols, balances, loading, selected,
                { sym -> detail(SendAssetRegistry.resolveAlkaneId(sym) ?: sym) }, onSelect, live,
            )
            // Each itemContent lambda gets an index into its own list, so the count passed must be
            // that list's size.
            items(symbols.size, itemContent = symbolRow)
            if (held.isNotEmpty()) {
                // With live state, held rows get USD lines priced through BTC's USD per unit;
                // before live state arrives they show only the balance.
                val heldRow = if (live != null) {
                    AssetPickerBalanceRow(held, selected, detail, pickId, usdPerUnit(live, "BTC"), live)
                } else {
                    AssetPickerNoUsdRow(held, selected, detail, pickId)
                }
                items(held.size, itemContent = heldRow)
            }
            if (customRows.isNotEmpty()) {
                // A custom row reports its alkane's id through pickId, the same path as held rows.
                val customRow = CustomAlkaneRowContent(customRows, true, selected, detail) { pickId(it.id) }
                items(customRows.size, itemContent = customRow)
            }
            if (curatedRows.isNotEmpty()) {
                val curatedRow = AssetPickerConfirmedRow(curatedRows, true, selected, detail, pickId)
                items(curatedRows.size, itemContent = curatedRow)
            }
        }
    }
}

/** Held alkanes before live prices arrive: the balance without a USD line. */
private fun AssetPickerNoUsdRow(
    items: List<ExtraAlkane>,
    selected: String?,
    logoDetailForId: (String) -> (() -> Unit)?,
    onPick: (String) -> Unit,
): @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit = { index ->
    val alkane = items[index]
    AssetRow(
        alkane.label, false, alkane.balance, false, null, false, idToLogoUrl(alkane.id),
        logoDetail = logoDetailForId(alkane.id),
        subtitle = assetPickerRowSubtitle(alkane.label, alkane.id),
        isSelected = selected == alkane.id,
        onClick = { onPick(alkane.id) },
    )
}
