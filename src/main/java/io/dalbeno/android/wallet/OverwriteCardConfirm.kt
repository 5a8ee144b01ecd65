/*
 * Handles a tap on the overwrite confirm button by reading the phrase, raw transaction hex and
 * quoted rate, and starting `overwriteCardCancel` in `scope` only when every check passes. The
 * checks and the cancelling flag go through shared Compose states, so other UI reading those
 * states sees the same values. The flag is set before the coroutine is launched, so a repeat tap
 * arriving before the coroutine runs is stopped by the cancelling check.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.main.RealtimeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.CancelQuote
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * onClick of the overwrite confirm button: starts the cancel broadcast
 * once a phrase, raw tx hex and a positive quoted rate are available.
 */
internal class OverwriteCardConfirm(
    private val getPhrase: () -> String?,
    private val replacementMaybeOut: Boolean,
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val actionErrState: MutableState<String?>,
    private val quoteState: MutableState<CancelQuote?>,
    private val rawHexState: MutableState<String?>,
    private val cancellingState: MutableState<Boolean>,
    private val quotedRateState: MutableState<Float>,
    private val network: FfiNetwork,
    private val quote: CancelQuote,
    private val txid: String,
    private val quotedSubaccountState: MutableState<UInt>,
    private val realtimeVm: RealtimeViewModel,
    private val handOffGate: HandOffGate,
    private val onCancelled: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // With no phrase, the user gets the wallet-locked error and the quote is cleared, so the
        // card drops back to having no quote.
        val phrase = getPhrase() ?: run {
            setOverwriteActionError(actionErrState, ctx.getString(R.string.tx_detail_wallet_locked))
            setOverwriteQuote(quoteState, null)
            return
        }
        // A missing raw hex ends the tap silently, with no error set.
        val rawHex = getOverwriteRawHex(rawHexState) ?: return
        if (isOverwriteCancelling(cancellingState) || replacementMaybeOut) return
        val quotedRate = getOverwriteQuotedRate(quotedRateState)
        // A rate of 0f or below ends the tap here without showing an error.
        if (quotedRate <= 0f) return
        setOverwriteCancelling(cancellingState, true)
        scope.launch {
            overwriteCardCancel(
                ctx = ctx,
                net = network,
                quote = quote,
                txid = txid,
                phrase = phrase,
                rawHex = rawHex,
                quotedRate = quotedRate,
                quotedSubaccountState = quotedSubaccountState,
                realtimeVm = realtimeVm,
                handOffGate = handOffGate,
                onCancelled = onCancelled,
                quoteState = quoteState,
                actionErrState = actionErrState,
                cancellingState = cancellingState,
            )
        }
    }
}
