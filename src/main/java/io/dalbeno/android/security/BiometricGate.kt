package io.dalbeno.android.security

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.dalbeno.android.MainActivity
import io.dalbeno.android.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Thin coroutine wrapper around `androidx.biometric.BiometricPrompt` for
 * confirming an action with a strong biometric.
 *
 * Returns `true` on success, `false` on user-cancel or any error, and
 * `false` when there is no current activity to host the prompt.
 *
 * If the device exposes no strong biometric authenticator, the gate confirms
 * through [DeviceAuthGate] (device credential / screen lock) and fails open
 * (returns true) only when the device has no authentication at all.
 */
object BiometricGate {

    suspend fun authenticate(reason: String): Boolean {
        // With no activity to host a prompt the gate refuses, even on a device without
        // authentication.
        val activity = MainActivity.current ?: return false

        val mgr = BiometricManager.from(activity)
        val canAuth = mgr.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG,
        )
        // Any result other than success takes the device-credential path, whether no strong
        // biometric is enrolled, the hardware is missing or an update is needed.
        if (canAuth != BiometricManager.BIOMETRIC_SUCCESS) {
            // No strong biometric configured — confirm through the device
            // credential instead; fail open only when none is available, per
            // the gate's contract above.
            return when (DeviceAuthGate.authenticate(
                title = "DALBENO",
                subtitle = reason,
                cancelLabel = activity.getString(R.string.common_cancel),
            )) {
                DeviceAuthGate.Result.FAILED -> false
                DeviceAuthGate.Result.PASSED -> true
                DeviceAuthGate.Result.UNAVAILABLE -> true
            }
        }

        return biometricPrompt(activity, reason)
    }

    private suspend fun biometricPrompt(
        activity: MainActivity,
        reason: String,
    ): Boolean = suspendCancellableCoroutine { cont ->
        val executor = ContextCompat.getMainExecutor(activity)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The isActive check drops a callback that arrives after the coroutine was
                // cancelled or already resumed.
                if (cont.isActive) cont.resume(true)
            }
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                if (cont.isActive) cont.resume(false)
            }
            override fun onAuthenticationFailed() {
                // No-op — the system re-prompts on a soft failure; the
                // coroutine resolves on success or error.
            }
        }

        // BiometricPrompt needs a FragmentActivity host.
        activity.runOnUiThread {
            val prompt = BiometricPrompt(activity as FragmentActivity, executor, callback)
            // setConfirmationRequired(true) asks for an explicit confirm tap after a passive
            // biometric such as face, so a glance alone does not resolve the prompt as success.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("DALBENO")
                .setSubtitle(reason)
                // Biometric only, without DEVICE_CREDENTIAL, so the only
                // ways off this prompt are a successful biometric or Cancel.
                .setAllowedAuthenticators(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG,
                )
                .setNegativeButtonText(activity.getString(R.string.common_cancel))
                .setConfirmationRequired(true)
                .build()
            prompt.authenticate(promptInfo)
        }
    }
}
