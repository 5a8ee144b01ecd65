package io.dalbeno.android.pay

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi

/**
 * Buy tile tap: explains why buying is unavailable, otherwise opens the
 * add-card sheet when no card is attached, or the buy sheet.
 */
@Suppress("LongParameterList")
internal class PayBuyTileAction(
    private val payAvailable: Boolean,
    private val ctx: Context,
    private val buyUsOnlyNotice: String,
    private val kycPending: Boolean,
    private val kycPendingNotice: String,
    private val cards: MutableState<List<PayAttachedCardFfi>>,
    private val addCardSheetOpen: MutableState<Boolean>,
    private val buySheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        // Order matters: region availability is checked first, then KYC, and a sheet opens only if
        // both pass.
        if (!payAvailable) {
            Toast.makeText(ctx, buyUsOnlyNotice, Toast.LENGTH_LONG).show()
        } else if (kycPending) {
            Toast.makeText(ctx, kycPendingNotice, Toast.LENGTH_LONG).show()
        } else if (cards.value.isEmpty()) {
            addCardSheetOpen.value = true
        } else {
            buySheetOpen.value = true
        }
    }
}
