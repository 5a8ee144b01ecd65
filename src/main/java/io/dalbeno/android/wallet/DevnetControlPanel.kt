package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.devnetFireCreateNextEpoch
import uniffi.dalbeno_wallet_ffi.devnetReset

/** Create the next clone, logging its result, then refresh the devnet status. */
suspend fun devnetCreateClone(
    busy: MutableState<Boolean>, status: MutableState<String?>,
    ready: MutableState<Boolean>, height: MutableState<UInt>, fireBooted: MutableState<Boolean>,
) {
    // The block's returned list is what gets logged; here that is one line, "clone " followed by
    // the create-next-epoch result.
    devnetRunLog(busy, status, "Creating the next clone…") {
        listOf("clone ${devnetFireCreateNextEpoch()}")
    }
    // Called only after the clone call returns, so the refreshed ready, height and booted flags
    // reflect the new clone.
    devnetRefresh(ready, height, fireBooted)
}

/** Reset the devnet chain, then refresh the devnet status. */
suspend fun devnetResetChain(
    busy: MutableState<Boolean>, status: MutableState<String?>,
    ready: MutableState<Boolean>, height: MutableState<UInt>, fireBooted: MutableState<Boolean>,
) {
    devnetRun(busy, status, "Resetting chain…") { devnetReset() }
    // Runs after the reset finishes, so the displayed status matches the reset chain.
    devnetRefresh(ready, height, fireBooted)
}

/** Confirm-dialog "Reset" action — dismiss the dialog, then reset the chain. */
fun devnetResetAction(
    scope: CoroutineScope, showResetConfirm: MutableState<Boolean>,
    busy: MutableState<Boolean>, status: MutableState<String?>,
    ready: MutableState<Boolean>, height: MutableState<UInt>, fireBooted: MutableState<Boolean>,
): () -> Unit = {
    showResetConfirm.value = false
    scope.launch { devnetResetChain(busy, status, ready, height, fireBooted) }
}

/** Confirm-dialog "Cancel" action — just dismiss the dialog. */
fun devnetDismissResetConfirm(showResetConfirm: MutableState<Boolean>): () -> Unit = {
    showResetConfirm.value = false
}
