package io.dalbeno.android.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uniffi.dalbeno_wallet_ffi.WalletUnwrapFfi

/**
 * Renders row i of items as a CrossChainUnwrapRow; i must be a valid index into items.
 */
internal fun ItemTxContent(
    items: List<WalletUnwrapFfi>,
    onTxTap: (WalletUnwrapFfi) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { i ->
        val ffi = items[i]
        val payoutTxid = ffi.payoutTxid
        Box(
            modifier = if (payoutTxid.isNotEmpty()) {
                Modifier.clickable(onClick = {
                    onTxTap(ffi)
                })
            } else {
                Modifier
            },
        ) {
            CrossChainUnwrapRow(
                ffi = ffi,
            )
        }
}
