package io.dalbeno.android.security

import android.util.Log
import io.dalbeno.android.MainActivity
import io.dalbeno.android.R

/** How a confirm-gated destructive action ended. */
enum class ConfirmOutcome {
    /** The action ran to the end. */
    DONE,
    /** The user backed out of the confirmation; nothing ran. */
    NOT_CONFIRMED,
    /** The action ran and threw. */
    FAILED,
    /** The action refused to run in the current state. */
    REFUSED,
    /** The confirmation did not pass. */
    NOT_AUTHORIZED,
}

/** The activity that hosts unlock and confirm prompts: the resumed [MainActivity], if any. */
internal fun currentUnlockActivity(): MainActivity? = MainActivity.current

/**
 * Shows the device-credential prompt and reports whether it passed. With no host [activity], or
 * when the device offers no authentication, the prompt cannot pass.
 */
internal suspend fun consumeDevicePrompt(activity: MainActivity?, title: String, subtitle: String?): Boolean {
    if (activity == null) return false
    return DeviceAuthGate.authenticate(
        title = title,
        subtitle = subtitle ?: "",
        cancelLabel = activity.getString(R.string.common_cancel),
    ) == DeviceAuthGate.Result.PASSED
}

/** Runs an already-confirmed destructive [action]: DONE when it completes, FAILED when it throws. */
internal fun runConfirmedDestructive(action: () -> Unit): ConfirmOutcome =
    try {
        action()
        ConfirmOutcome.DONE
    } catch (e: Exception) {
        Log.e("Dalbeno", "destructive action failed", e)
        ConfirmOutcome.FAILED
    }
