package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.textFaded
import uniffi.dalbeno_wallet_ffi.SpendWaitFfi

/**
 * The ordered wait lines for [w]:
 *  - when `ord` is unavailable while value is waiting, the single
 *    [R.string.spend_wait_ord_unavailable] line for the total;
 *  - otherwise one line for funds waiting on finality
 *    ([R.string.spend_wait_blocks_one] for 1 block,
 *    [R.string.spend_wait_blocks_other] otherwise) and one line for funds
 *    waiting on the indexer ([R.string.multisend_waiting_for_indexer]),
 *    each only when its amount is non-zero.
 *
 * The values are passed as arguments and resolved into the strings at
 * display time.
 */
internal fun spendWaitLines(w: SpendWaitFfi?): List<SpendWaitLine> {
    // A null wait produces no lines, so SpendWaitNote renders nothing.
    if (w == null) return emptyList()
    val total = w.indexSats + w.finalitySats
    // When ord is unavailable, this single total line replaces both per-source lines. With nothing
    // waiting, it falls through and yields an empty list.
    if (w.ordUnavailable && total > 0uL) {
        return listOf(SpendWaitLine(R.string.spend_wait_ord_unavailable, listOf(formatBtc(total))))
    }
    val list = mutableListOf<SpendWaitLine>()
    if (w.finalitySats > 0uL) {
        // Only exactly one block takes the singular string. Zero or several blocks use the plural
        // one, which also receives the count.
        if (w.finalityBlocks == 1uL) {
            list.add(SpendWaitLine(R.string.spend_wait_blocks_one, listOf(formatBtc(w.finalitySats))))
        } else {
            list.add(
                SpendWaitLine(
                    R.string.spend_wait_blocks_other,
                    listOf(formatBtc(w.finalitySats), w.finalityBlocks.toString()),
                ),
            )
        }
    }
    // Finality is added before indexer, so the lines always show in that order.
    if (w.indexSats > 0uL) {
        list.add(
            SpendWaitLine(
                R.string.multisend_waiting_for_indexer,
                listOf(formatBtc(w.indexSats)),
            ),
        )
    }
    return list
}

/**
 * Renders one faded Text per [spendWaitLines] entry for [ffi], resolving
 * each with [stringResource].
 */
@Composable
fun SpendWaitNote(ffi: SpendWaitFfi?, modifier: Modifier = Modifier) {
    // Every line receives the same modifier.
    spendWaitLines(ffi).forEach { line ->
        Text(
            stringResource(line.res, *line.args.toTypedArray()),
            modifier = modifier,
            color = textFaded,
            fontSize = 11.sp,
        )
    }
}
