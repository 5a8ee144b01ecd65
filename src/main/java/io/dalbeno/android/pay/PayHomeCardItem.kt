/*
 * Composable LazyColumn item for one attached card: it casts the list entry at the given index to
 * PayAttachedCardFfi and hands CardRow two click actions built from the shared scope, userId, card
 * and refreshNonce.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi

// Companion items extracted from the PayHomeScreen LazyColumn body.

internal class PayHomeCardItem(
    private val items: List<Any>,
    private val scope: CoroutineScope,
    private val userId: String,
    private val refreshNonce: MutableState<Int>,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        index: Int,
    ) {
        // Casting fails with ClassCastException when the index points at a non-card entry.
        val card = items[index] as PayAttachedCardFfi
        CardRow(
            card = card,
            loadUrlAction = SetDefaultPaymentMethodClick(scope, userId, card, refreshNonce),
            deleteAction = DetachPaymentMethodClick(scope, userId, card, refreshNonce),
        )
    }
}
