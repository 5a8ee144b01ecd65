/*
 * Renders the wallet's receive page in Jetpack Compose. The address kind chosen in AddressKindPref
 * picks one of the four strings in Addresses, and that string feeds the QR, the copyable text and
 * the explorer links, while the same kind picks the label and warning resources. A short-lived
 * copied flag swaps the copy icon for a check and clears itself after 1.6 seconds. Below the card,
 * each RealtimeUtxo becomes a row with a shortened outpoint, its alkane balances or a BTC-only
 * note, and its value converted from satoshis to BTC. A null addresses or utxos value leads to a
 * placeholder box or a loading line rather than an error.
 */
package io.dalbeno.android.wallet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.QrCode
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.glacialBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.screenGutter
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.topHighlight
import java.math.BigInteger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimeUtxo

/**
 * Native address-receive page. Works with all pubkey types: Segwit / Taproot /
 * Nested-Segwit / Legacy. The user's selected address (per
 * [AddressKindPref]) is rendered as a QR plus the address string below,
 * with copy-to-clipboard.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReceiveScreen(
    addresses: Addresses?,
    network: FfiNetwork,
    utxos: List<RealtimeUtxo>?,
    onBack: () -> Unit,
) {
    // Read user's address-kind selection.
    val selectedKind by AddressKindPref.flow.collectAsState()
    // Despite its name this holds the Context. It is used both to fetch the ClipboardManager in
    // the copy handler and as the context passed to openUrl for the explorer links.
    val clipboard = LocalContext.current
    val scope = rememberCoroutineScope()

    // Copy feedback. Flips on copy, resets after a beat.
    val copied = remember(selectedKind) { mutableStateOf(false) }
    // The effect restarts whenever the flag changes, so each false-to-true flip starts one 1600 ms
    // timer that sets the flag back. The reset itself restarts the effect, but the if then does
    // nothing. A second copy while the check is still shown leaves the value true and does not
    // restart the timer. Because the state is remembered per selectedKind, switching address kind
    // starts from a fresh false flag.
    LaunchedEffect(copied.value) {
        if (copied.value) {
            delay(1600)
            copied.value = false
        }
    }

    // The when expression has no else branch, so a new AddressKindPref value must be added here
    // and in the two whens below. The result is null whenever addresses is null, and that null
    // drives the placeholder box and hides the copy row and explorer links.
    val currentAddress = when (selectedKind) {
        AddressKindPref.SEGWIT_P2WPKH -> addresses?.segwit
        AddressKindPref.TAPROOT_P2TR -> addresses?.taproot
        AddressKindPref.NESTED_SEGWIT_P2SH_P2WPKH -> addresses?.nestedSegwit
        AddressKindPref.LEGACY_P2PKH -> addresses?.legacy
    }

    val kindLabelRes = when (selectedKind) {
        AddressKindPref.SEGWIT_P2WPKH -> R.string.receive_address_kind_segwit
        AddressKindPref.TAPROOT_P2TR -> R.string.receive_address_kind_taproot
        AddressKindPref.NESTED_SEGWIT_P2SH_P2WPKH -> R.string.receive_address_kind_nested
        AddressKindPref.LEGACY_P2PKH -> R.string.receive_address_kind_legacy
    }

    // Picks the first, kind-specific warning bullet. The Taproot case takes its text from a
    // different resource family than the other three kinds.
    val warnRes = when (selectedKind) {
        AddressKindPref.SEGWIT_P2WPKH -> R.string.receive_warn_segwit
        AddressKindPref.TAPROOT_P2TR -> R.string.dalbeno_ext_receive_only_send
        AddressKindPref.NESTED_SEGWIT_P2SH_P2WPKH -> R.string.receive_warn_nested
        AddressKindPref.LEGACY_P2PKH -> R.string.receive_warn_legacy
    }
    // The clipboard label is only used to tag the system clipboard ClipData;
    // resolved here because stringResource can't run inside the click handler.
    val clipboardLabel = stringResource(R.string.receive_clipboard_label)
    val copyDesc = stringResource(R.string.receive_copy_button)

    // The gutter and the 56/24 dp top and bottom padding are applied inside verticalScroll, so
    // that spacing scrolls with the content instead of staying pinned.
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = screenGutter, vertical = 0.dp)
                // Extra top room so the header isn't jammed into the status bar.
                .padding(top = 56.dp, bottom = 24.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.receive_title),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    color = textPrimary,
                )
            }

            // Centered QR card directly under the header (warn block lives below).
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 14.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Shows which address kind is active above the QR, using the resource chosen by
                // kindLabelRes.
                Text(
                    text = stringResource(kindLabelRes),
                    fontSize = 13.sp,
                    color = textPrimary,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.sp,
                    letterSpacing = 0.2.sp,
                )

                if (currentAddress != null) {
                    QrCode(currentAddress, 220.dp)
                } else {
                    // Placeholder keeps the layout stable until the address is known.
                    Box(modifier = Modifier.size(220.dp))
                }

                // Address text under the QR plus the copy button.
                if (currentAddress != null) {
                    // Only composed when an address exists, so the click handler below can use
                    // currentAddress as a non-null String.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f, fill = false) lets a long address wrap within the width left
                        // after the 28 dp copy button, without stretching short text, so the
                        // button stays beside the text.
                        Text(
                            text = currentAddress,
                            fontSize = 11.sp,
                            color = textMuted,
                            textAlign = TextAlign.Center,
                            lineHeight = 15.sp,
                            modifier = Modifier.weight(1f, fill = false),
                        )
                        // Copy button: Copy icon, Check once copied.
                        Box(
                            modifier = Modifier
                                .size(28.dp)
                                .clip(RoundedCornerShape(buttonRadius))
                                .clickable {
                                    // getSystemService can return null here. In that case the safe
                                    // call skips the clipboard write, but the copied flag is still
                                    // set on the next line and the check icon appears.
                                    val cm = clipboard.getSystemService(ClipboardManager::class.java)
                                    cm?.setPrimaryClip(ClipData.newPlainText(clipboardLabel, currentAddress))
                                    scope.launch { copied.value = true }
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            // Reads copied.value during composition, so the icon recomposes from
                            // ContentCopy to Check and back as the LaunchedEffect above toggles
                            // the flag.
                            Icon(
                                imageVector = if (copied.value) Icons.Filled.Check else Icons.Filled.ContentCopy,
                                contentDescription = copyDesc,
                                modifier = Modifier.size(16.dp),
                                tint = glacialBright,
                            )
                        }
                    }
                }

                // --- Important warn block (glass card) ---
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .clip(RoundedCornerShape(cardRadius))
                        .background(glass)
                        .topHighlight(cardRadius)
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                ) {
                    // Heading of the warning card, drawn in amber to set it apart from the muted
                    // bullet text below.
                    Text(
                        text = stringResource(R.string.dalbeno_ext_receive_important),
                        color = amber,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 17.sp,
                        letterSpacing = 0.2.sp,
                    )
                    // In the first bullet, trimEnd followed by removeSuffix(".") drops trailing
                    // whitespace and then at most one final period. A resource like "Send only
                    // BTC. " therefore shows as "Send only BTC". The two fixed bullets are shown
                    // exactly as the resources give them.
                    Spacer(modifier = Modifier.height(6.dp))
                    // Kind-specific warning + the two fixed bullets.
                    WarnBullet(stringResource(warnRes).trimEnd().removeSuffix("."))
                    Spacer(Modifier.height(3.dp))
                    WarnBullet(stringResource(R.string.dalbeno_ext_receive_warn_other))
                    Spacer(Modifier.height(3.dp))
                    WarnBullet(stringResource(R.string.dalbeno_ext_receive_warn_verify))
                }

                // --- Explorer ghost-links after the warn block.
                if (currentAddress != null) {
                    // The list is rebuilt on each recomposition from network and the current
                    // address. Regtest and devnet give an empty list, so no FlowRow is composed
                    // for them.
                    val explorers = receiveExplorerLinks(network, currentAddress)
                    if (explorers.isNotEmpty()) {
                        FlowRow(
                            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            // Each Pair is destructured into the explorer, whose name property
                            // becomes the link label, and its URL, which is handed to openUrl with
                            // the screen's Context.
                            explorers.forEach { (explorer, url) ->
                                GhostLink(explorer.name) { openUrl(clipboard, url) }
                            }
                        }
                    }
                }
            }

            // --- UTXO list below the centered QR card.
            ReceiveUtxoSection(network = network, utxos = utxos)
        }
    }
}

/** Warning bullet: amber bullet mark + muted text line. */
@Composable
private fun WarnBullet(text: String) {
    // The bullet sits in a fixed 18 dp column with Alignment.Top, so wrapped lines of the text
    // stay indented under its first line. The matching 17 sp line height keeps the bullet level
    // with that first line.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = "•",
            color = amber,
            lineHeight = 17.sp,
            fontSize = 12.sp,
            modifier = Modifier.width(18.dp),
        )
        Text(
            text = text,
            color = textMuted,
            lineHeight = 17.sp,
            fontSize = 12.sp,
        )
    }
}

