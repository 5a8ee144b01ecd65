package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.payStartEmailVerify

/**
 * Starts e-mail verification for the trimmed address and advances on success;
 * on failure records the error message. The busy flag is cleared afterwards.
 */
internal suspend fun verifyEmail(
    userId: String,
    email: MutableState<String>,
    err: MutableState<String?>,
    busy: MutableState<Boolean>,
    onNext: () -> Unit,
) {
    // onNext sits inside runCatching, so a throw from it is also caught and shown in err; busy is
    // cleared on both paths.
    runCatching {
        payStartEmailVerify(userId, email.value.trim())
        onNext()
    }.onFailure { err.value = it.message }
        .also { busy.value = false }
}
