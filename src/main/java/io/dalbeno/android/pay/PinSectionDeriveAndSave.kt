/*
 * Hashes the first PIN entry through the FFI and stores the hash, salt and Argon2 costs for userId
 * before resetting the entry flow.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.payPinDeriveFresh
import uniffi.dalbeno_wallet_ffi.paySetPayPinHash

/** Derives a PIN hash, persists it, resets the entry state, and collapses the section. */
internal suspend fun pinSectionDeriveAndSave(
    userId: String,
    first: MutableState<String>,
    confirm: MutableState<String>,
    step: MutableState<Int>,
    expanded: MutableState<Boolean>,
    justUpdated: MutableState<Boolean>,
    err: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    try {
        val ffi = payPinDeriveFresh(first.value)
        paySetPayPinHash(
            userId,
            ffi.hashB64,
            ffi.saltB64,
            ffi.argon2TCost,
            ffi.argon2MCostKib,
            ffi.argon2Parallelism,
        )
        // Emptying both entries and setting step to 1 restarts entry from the first PIN.
        first.value = ""
        confirm.value = ""
        step.value = 1
        expanded.value = false
        justUpdated.value = true
    } catch (e: Throwable) {
        // On failure the section stays expanded and justUpdated is not set.
        err.value = e.message
        first.value = ""
        confirm.value = ""
        step.value = 1
    } finally {
        // Clearing busy on every path re-enables the keypad callbacks, which ignore taps while it
        // is true.
        busy.value = false
    }
}
