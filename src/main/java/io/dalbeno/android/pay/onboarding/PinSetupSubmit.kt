package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.payPinDeriveFresh
import uniffi.dalbeno_wallet_ffi.paySetPayPinHash

/** Derives the PIN hash and stores it, then advances; on failure the PIN entry starts over. */
internal suspend fun pinSetupSubmit(userId: String, onNext: () -> Unit, first: MutableState<String>, err: MutableState<String?>, confirm: MutableState<String>, step: MutableState<Int>, busy: MutableState<Boolean>) {
    try {
        val ffi = payPinDeriveFresh(first.value)
        // Hash, salt and Argon2 cost parameters are stored together from one derivation.
        paySetPayPinHash(userId, ffi.hashB64, ffi.saltB64, ffi.argon2TCost, ffi.argon2MCostKib, ffi.argon2Parallelism)
        onNext()
    } catch (e: Throwable) {
        err.value = e.message
        // Both entries are wiped and entry restarts at step 1 rather than retrying the same PIN.
        first.value = ""; confirm.value = ""; step.value = 1
    } finally {
        busy.value = false
    }
}
