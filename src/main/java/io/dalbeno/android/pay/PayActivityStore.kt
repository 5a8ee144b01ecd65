package io.dalbeno.android.pay

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Date

/** One Pay activity row (a purchase, a top-up, a card payment). */
data class PayActivityItem(
    val id: String,
    val type: String,
    val timestamp: Date,
    val amountUsd: String,
    val cardLabel: String?,
    val paystackRef: String?,
    val okxId: String?,
    val status: String,
)

/** In-memory Pay activity feed, newest first. */
object PayActivityStore {
    private val _items = MutableStateFlow<List<PayActivityItem>>(emptyList())
    val items: StateFlow<List<PayActivityItem>> = _items.asStateFlow()

    /** Shows [item] in the feed before the backend reports it; a row with the same id is replaced. */
    fun injectOptimistic(ctx: Context, item: PayActivityItem) {
        _items.value = listOf(item) + _items.value.filterNot { it.id == item.id }
    }
}
