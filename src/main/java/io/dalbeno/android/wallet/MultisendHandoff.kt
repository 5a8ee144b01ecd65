package io.dalbeno.android.wallet

import androidx.compose.runtime.mutableStateOf

/**
 * MultisendHandoff singleton — a process-scoped one-shot stash for a recipient
 * list handed to the MultiSend composer. The slot self-cleans on [take].
 *
 * Process-scoped; not persisted across cold-start.
 */
object MultisendHandoff {
    /**
     * Null means the slot is empty. Stashing an empty list reads the same as nothing stashed.
     */
    private val state = mutableStateOf<List<String>?>(null)

    /** Stash a recipient list. The reader ([take]) self-clears on first read. */
    fun set(recipients: List<String>) {
        state.value = recipients
    }

    /** Returns the stashed recipient list (or empty) and clears the slot. */
    fun take(): List<String> {
        // A second take() returns an empty list until set() runs again.
        val v = state.value ?: emptyList()
        state.value = null
        return v
    }

    /** Read without clearing the slot. */
    fun peek(): List<String> = state.value ?: emptyList()
}
