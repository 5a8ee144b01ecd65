package io.dalbeno.android.wallet

import kotlinx.coroutines.CoroutineScope

// Runs the send block, then always reports the swap as settled,
// even if the block throws.
internal suspend fun CoroutineScope.runSwapSend(block: suspend CoroutineScope.() -> Unit) {
    // Cancellation also passes through finally, so swapSettled runs then too.
    try { block() } finally { swapSettled() }
}
