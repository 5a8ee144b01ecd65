/*
 * Renders a multisend composer that splits one total amount evenly across recipient addresses,
 * lets each row's amount and asset be edited, and passes the final rows to onContinue.
 * MultisendComposerScreen keeps three Compose state maps keyed by address (labels, amounts,
 * assets) and the address whose asset sheet is open. ComposerRow only draws one row and reports
 * edits back through its callbacks. Default amounts come from evenShares, which splits in integer
 * smallest units and puts the leftover on the last row. Typed amounts pass through
 * composerAmountInput before they are stored.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.addressbook.AddressBookRepo
import io.dalbeno.android.addressbook.AddressIdenticon
import io.dalbeno.android.ui.canvasRise
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.math.BigDecimal
import java.math.BigInteger
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Multisend composer: one row per recipient with an editable amount and a
 * per-row asset chip. On continue, the resolved [MultisendComposerRow]s are
 * handed to [onContinue].
 *
 * @param recipients Addresses to send to; their labels are looked up in the
 *   address book.
 * @param asset Display name of the default asset for every row.
 * @param totalAmount Total amount in `asset` (decimal text); the
 *   composer splits this evenly across recipients until the user
 *   overrides individual rows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MultisendComposerScreen(
    network: FfiNetwork,
    recipients: List<String>,
    asset: String,
    totalAmount: String,
    onBack: () -> Unit,
    onContinue: (List<MultisendComposerRow>) -> Unit,
    onAlkaneDetail: (String) -> Unit = {},
) {
    val ctx = LocalContext.current
    // The repository handle is remembered per Context, so recomposition does not fetch it again.
    val repo = remember(ctx) { AddressBookRepo.get(ctx) }
    val netKey = FfiNetworkKey(network)

    // Every recipient starts with an empty label, so rows render their truncated address until the
    // lookup below fills in a name. The map is rebuilt only when the recipients list changes.
    val labelMap = remember(recipients) {
        mutableStateMapOf<String, String>().apply {
            recipients.forEach { addr -> put(addr, "") }
        }
    }
    // Hydrate labels lazily so the host doesn't have to.
    LaunchedEffect(recipients, network) {
        // Looks up each address in turn for the current network. A missing entry stores "" rather
        // than leaving a stale label. A change of recipients or network cancels this loop and
        // starts it again.
        recipients.forEach { addr ->
            val entry = repo.get(addr, netKey)
            labelMap[addr] = entry?.label ?: ""
        }
    }

    // Split precision follows the asset's signing decimals (8 for BTC).
    val decimals = remember(asset, network) {
        // Native BTC uses 8 decimals. An alkane whose id resolves uses its cached signing
        // decimals, and anything that fails to resolve also falls back to 8.
        if (SendAssetRegistry.isNativeBtc(asset)) 8
        else SendAssetRegistry.resolveAlkaneId(asset)?.let { TokenNamesCache.signingDecimals(network, it) } ?: 8
    }
    // Recomputed only when the recipients, the total or the decimals change.
    val shares = remember(recipients, totalAmount, decimals) {
        evenShares(totalAmount, recipients.size, decimals)
    }
    // Mutable amount strings; the owner edits them inline.
    val amounts = remember(recipients, shares) {
        // Because this is keyed on shares, any change to the total or the decimals rebuilds the
        // map, which discards every amount the user has typed.
        mutableStateMapOf<String, String>().apply {
            // Entries are keyed by address, so a duplicated address shares one entry and ends up
            // with the share at its last index.
            recipients.forEachIndexed { i, addr ->
                put(addr, shares.getOrElse(i) { "0" })
            }
        }
    }
    // Every row starts on the default asset, and all per-row choices are reset when that asset
    // changes.
    val perRecipientAsset = remember(recipients, asset) {
        mutableStateMapOf<String, String>().apply {
            recipients.forEach { addr -> put(addr, asset) }
        }
    }

    // Holds the address whose asset sheet is open; null means no sheet is shown.
    var pickerOpenFor by remember { mutableStateOf<String?>(null) }

    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            Spacer(Modifier.width(4.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    "Multisend",
                    color = textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleLarge,
                )
                // Shows the total as it was passed in, not the sum of the edited rows.
                Text(
                    "$totalAmount $asset across ${recipients.size} recipients",
                    color = textMuted,
                    fontSize = 11.sp,
                )
            }
        }
        Spacer(Modifier.height(12.dp))

        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Missing map entries fall back to "", "0" and the default asset, so a row can render
            // before its state is filled.
            items(recipients) { addr ->
                val label = labelMap[addr] ?: ""
                val amt = amounts[addr] ?: "0"
                val assetSym = perRecipientAsset[addr] ?: asset
                ComposerRow(
                    address = addr,
                    label = label,
                    amount = amt,
                    asset = assetSym,
                    onAmount = { amounts[addr] = it },
                    onPickAsset = { pickerOpenFor = addr },
                )
            }
        }

        Spacer(Modifier.height(12.dp))
        // Builds the result in recipients order, with the same fallbacks as the rows. The button
        // is disabled for an empty list, so onContinue never receives zero rows.
        FilledTonalButton(
            onClick = {
                onContinue(
                    recipients.map { addr ->
                        MultisendComposerRow(
                            address = addr,
                            amount = amounts[addr] ?: "0",
                            assetSym = perRecipientAsset[addr] ?: asset,
                        )
                    }
                )
            },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = recipients.isNotEmpty(),
            shape = RoundedCornerShape(16.dp),
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text("Continue", style = MaterialTheme.typography.titleSmall)
        }
    }

    // Declared after the Column so the sheet draws over the composer. Dismissing it only clears
    // pickerOpenFor.
    pickerOpenFor?.let { addr ->
        ModalBottomSheet(
            onDismissRequest = { pickerOpenFor = null },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = canvasRise,
            tonalElevation = 0.dp,
        ) {
            // No balances are passed to the picker. Choosing an asset writes it to this row only
            // and closes the sheet. Opening an alkane's detail closes the sheet before the caller
            // navigates.
            AssetPicker(
                title = "Asset for ${truncate(addr)}",
                balances = emptyMap(),
                onSelect = { sym ->
                    perRecipientAsset[addr] = sym
                    pickerOpenFor = null
                },
                onAlkaneDetail = { id ->
                    pickerOpenFor = null
                    onAlkaneDetail(id)
                },
                includeBtc = true,
                includeAlkanes = true,
                includePools = false,
                showAlkaneDetail = true,
                network = network,
            )
        }
    }
}

/**
 * Displays one recipient row without holding any state. The amount and asset come from the caller,
 * and edits go back out through onAmount and onPickAsset.
 */
