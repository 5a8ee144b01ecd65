/*
 * Builds the buy-bitcoin row in the pay list by pairing a roadmap entry with a tap handler. The
 * entry's featureLive comes from buyTileLive alone, while taps go to PayBuyTileAction, which
 * checks availability first, then KYC status, then whether any card is attached.
 */
package io.dalbeno.android.pay

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi

/**
 * Buy tile row. buyTileLive only sets featureLive, and every tap goes through PayBuyTileAction.
 */
internal class PayBuyTileItem(
    private val buyTileLive: Boolean,
    private val payAvailable: Boolean,
    private val ctx: Context,
    private val buyUsOnlyNotice: String,
    private val kycPending: Boolean,
    private val kycPendingNotice: String,
    private val cards: MutableState<List<PayAttachedCardFfi>>,
    private val addCardSheetOpen: MutableState<Boolean>,
    private val buySheetOpen: MutableState<Boolean>,
) {
    /**
     * A new PayBuyTileAction is built on each recomposition, so it holds the current payAvailable
     * and kycPending values; it reads cards.value only at tap time, so an empty list then opens
     * the add-card sheet instead of the buy sheet.
     */
    @Composable
    operator fun invoke(p1: LazyItemScope): Unit = PayRow(
        item = PayRoadmapEntry(
            icon = Icons.Filled.AttachMoney,
            titleRes = R.string.pay_buy_btc_tile_title,
            bodyRes = R.string.pay_buy_btc_tile_body,
            featureLive = buyTileLive,
        ),
        onClick = PayBuyTileAction(payAvailable, ctx, buyUsOnlyNotice, kycPending, kycPendingNotice, cards, addCardSheetOpen, buySheetOpen),
    )
}
