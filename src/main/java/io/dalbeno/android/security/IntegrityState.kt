/*
 * Stores the latest verdict string in a process-wide state flow, which stays null until set first
 * runs.
 */
package io.dalbeno.android.security

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the most recent attestation verdict for this process.
 */
object IntegrityState {
    private val _verdict = MutableStateFlow<String?>(null)
    val verdict: StateFlow<String?> = _verdict.asStateFlow()

    fun set(value: String) {
        _verdict.value = value
    }

    /**
     * Exact, case-sensitive match; null and every other string count as untampered.
     */
    fun isTampered(): Boolean = _verdict.value == "Tampered"
}
