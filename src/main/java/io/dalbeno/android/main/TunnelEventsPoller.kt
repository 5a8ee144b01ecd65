package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

import uniffi.dalbeno_wallet_ffi.TunnelCallRow
import uniffi.dalbeno_wallet_ffi.recentTunnelEvents

// Refreshes the recent tunnel events every two seconds; an empty list on failure.
private suspend fun pollEvents(events: MutableState<List<TunnelCallRow>>) {
    // This never returns on its own; it stops only when delay throws on cancellation.
    while (true) {
        events.value = runCatching { recentTunnelEvents() }.getOrElse { emptyList() }
        delay(2000)
    }
}
