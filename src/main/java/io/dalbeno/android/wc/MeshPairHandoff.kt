package io.dalbeno.android.wc

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * In-process single-slot mailbox for a (reservation, pin, origin) pairing
 * request. The consumer takes it with [consume], which clears the slot.
 */
object MeshPairHandoff {
    data class Request(
        val reservation: String,
        val pin: String,
        val origin: String,
    )

    private val _pending = MutableStateFlow<Request?>(null)
    val pending: StateFlow<Request?> = _pending

    /**
     * Replaces any unconsumed request, so only the latest one is kept.
     */
    fun set(req: Request) { _pending.value = req }
    /**
     * Returns null when the slot is empty. After a successful take it returns null until the next
     * set.
     */
    fun consume(): Request? = _pending.value?.also { _pending.value = null }
}