@Composable
private fun ComposerRow(
    address: String,
    label: String,
    amount: String,
    asset: String,
    onAmount: (String) -> Unit,
    onPickAsset: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AddressIdenticon(address, size = 36.dp)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            // With no label, the truncated address becomes the title and the second line is
            // skipped. With a label, the address appears underneath it in monospace.
            Text(
                text = if (label.isEmpty()) truncate(address) else label,
                color = textPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            if (label.isNotEmpty()) {
                Text(
                    text = truncate(address),
                    color = textFaded,
                    fontSize = 10.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
            Spacer(Modifier.height(4.dp))
            // Per-row asset chip — tap to pick a different asset.
            Box(
                modifier = Modifier
                    .clickable(onClick = onPickAsset)
                    .background(glassRaised, RoundedCornerShape(6.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = asset,
                    color = frostBright,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        Spacer(Modifier.width(8.dp))
        // Each keystroke is cleaned by composerAmountInput, which compares it against the current
        // amount. The stored value, not the raw text, becomes the field's next value.
        OutlinedTextField(
            value = amount,
            onValueChange = { onAmount(composerAmountInput(amount, it)) },
            modifier = Modifier.width(110.dp),
            textStyle = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
            ),
            singleLine = true,
        )
    }
}

/**
 * Addresses longer than 14 characters become the first 6 and last 6 characters joined by an
 * ellipsis, 13 characters in all. Shorter ones are returned unchanged.
 */
private fun truncate(addr: String): String =
    if (addr.length > 14) "${addr.take(6)}…${addr.takeLast(6)}" else addr

/**
 * Integer-exact even split: the total is parsed into integer smallest units,
 * divided evenly, and the remainder is folded into the LAST row so the
 * recipient amounts sum to exactly the input total. An invalid or empty
 * total yields "0" for every row.
 */
internal fun evenShares(totalText: String, n: Int, decimals: Int): List<String> {
    // Zero or negative recipient counts produce no rows, which also avoids dividing by zero below.
    if (n <= 0) return emptyList()
    // If the total cannot be parsed into an integer in smallest units, every row falls back to
    // "0".
    val totalScaled = parseTokenAmount(normalizeDecimalInput(totalText), decimals)?.toBigIntegerOrNull()
    if (totalScaled == null) return List(n) { "0" }
    val divisor = BigInteger.valueOf(n.toLong())
    // For example, a scaled total of 100000000 with 3 rows gives each = 33333333 and remainder =
    // 1.
    val each = totalScaled.divide(divisor)
    // Whatever the division leaves over goes to the last row.
    val remainder = totalScaled.mod(divisor)
    // In that example the first two rows get 33333333 and the last row gets 33333334, rendered as
    // "0.33333333" and "0.33333334", which sum back to the total.
    return List(n) { evenSharesText(decimals, if (it == n - 1) each.add(remainder) else each) }
}

/**
 * The value is treated as an unscaled integer with the given scale, so trailing zeros are dropped
 * and exponent notation is avoided: 50000000 at 8 decimals gives "0.5", and 100000000 gives "1".
 */
private fun evenSharesText(decimals: Int, scaled: BigInteger): String =
    BigDecimal(scaled, decimals).stripTrailingZeros().toPlainString()

/**
 * Per-recipient amount-row hygiene: only digits and `.` stay, and a
 * leading `.` gets a `0` prefix (".5" -> "0.5").
 */
internal fun composerAmountInput(old: String, raw: String): String {
    // The normalized text keeps only digits and dots, so letters, signs and spaces are removed.
    // Any result starting with a dot gets a leading zero, so ".5" becomes "0.5".
    val cleaned = normalizeDecimalInput(old, raw).filter { it.isDigit() || it == '.' }
    return if (cleaned.startsWith(".")) "0$cleaned" else cleaned
}

/**
 * A single-argument form that uses "" as the previous value.
 */
internal fun composerAmountInput(raw: String): String = composerAmountInput("", raw)
