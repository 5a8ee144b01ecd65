package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.payStartEmailVerify

/** Sends (or resends) the magic link and starts the resend cooldown. */
internal suspend fun magicLinkStartVerify(userId: String, email: String, err: MutableState<String?>, resendBusy: MutableState<Boolean>, resendCooldownSec: MutableState<Int>) {
    // A failed send only records the error; the cooldown below still starts.
    runCatching { payStartEmailVerify(userId, email) }.onFailure { err.value = it.message }
    resendBusy.value = false
    // Cooldown in seconds.
    resendCooldownSec.value = 30
}
