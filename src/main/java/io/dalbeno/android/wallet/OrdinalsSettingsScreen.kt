/*
 * Lets the user manage how the wallet treats its inscriptions (ordinals) for the current network,
 * address kind and sub-account. It loads the inscribed coins through the wallet library and lists
 * one row per inscription id, each with an ignore or un-ignore action. It also shows a per-wallet
 * burn-warning switch and a button that requests a protect quote. The single `protect` state
 * decides what is drawn: while it is null the settings column appears. Once a quote arrives, the
 * whole section is replaced by a transaction preview that can broadcast that quote or return to
 * the settings.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.InscribedCoin
import uniffi.dalbeno_wallet_ffi.OrdinalsQuote
import uniffi.dalbeno_wallet_ffi.fetchFeeEstimates
import uniffi.dalbeno_wallet_ffi.ordinalsInscribedCoins
import uniffi.dalbeno_wallet_ffi.ordinalsQuoteProtect
import uniffi.dalbeno_wallet_ffi.ordinalsSendProtect

/**
 * Ordinals protection settings: the inscription burn-warning toggle, the bulk
 * "protect" action, and the list of inscriptions with a per-inscription ignore action.
 */
@Composable
fun OrdinalsSettingsSection(
    ctx: Context,
    network: FfiNetwork,
    addresses: Addresses?,
    getPhrase: () -> String?,
) {
    // Scope for the protect-quote request, so the request runs outside composition when the button
    // is tapped.
    val scope = rememberCoroutineScope()
    // Collected as state, so a change of address kind recomposes the section and restarts the coin
    // load through the effect keys below.
    val pickedKind by AddressKindPref.flow.collectAsState()
    // Sub-account index; it is converted with `toUInt()` for every wallet-library call here.
    val subAccount by SubaccountStore.flow.collectAsState()
    // The Taproot address keys the per-wallet ignore list and burn-warning setting.
    val taproot = addresses?.taproot

    // Inscribed coins; null while loading. Reset whenever the network, address,
    // address kind or sub-account changes.
    var coins by remember(network, taproot, pickedKind, subAccount) {
        // Keying `remember` on the same four values as the load effect puts the list back to null,
        // and so to the loading text, before the new load finishes.
        mutableStateOf<List<InscribedCoin>?>(null)
    }
    // Last failure message from loading, quoting or a refused quote; a new protect tap clears it.
    var error by remember { mutableStateOf<String?>(null) }
    // True while a protect quote is in flight; it disables the protect button against repeated
    // taps.
    var busy by remember { mutableStateOf(false) }
    // Ignored inscription ids, persisted per {network, wallet address} and passed to
    // the ordinals calls below.
    var ignored by remember(network, taproot) {
        // Reloaded from storage only when the network or Taproot address changes; after that,
        // `setIgnored` keeps it in step with storage.
        mutableStateOf(OrdinalsIgnoreStore.load(ctx, network, taproot))
    }
    var confirmIgnore by remember { mutableStateOf<String?>(null) } // inscription id awaiting confirmation
    // The quote together with the fee rate it was built with, so the later broadcast reuses
    // exactly that rate.
    var protect by remember { mutableStateOf<Pair<OrdinalsQuote, Float>?>(null) }
    // The burn-warning toggle, stored per {network, wallet address}.
    var burnWarnOn by remember(network, taproot) {
        mutableStateOf(InscriptionBurnWarnStore.enabled(ctx, network, taproot))
    }

    // Persists the ignore set; does nothing without a wallet address.
    fun setIgnored(next: Set<String>) {
        // With no Taproot address, neither storage nor the in-memory set changes.
        val walletAddr = taproot ?: return
        OrdinalsIgnoreStore.save(ctx, network, walletAddr, next)
        ignored = next
    }

    // Compose cancels and restarts this effect whenever one of its keys changes, so a stale load
    // cannot overwrite the list for new settings.
    LaunchedEffect(network, taproot, pickedKind, subAccount) {
        // Without a phrase the effect stops at once, so `coins` stays null and the loading text
        // remains.
        val phrase = getPhrase() ?: return@LaunchedEffect
        try {
            // On failure, `coins` is set back to null, so the error text and the loading text are
            // shown together.
            coins = ordinalsInscribedCoins(network, phrase, pickedKind.toFfi(), subAccount.toUInt())
        } catch (e: Throwable) { error = e.message; coins = null }
    }

    // Copied to a local value so the null check below smart-casts for the destructuring in the
    // preview branch.
    val pq = protect
    if (pq == null) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Burn-warning toggle; disabled without a wallet address.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        stringResource(R.string.inscription_burn_setting_title),
                        color = textPrimary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        stringResource(R.string.inscription_burn_setting_body),
                        color = textMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // After saving, the switch reads the value back from the store, so it shows what
                // was persisted rather than the requested value.
                Switch(
                    checked = burnWarnOn,
                    onCheckedChange = { on ->
                        val walletAddr = taproot ?: return@Switch
                        InscriptionBurnWarnStore.setEnabled(ctx, network, walletAddr, on)
                        burnWarnOn = InscriptionBurnWarnStore.enabled(ctx, network, walletAddr)
                    },
                    modifier = Modifier.testTag("inscription_burn_setting"),
                    enabled = !taproot.isNullOrEmpty(),
                )
            }
            Text(
                stringResource(R.string.ordinals_settings_subtitle),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
            // `busy` is set and `error` cleared before the coroutine starts; `finally` resets
            // `busy` on success, refusal and failure alike.
            Button(
                onClick = {
                    busy = true; error = null
                    scope.launch {
                        try {
                            // A missing phrase becomes an exception, so it is reported through the
                            // same `error` text as failures from the library.
                            val phrase = getPhrase() ?: throw IllegalStateException(
                                ctx.getString(R.string.send_wallet_not_unlocked)
                            )
                            // Falls back to 5 sat/vB when fee estimates are unavailable.
                            val feeRate = try { fetchFeeEstimates(network).normalSatPerVb }
                                          catch (_: Throwable) { 5f }
                            // The current ignore set is sent as a list; the fee rate is either the
                            // network's normal estimate or the 5 sat/vB fallback.
                            val preview = ordinalsQuoteProtect(
                                network, phrase, pickedKind.toFfi(), subAccount.toUInt(),
                                feeRate, emptyList(), ignored.toList())
                            // Nothing to protect: show the refusal reason instead of an
                            // empty preview.
                            if (preview.kind == "refused" || preview.txs.isEmpty()) {
                                // `refusalRes` turns the quote's refusal value into a string
                                // resource.
                                error = ctx.getString(OrdinalsIgnore.refusalRes(preview.refusal))
                            } else {
                                // Setting `protect` switches this composable to the preview branch
                                // on the next recomposition.
                                protect = preview to feeRate
                            }
                        } catch (e: Throwable) { error = e.message }
                        finally { busy = false }
                    }
                },
                // Disabled while busy or with nothing to protect.
                enabled = !busy && !coins.isNullOrEmpty(),
            ) { Text(stringResource(R.string.ordinals_protect_action)) }
            error?.let {
                Text(it, color = danger, style = MaterialTheme.typography.bodySmall)
            }

            // There are three states: null shows loading, a non-empty list shows rows, and an
            // empty list shows the empty-state text.
            val list = coins
            if (list == null) Text(
                stringResource(R.string.ordinals_loading),
                color = textMuted,
            ) else if (list.isNotEmpty()) list.forEach { c ->
                c.inscriptionIds.forEach { id ->
                    val isIgnored = ignored.contains(OrdinalsIgnore.normalize(id))
                    // One row per inscription id; a coin that carries two ids produces two rows.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .background(glass, RoundedCornerShape(12.dp))
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                OrdinalsIgnore.shortId(id),
                                color = textPrimary,
                                fontFamily = FontFamily.Monospace,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // The ignored badge depends on the normalized id being in the set, not
                            // on the raw id.
                            if (isIgnored) Text(
                                stringResource(R.string.ordinals_ignored_badge),
                                color = textMuted,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // Un-ignoring applies at once; ignoring asks for confirmation first.
                        TextButton(onClick = {
                            if (isIgnored) {
                                // Removal goes straight through `setIgnored`, which both persists
                                // the set and updates the state.
                                setIgnored(OrdinalsIgnore.without(ignored, id))
                            } else {
                                // Only records the pending id; the confirmation dialog below
                                // performs the actual add.
                                confirmIgnore = id
                            }
                        }) {
                            Text(
                                stringResource(
                                    if (isIgnored) R.string.ordinals_unignore_action
                                    else R.string.ordinals_ignore_action
                                ),
                                color = frost,
                            )
                        }
                    }
                }
            } else Text(
                stringResource(R.string.ordinals_settings_empty),
                color = textMuted,
            )
        }
        // Drawn after the settings column only while an id is pending; both confirming and
        // dismissing clear it, which closes the dialog.
        confirmIgnore?.let { id ->
            OrdinalsIgnoreConfirm(
                id = id,
                onConfirm = {
                    setIgnored(OrdinalsIgnore.with(ignored, id))
                    confirmIgnore = null
                },
                onDismiss = { confirmIgnore = null },
            )
        }
    } else {
        // `fee` is the rate the quote was built with and is passed unchanged to the send call.
        val (quote, fee) = pq
        // Only the first transaction's PSBT is previewed, although the quote can hold several.
        // failureIds below still lists every one of them.
        val unsignedPsbt = quote.txs.first().psbtHex
        val sendTitle = stringResource(R.string.ordinals_protect_action)
        val reviewTitle = ctx.getString(R.string.ordinals_protect_review_title)
        // Both `onEdit` and a successful broadcast clear `protect`, which returns to the settings
        // column. The broadcast asks for the phrase again and sends the first transaction's
        // unsigned txid to identify what is being sent.
        TxPreviewHost(
            network = network,
            psbtHex = unsignedPsbt,
            approveLabel = sendTitle,
            onEdit = { protect = null },
            broadcast = {
                val phrase = getPhrase() ?: throw IllegalStateException(
                    ctx.getString(R.string.send_wallet_not_unlocked)
                )
                ordinalsSendProtect(
                    network, phrase, pickedKind.toFfi(), subAccount.toUInt(), fee,
                    emptyList(), ignored.toList(), quote.txs.first().unsignedTxid,
                )
            },
            label = reviewTitle,
            onBroadcasted = { protect = null },
            quoteHeader = {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        stringResource(R.string.ordinals_protect_body),
                        color = textMuted, style = MaterialTheme.typography.bodySmall,
                    )
                    Spacer(Modifier.height(8.dp))
                    // Lists the quote's contents under the explanatory text in the preview header.
                    OrdinalsPreviewList(quote)
                }
            },
            failureIds = ApproveIds(ownUnsigned = quote.txs.map { it.unsignedTxid }),
        )
    }
}
