package io.dalbeno.android.wc

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds a pending WalletConnect pairing URI until it is consumed.
 */
object WcPairingHandoff {
    private val _uri = MutableStateFlow<String?>(null)
    val uri: StateFlow<String?> = _uri.asStateFlow()

    fun set(uri: String) {
        // StateFlow drops a value equal to the current one, so setting the same URI again does not
        // re-notify collectors.
        _uri.value = uri
    }

    /** Returns the pending URI (if any) and clears it so it's handled exactly once. */
    fun consume(): String? {
        val current = _uri.value
        if (current != null) _uri.value = null
        return current
    }
}
