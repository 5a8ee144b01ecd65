/*
 * Keeps at most one connected OneKeyBleClient for the whole process, offering it both as an
 * observable StateFlow and as a plain current value.
 */
package io.dalbeno.android.ble

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Process-scoped holder for the currently-connected hardware signer.
 */
object HwSignerHolder {
    private val _client = MutableStateFlow<OneKeyBleClient?>(null)
    val client: StateFlow<OneKeyBleClient?> = _client.asStateFlow()

    val current: OneKeyBleClient? get() = _client.value

    @Synchronized
    fun set(client: OneKeyBleClient) {
        val prev = _client.value
        // Replacing a different client closes the old one first, but passing the same instance
        // again leaves it open; any close error is discarded.
        if (prev != null && prev !== client) runCatching { prev.close() }
        _client.value = client
    }

    @Synchronized
    fun clear() {
        val prev = _client.value ?: return
        // The flow drops the client before close() is called on it.
        _client.value = null
        runCatching { prev.close() }
    }
}