/** Explorer ghost-link: `{LABEL} ↗` in the accent color. */
@Composable
internal fun GhostLink(label: String, onClick: () -> Unit) {
    // Clipping comes before clickable so the ripple follows the rounded shape. Padding comes after
    // it so the whole padded area responds to taps.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(buttonRadius))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        Text(
            text = "$label ↗",
            color = glacialBright,
            lineHeight = 18.sp,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/** Open an external explorer URL in the system browser. */
internal fun openUrl(ctx: Context, url: String) {
    // Failures (e.g. no browser available) are ignored.
    runCatching {
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a Context that is
        // not an Activity. Any exception, such as ActivityNotFoundException, is swallowed by the
        // surrounding runCatching.
        ctx.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url),
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** UTXO list for the receive address. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ReceiveUtxoSection(network: FfiNetwork, utxos: List<RealtimeUtxo>?) {
    // The section always shows its uppercase header. Only the body below switches between the UTXO
    // rows and a single status line.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 14.dp)) {
        // Bare uppercase section label.
        Text(
            text = stringResource(R.string.dalbeno_ext_receive_utxos).uppercase(),
            color = textMuted,
            fontSize = 11.sp,
            lineHeight = 15.sp,
            letterSpacing = 0.66.sp,
            modifier = Modifier.padding(start = 2.dp, end = 2.dp, bottom = 6.dp),
        )
        // isNullOrEmpty lets the compiler smart-cast utxos to a non-null list inside this branch,
        // so the for loop needs no null check.
        if (!utxos.isNullOrEmpty()) {
            for (u in utxos) {
                // Every row gets the glass background. The top highlight is added only when the
                // UTXO carries at least one alkane, which sets token-bearing outputs apart from
                // plain ones.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 6.dp)
                        .clip(RoundedCornerShape(cardRadius))
                        .background(glass)
                        .then(if (u.alkanes.isNotEmpty()) Modifier.topHighlight(cardRadius) else Modifier)
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The weight gives this column all width not used by the amount row, which
                    // keeps the BTC value pinned to the right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        // Shows the outpoint as shortened txid, a colon and the output index, for
                        // example "abcdef01…9a8b7c:0".
                        Text(
                            text = "${middleTruncateOutpoint(u.txid)}:${u.vout}",
                            color = textPrimary,
                            fontSize = 12.sp,
                            lineHeight = 17.sp,
                        )
                        // The three cases are checked in order. If alkanesUnread() is true, the
                        // unread notice is shown even when the alkanes list is non-empty.
                        // Otherwise a non-empty list shows one amount per alkane, and an empty
                        // list shows the BTC-only note.
                        if (u.alkanesUnread()) {
                            Text(
                                text = stringResource(R.string.receive_utxo_alkanes_unread),
                                modifier = Modifier.padding(top = 2.dp),
                                color = textFaded,
                                fontSize = 11.sp,
                                lineHeight = 15.sp,
                            )
                        } else if (u.alkanes.isNotEmpty()) {
                            FlowRow(
                                modifier = Modifier.padding(top = 3.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                for (alkane in u.alkanes) {
                                    // The decimals from the catalog entry win.
                                    // TokenNamesCache.decimals for this network is used only when
                                    // there is no catalog entry or its decimals is null.
                                    val decimals = TokenNamesCache.catalogEntry(alkane.id)?.decimals
                                        ?: TokenNamesCache.decimals(network, alkane.id)
                                    // Amount and label are joined with a space, giving text such
                                    // as "1.5 ABC". Several alkanes wrap across lines inside the
                                    // FlowRow.
                                    val label = receiveUtxoAlkaneLabel(network, alkane.id, alkane.symbol, alkane.name)
                                    Text(
                                        text = formatTokenAmount(alkane.amount, decimals, alkane.id) + " " + label,
                                        color = frost,
                                        fontSize = 11.sp,
                                        lineHeight = 15.sp,
                                    )
                                }
                            }
                        } else {
                            Text(
                                text = stringResource(R.string.dalbeno_ext_receive_btc_only),
                                modifier = Modifier.padding(top = 2.dp),
                                color = textFaded,
                                fontSize = 11.sp,
                                lineHeight = 15.sp,
                            )
                        }
                    }
                    Row(verticalAlignment = Alignment.Bottom) {
                        // valueSats is turned into a string and then parsed back as a BigInteger
                        // by formatBtcFromSats, which returns the raw string unchanged if parsing
                        // fails.
                        Text(
                            text = formatBtcFromSats(u.valueSats.toString()),
                            color = textPrimary,
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        // The unit is a separate, smaller and fainter Text, so the number can be
                        // styled on its own. Alignment.Bottom keeps the two texts aligned along
                        // their bottom edge.
                        Text(
                            text = "BTC",
                            color = textFaded,
                            fontSize = 11.sp,
                            lineHeight = 15.sp,
                        )
                    }
                }
            }
        } else {
            // null = still loading, empty = no UTXOs.
            Text(
                text = stringResource(
                    if (utxos == null) R.string.history_loading else R.string.dalbeno_ext_receive_no_utxos
                ),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 28.dp),
                color = textFaded,
                fontSize = 12.sp,
                lineHeight = 17.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** Shortens a long txid to its first 8 and last 6 characters around an ellipsis. */
private fun middleTruncateOutpoint(txid: String): String =
    if (txid.length > 15) txid.take(8) + "…" + txid.takeLast(6) else txid

/** Formats a satoshi amount as BTC, trimming trailing zeros; returns [raw] if it isn't a number. */
private fun formatBtcFromSats(raw: String): String {
    // A string BigInteger cannot parse, which raises NumberFormatException, is returned unchanged
    // instead of throwing.
    val sats = runCatching { BigInteger(raw) }.getOrNull() ?: return raw
    // Padding to 9 digits ensures that dropping the last 8 leaves at least one integer digit. For
    // example "1234" becomes "000001234", which splits into "0" and "00001234" and yields
    // "0.00001234".
    val padded = sats.toString().padStart(9, '0')
    val whole = padded.dropLast(8)
    // Trailing zeros are trimmed from the fraction: 150000000 splits into "1" and "50000000",
    // which becomes "1.5". For 0 or any whole number of BTC the fraction is empty, so only the
    // integer part is returned, such as "0" or "2".
    val frac = padded.takeLast(8).trimEnd('0')
    return if (frac.isNotEmpty()) "$whole.$frac" else whole
}

/** Alkane balance label for the Receive UTXO row: the override symbol, then the
 *  usable symbol, then the cached lookup symbol, then `alkaneLabelOrId(name, id)`. */
fun receiveUtxoAlkaneLabel(
    network: FfiNetwork,
    id: String,
    symbol: String,
    name: String,
): String {
    // The override is consulted before the symbol passed in, so an override wins even when the
    // UTXO carries its own symbol. Like every candidate here, it is used only if it passes
    // isUsableAlkaneLabel.
    val ovSymbol = TokenNamesCache.overrideFor(id)?.symbol
        ?.takeIf { isUsableAlkaneLabel(it) }
    if (ovSymbol != null) return ovSymbol
    // The cache lookup is only made when the symbol passed in is not usable. If neither yields a
    // usable symbol, alkaneLabelOrId decides between the name and the id.
    val usableSymbol = symbol.takeIf { isUsableAlkaneLabel(it) }
        ?: TokenNamesCache.lookup(network, id)?.symbol?.takeIf { isUsableAlkaneLabel(it) }
    return usableSymbol ?: alkaneLabelOrId(name, id)
}

/** Explorer links for [address] on [network]; empty where none are listed. */
fun receiveExplorerLinks(network: FfiNetwork, address: String): List<Pair<ReceiveExplorer, String>> {
    // The when over FfiNetwork has no else branch, so a new network value must be handled here.
    // Mainnet yields three links, signet and testnet4 one each, and regtest and devnet none. The
    // address is inserted into each URL as given, without encoding.
    return when (network) {
        FfiNetwork.MAINNET -> listOf(
            ReceiveExplorer.MEMPOOL to "https://mempool.space/address/$address",
            ReceiveExplorer.ESPO to "https://espo.sh/address/$address",
            ReceiveExplorer.DALBENO to "https://explorer.vendor.example/address/$address",
        )
        FfiNetwork.SIGNET -> listOf(
            ReceiveExplorer.MEMPOOL to "https://mempool.space/signet/address/$address",
        )
        FfiNetwork.TESTNET4 -> listOf(
            ReceiveExplorer.DALBENO to "https://explorer.vendor.example/testnet4/address/$address",
        )
        FfiNetwork.REGTEST, FfiNetwork.DEVNET -> emptyList()
    }
}
