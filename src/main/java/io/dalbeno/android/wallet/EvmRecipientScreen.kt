/*
 * Collects the payout address for a cross-chain exchange draft and creates the exchange through
 * the createXchain call. The address can come from typing, the clipboard, a QR scan or the
 * recent-address list. Shared remembered state ties the steps together: freeText feeds isEvm,
 * which enables Continue, and submitting locks every input while creation runs. After creation,
 * payoutStillFor confirms the field was not edited during the call. Only then does the screen
 * store an optimistic cache entry, call stageSendDraft and finally onCreated, in that order.
 */
package io.dalbeno.android.wallet

import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.journeyapps.barcodescanner.ScanContract
import io.dalbeno.android.R
import io.dalbeno.android.addressbook.AddressIdenticon
import io.dalbeno.android.scan.qrScanOptions
import io.dalbeno.android.ui.ctaLabel
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.createXchain

/**
 * The draft supplies the wallet, the ticker and network pair, the amount, the refund address
 * (btcAddress) and the quoteId sent to createXchain. stageSendDraft defaults to a no-op, so
 * callers may omit it.
 */
@Composable
fun EvmRecipientScreen(
    draft: XChainHandoff.Draft,
    onBack: () -> Unit,
    onCreated: (exchangeId: String) -> Unit,
    stageSendDraft: (toAddress: String, amount: String, feeRate: String, memo: String) -> Unit =
        { _, _, _, _ -> },
) {
    // ctx is used for the recent-address history, the cache and string formatting outside
    // composition.
    val ctx = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // This scope belongs to the composition, so leaving the screen cancels an in-flight creation.
    val scope = rememberCoroutineScope()

    // Field edits and clipboard pastes store trimmed text, so the value compared later by
    // payoutStillFor never has outer whitespace from those paths.
    var freeText by remember { mutableStateOf("") }
    // This flag is true from submit until the coroutine's finally block runs, and every input path
    // checks it.
    var submitting by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // The list stays empty until the history load finishes, so the "no recent" box shows briefly
    // even when history exists.
    var recent by remember { mutableStateOf<List<String>>(emptyList()) }

    // Load MRU once.
    LaunchedEffect(Unit) {
        // The history is keyed on Unit, so it loads once per entry into composition and is not
        // reloaded after submit touches the history.
        recent = EvmRecipientHistory.load(ctx)
    }

    // QR scanner — bare address form, or EIP-681 `ethereum:0x…` /
    // `ethereum:0x…@chainid` URIs that some wallets emit.
    val scanLauncher = rememberLauncherForActivityResult(ScanContract()) { result ->
        val raw = result?.contents ?: return@rememberLauncherForActivityResult
        // Scans are ignored during creation so the field cannot change underneath the in-flight
        // request.
        if (submitting) return@rememberLauncherForActivityResult
        // The '?' query is cut before '@', so "ethereum:0xAb@1?value=5" becomes "0xAb@1" and then
        // "0xAb". A bare "0xAb" passes through unchanged.
        val body = raw
            .removePrefix("ethereum:")
            .removePrefix("ETHEREUM:")
            .substringBefore('?')
            .substringBefore('@')
            .trim()
        // An empty result keeps the current text, and non-empty text is not validated here; isEvm
        // judges it on the next recomposition.
        if (body.isNotEmpty()) freeText = body
    }

    // This is recomputed on every recomposition and drives the error outline, the hint text and
    // Continue's enabled state.
    val isEvm = EvmRecipientHistory.isEvmAddress(freeText)

    // Creates the exchange via the FFI, caches it and hands the deposit
    // off to the send pipeline.
    fun submit(addr: String) {
        // This guard drops double taps that arrive before recomposition disables the button.
        if (submitting) return
        error = null
        submitting = true
        // This is a snapshot of the field at submit time, compared with the live field after the
        // call returns.
        val submitted = freeText

        // The history is touched before the call, so this runs whether creation succeeds or fails.
        EvmRecipientHistory.touch(ctx, addr)

        scope.launch {
            try {
                val exchange = createXchain(
                    walletAddress = draft.walletAddress,
                    fromTicker = draft.fromTicker,
                    fromNetwork = draft.fromNetwork,
                    toTicker = draft.toTicker,
                    toNetwork = draft.toNetwork,
                    amount = draft.amount,
                    addressOut = addr,
                    addressRefund = draft.btcAddress,
                    quoteId = draft.quoteId,
                )

                // Race guard: if the user edited the field while we awaited
                // the FFI, drop the result.
                if (payoutStillFor(submitted, addr, freeText)) {
                    // This runs only if the field is unchanged. For example, submitted "0xab",
                    // addr "0xab" and field "0xab" passes; if the field became "0xabc" meanwhile,
                    // the result is neither cached, staged nor navigated to. The tx hashes,
                    // explorers, status and ETA start blank, and updatedAtSec starts equal to
                    // createdAtSec.
                    XChainCache.upsertOptimistic(
                        ctx,
                        XChainCacheEntry(
                            exchangeId = exchange.exchangeId,
                            walletAddress = draft.walletAddress,
                            stage = exchange.stage.name,
                            fromTicker = draft.fromTicker,
                            fromNetwork = draft.fromNetwork,
                            toTicker = draft.toTicker,
                            toNetwork = draft.toNetwork,
                            amountIn = exchange.amountIn,
                            amountOut = exchange.estimatedAmountTo,
                            depositAddress = exchange.depositAddress,
                            depositMemo = exchange.depositMemo,
                            addressOut = addr,
                            depositTxHash = "",
                            destinationTxHash = "",
                            depositExplorer = "",
                            destinationExplorer = "",
                            rawProviderStatus = "",
                            estimatedEta = "",
                            expiresAtSec = exchange.expiresAtSec.toLong(),
                            createdAtSec = exchange.createdAtSec.toLong(),
                            updatedAtSec = exchange.createdAtSec.toLong(),
                            providerTag = exchange.providerTag,
                        ),
                    )
                    // Staging runs after the cache write and before onCreated, so the next screen
                    // finds both the entry and the staged send.
                    stageSendDraft(
                        exchange.depositAddress,
                        exchange.amountIn,
                        addr,
                        exchange.exchangeId,
                    )
                    onCreated(exchange.exchangeId)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends as cancelled rather than showing
                // a creation-failed message.
                throw e
            } catch (e: Throwable) {
                val msg = localizedMessage(ctx, e)
                // The throwable's message text is formatted into the xchain_create_failed string,
                // and the error stays visible until the next submit clears it.
                error = ctx.getString(R.string.xchain_create_failed, msg)
            } finally {
                // This resets on success, failure, cancellation and a dropped race result alike,
                // re-enabling the inputs.
                submitting = false
            }
        }
    }

    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A text glyph is used here instead of an icon, and it navigates back even while
            // submitting.
            IconButton(onClick = onBack) { StyledIcon("<", textMuted) }
            Spacer(Modifier.padding(start = 4.dp))
            Text(
                stringResource(R.string.xchain_evm_recipient_title),
                color = textPrimary,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Spacer(Modifier.height(8.dp))

        // For example, amount "0.5" and ticker "usdc" render "0.5 USDC", followed by the display
        // name of the target network.
        Text(
            stringResource(
                R.string.xchain_evm_recipient_subtitle,
                "${draft.amount} ${draft.toTicker.uppercase()}",
                ChainBadges.nameFor(draft.toNetwork),
            ),
            color = textMuted,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(12.dp))

        // Because every keystroke is trimmed, leading or trailing spaces can never be typed. Edits
        // are also ignored while submitting, in addition to the disabled state.
        OutlinedTextField(
            value = freeText,
            onValueChange = { if (!submitting) freeText = it.trim() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !submitting,
            label = { Text(stringResource(R.string.xchain_evm_recipient_label)) },
            isError = freeText.isNotEmpty() && !isEvm,
            singleLine = true,
        )
        // The hint appears only for non-empty invalid text, so an empty field shows no error.
        if (freeText.isNotEmpty() && !isEvm) {
            Text(
                stringResource(R.string.xchain_evm_recipient_invalid),
                color = fire,
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier.padding(start = 4.dp, top = 4.dp),
            )
        }

        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null clipboard text leaves the field untouched, and pasted text is trimmed like
            // typed text.
            IconButton(
                onClick = {
                    if (submitting) return@IconButton
                    clipboard.getText()?.text?.let { freeText = it.trim() }
                },
                enabled = !submitting,
            ) { ClipboardGlyph(textMuted) }
            // Scanning starts with the beep disabled, and the result lands in the scanLauncher
            // callback above.
            IconButton(
                onClick = {
                    if (submitting) return@IconButton
                    scanLauncher.launch(qrScanOptions(beep = false))
                },
                enabled = !submitting,
            ) { QrCodeGlyph(textMuted) }
        }

        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.xchain_evm_recipient_recent),
            color = textMuted,
            style = MaterialTheme.typography.labelSmall,
        )
        Spacer(Modifier.height(6.dp))
        // This branch covers both "no history" and "history not loaded yet".
        if (recent.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(glass, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(R.string.xchain_evm_recipient_no_recent),
                    color = textMuted,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        } else {
            // weight(1f, fill = false) lets the list use the remaining height but shrink to its
            // content, so the Continue button stays on screen.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The addresses themselves are the keys, so the list must not hold duplicates for
                // LazyColumn to accept it.
                items(recent, key = { it }) { addr ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(glassRaised, RoundedCornerShape(8.dp))
                            .clickable(enabled = !submitting) {
                                // A tap only fills the field; the user still presses Continue, so
                                // the row is disabled during creation.
                                freeText = addr
                            }
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                    ) {
                        AddressIdenticon(address = addr, size = 36.dp)
                        Spacer(Modifier.padding(start = 10.dp))
                        Text(
                            addr,
                            color = textPrimary,
                            style = MaterialTheme.typography.bodySmall,
                            fontFamily = FontFamily.Monospace,
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(12.dp))

        // A creation failure shows here, directly above the button.
        error?.let {
            Text(
                it,
                color = fire,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }

        // isEvm is checked again in onClick as well as in enabled, so an invalid value never
        // reaches submit.
        FilledTonalButton(
            onClick = {
                if (!isEvm) return@FilledTonalButton
                submit(freeText)
            },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = isEvm && !submitting,
            shape = RoundedCornerShape(14.dp),
        ) {
            // The spinner sits beside the label, so the button keeps its text while the request
            // runs.
            if (submitting) {
                CircularProgressIndicator(
                    modifier = Modifier.padding(end = 8.dp).height(20.dp),
                    strokeWidth = 2.dp,
                    color = frostBright,
                )
            }
            Text(ctaLabel(stringResource(R.string.xchain_evm_recipient_continue)))
        }
    }
}

// True while the field still holds exactly what was submitted and that
// trims to the payout address the exchange was created for.
fun payoutStillFor(submitted: String, address: String, fieldNow: String): Boolean =
    fieldNow == submitted && submitted.trim() == address

/** A one-character text glyph drawn at icon size (the back chevron). */
@Composable
private fun StyledIcon(glyph: String, tint: Color) {
    // The glyph is sized to roughly match the 24dp Material icons in the same screen.
    Text(glyph, color = tint, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
}

@Composable
private fun ClipboardGlyph(tint: Color) {
    // This paste icon reuses the content description from the send screen's paste button.
    Icon(Icons.Filled.ContentPaste, contentDescription = stringResource(R.string.send_home_paste_content_desc), tint = tint)
}

@Composable
private fun QrCodeGlyph(tint: Color) {
    // This scan icon reuses the content description from the send screen's QR button.
    Icon(Icons.Filled.QrCodeScanner, contentDescription = stringResource(R.string.send_scan_qr_cd), tint = tint)
}
