// Stand-in for Stripe Identity (com.stripe.android.identity), which is not served: no verification takes place.
package com.stripe.android.identity

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * present never shows a verification screen. Stripe's real sheet launches the identity flow, but
 * this stub at once passes Failed, holding an UnsupportedOperationException that names the
 * session, to the callback.
 */
interface IdentityVerificationSheet {
    fun present(verificationSessionId: String, ephemeralKeySecret: String)

    data class Configuration(val brandLogo: Uri)

    sealed class VerificationFlowResult {
        object Completed : VerificationFlowResult()
        object Canceled : VerificationFlowResult()
        class Failed(val throwable: Throwable) : VerificationFlowResult()
    }

    fun interface IdentityVerificationCallback {
        fun onVerificationFlowResult(result: VerificationFlowResult)
    }

    companion object {
        /** The sheet reports at once that the verification service is not there. */
        @Composable
        fun rememberIdentityVerificationSheet(
            configuration: Configuration,
            identityVerificationCallback: IdentityVerificationCallback,
        ): IdentityVerificationSheet = remember(configuration, identityVerificationCallback) {
            object : IdentityVerificationSheet {
                override fun present(verificationSessionId: String, ephemeralKeySecret: String) {
                    identityVerificationCallback.onVerificationFlowResult(
                        VerificationFlowResult.Failed(
                            UnsupportedOperationException(
                                "Identity verification is not available in this build; session " +
                                    "$verificationSessionId was not verified",
                            ),
                        ),
                    )
                }
            }
        }
    }
}
