package io.dalbeno.android.pay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * In-memory holder for a Pay magic-link token, exposed as a StateFlow.
 * The token is one-shot (cleared when consumed) and never persisted.
 */
object PayMagicLinkHandoff {
    private val _pending = MutableStateFlow<String?>(null)
    val pending: StateFlow<String?> = _pending.asStateFlow()

    /** Stash a magic-link token from the deep link. */
    fun post(token: String) {
        // Surrounding whitespace is dropped. An all-blank token is stored as an empty string, not
        // null.
        val trimmed = token.trim()
        _pending.value = trimmed
    }

    /** Consume the pending token (read once, then cleared). Returns null when
     *  no token is pending. */
    fun consume(): String? {
        // Reading then clearing makes a second consume return null until the next post.
        val v = _pending.value
        _pending.value = null
        return v
    }
}
