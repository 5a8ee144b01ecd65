package io.dalbeno.android.security

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.dalbeno.android.MainActivity
import io.dalbeno.android.R
import io.dalbeno.android.StrongBoxKeystore
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Confirm gate for destructive operations: device biometric and/or device
 * credential through BiometricPrompt, falling back to the screen-lock
 * confirm of [StrongBoxKeystore.confirmScreenLock].
 *
 * Returns a [Result] so callers can distinguish "authenticated" from
 * "no authentication available on this device".
 *
 * Authenticator set:
 *   - Android 11+ (API 30): `BIOMETRIC_STRONG | DEVICE_CREDENTIAL`.
 *   - Below API 30: `BIOMETRIC_STRONG`, or `BIOMETRIC_WEAK | DEVICE_CREDENTIAL`
 *     when no strong biometric is available but the device is secured.
 */
object DeviceAuthGate {

    /** Outcome of the confirm gate. */
    enum class Result {
        /** User confirmed (biometric / PIN / OS credential). */
        PASSED,
        /** User cancelled, failed, or hard error — caller must NOT proceed. */
        FAILED,
        /** No authenticator and no screen lock are available on the device. */
        UNAVAILABLE,
    }

    /** Returns the concrete Authenticators bitmask to use for `canAuthenticate`
     *  + as the `setAllowedAuthenticators` value, or null if the device can't
     *  authenticate at all. */
    internal fun authenticatorsFor(ctx: Context): Int? {
        val mgr = BiometricManager.from(ctx)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val combined = BiometricManager.Authenticators.BIOMETRIC_STRONG or
                BiometricManager.Authenticators.DEVICE_CREDENTIAL
            val can = mgr.canAuthenticate(combined)
            // canAuthenticate on the combined mask succeeds when either a strong biometric or a
            // device credential is usable. Null therefore means neither, and a weak biometric
            // alone is not offered.
            if (can == BiometricManager.BIOMETRIC_SUCCESS) combined else null
        } else {
            // Below API 30: try a strong biometric first; if unavailable, fall
            // back to weak biometric + device credential when the device is
            // secured.
            val strongOnly = BiometricManager.Authenticators.BIOMETRIC_STRONG
            // A strong biometric wins even when a credential also exists, so this prompt has a
            // Cancel button and no credential option.
            if (mgr.canAuthenticate(strongOnly) == BiometricManager.BIOMETRIC_SUCCESS) {
                strongOnly
            } else {
                val km = ctx.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
                // Weak biometrics are only offered together with the device credential, and only
                // on a secured device. A weak biometric alone on an unsecured device yields null.
                if (km != null && km.isDeviceSecure) {
                    BiometricManager.Authenticators.BIOMETRIC_WEAK or
                        BiometricManager.Authenticators.DEVICE_CREDENTIAL
                } else null
            }
        }
    }

    /**
     * Confirm the user before releasing sensitive data. Reuses
     * [confirmDestructive] wholesale — same Result semantics.
     */
    suspend fun confirmUser(ctx: Context): Boolean =
        confirmDestructive(ctx)

    /** Confirm a caution-tier destructive operation through [authenticate].
     *  Returns true when authenticated, and also when no authentication is
     *  available ([Result.UNAVAILABLE]); false when it failed. */
    suspend fun confirmDestructive(ctx: Context): Boolean {
        return when (authenticate(
            title = "DALBENO",
            subtitle = ctx.getString(R.string.lock_confirm_destructive_subtitle),
            cancelLabel = ctx.getString(R.string.common_cancel),
        )) {
            // Successful confirmation — clear the PIN failure counter.
            Result.PASSED -> {
                PinStore.resetAttempts(ctx)
                true
            }
            Result.UNAVAILABLE -> true
            Result.FAILED -> false
        }
    }

    /**
     * Confirm-gate prompt used by destructive flows. Distinguishes
     * PASSED / FAILED / UNAVAILABLE so call sites can decide the fail
     * posture.
     *
     * The Cancel button is only set when the authenticator set doesn't
     * include `DEVICE_CREDENTIAL`; BiometricPrompt forbids
     * `setNegativeButtonText` together with the device credential.
     */
    suspend fun authenticate(title: String, subtitle: String, cancelLabel: String): Result {
        // No host activity gives FAILED rather than UNAVAILABLE, so confirmDestructive returns
        // false and the operation does not proceed.
        val activity = MainActivity.current ?: return Result.FAILED

        val km = activity.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // A missing KeyguardManager counts as no screen lock.
        val hasScreenLock = km?.isDeviceSecure == true

        // A null set means BiometricPrompt can offer neither a strong biometric nor a credential.
        // The screen-lock confirm is tried next, and UNAVAILABLE is reported only when no lock
        // exists either.
        val auth = authenticatorsFor(activity)
        if (auth == null) {
            // No BiometricPrompt authenticator; if a screen lock is set,
            // confirm through it instead.
            return if (hasScreenLock) screenLockConfirmResult(subtitle)
                   else Result.UNAVAILABLE
        }
        // On API 30+ a non-null set always contains DEVICE_CREDENTIAL, so usedFallback is true
        // there and the screen-lock retry below only runs below API 30 when the set is
        // BIOMETRIC_STRONG alone.
        val usedFallback = (auth and BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0

        val result = prompt(
            activity = activity,
            allowed = auth,
            title = title,
            subtitle = subtitle,
            cancelLabel = cancelLabel,
        )

        // When the prompt offered no device credential and failed with an
        // error that isn't a user-cancel, retry through the screen-lock
        // confirm if the device has a screen lock.
        if (result.first == Result.FAILED && !usedFallback && hasScreenLock) {
            val code = result.second
            // Cancel, the negative button and a system cancel (10, 13, 5) return FAILED as they
            // are; any other error, such as a lockout or hardware error, gets a second chance
            // through the screen lock.
            if (code != null && !isUserCancel(code)) {
                return screenLockConfirmResult(subtitle)
            }
        }
        return result.first
    }

    /**
     * Confirm the screen lock via [StrongBoxKeystore.confirmScreenLock] on the
     * IO dispatcher: PASSED on success, FAILED otherwise.
     */
    private suspend fun screenLockConfirmResult(reason: String): Result {
        // confirmScreenLock runs on Dispatchers.IO rather than on the caller's dispatcher, and the
        // result is mapped to PASSED or FAILED only, never UNAVAILABLE.
        val ok = withContext(Dispatchers.IO) {
            StrongBoxKeystore.confirmScreenLock(reason)
        }
        return if (ok) Result.PASSED else Result.FAILED
    }

    /** Returns (Result, errorCode). errorCode is null on success, non-null on
     *  any onAuthenticationError dispatch — caller uses it to tell a
     *  user-cancel from other errors. */
    private suspend fun prompt(
        activity: MainActivity,
        allowed: Int,
        title: String,
        subtitle: String,
        cancelLabel: String,
    ): Pair<Result, Int?> = suspendCancellableCoroutine { cont ->
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // PASSED carries a null code; FAILED always carries the error code, which
                // authenticate uses to tell a cancel from a hard error.
                if (cont.isActive) cont.resume(Pair(Result.PASSED, null))
            }
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                if (cont.isActive) cont.resume(Pair(Result.FAILED, errorCode))
            }
            override fun onAuthenticationFailed() { /* system re-prompts */ }
        }
        // Building and showing BiometricPrompt happens on the UI thread, and callbacks arrive on
        // the main executor, so the continuation is resumed from the main thread.
        activity.runOnUiThread {
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setAllowedAuthenticators(allowed)
                .also { b ->
                    // BiometricPrompt's Builder validates this constraint:
                    // negative-button text + DEVICE_CREDENTIAL is rejected
                    // at build() with IllegalArgumentException. Only set
                    // the negative button without the device credential.
                    if ((allowed and BiometricManager.Authenticators.DEVICE_CREDENTIAL) == 0) {
                        b.setNegativeButtonText(cancelLabel)
                    }
                }
                .build()
            val exec = ContextCompat.getMainExecutor(activity)
            val prompt = BiometricPrompt(activity as FragmentActivity, exec, callback)
            prompt.authenticate(info)
        }
    }

    /**
     * Distinguish cancellation from a genuine prompt or authentication
     * failure. 10 / 13 / 5 are `ERROR_USER_CANCELED`, `ERROR_NEGATIVE_BUTTON`
     * and `ERROR_CANCELED` per `BiometricPrompt.ERROR_*`.
     */
    internal fun isUserCancel(errorCode: Int): Boolean =
        errorCode == 10 || errorCode == 13 || errorCode == 5
}
