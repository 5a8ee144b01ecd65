/*
 * Holds a callback and a txid, and invoking it hands the txid to that callback once.
 */
package io.dalbeno.android.wallet.lending

import kotlinx.coroutines.CoroutineScope

internal class DieselBroadcastCallback(
    private val scope: CoroutineScope,
    private val onBroadcasted: (txid: String) -> Unit,
    private val txid: String
) : () -> Unit {
    override operator fun invoke() {
        // Exceptions thrown by the callback are caught and dropped here.
        runCatching { onBroadcasted(txid) }
    }
}
