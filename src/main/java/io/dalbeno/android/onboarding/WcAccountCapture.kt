/*
 * Holds a context and the onboarding view model so the active WalletConnect binding is read by one
 * no-argument call.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import io.dalbeno.android.wc.WcAccountBinding
import io.dalbeno.android.wc.WcActiveAccountReader

/** Captures the active account's WalletConnect binding via [WcActiveAccountReader.capture]. */
internal class WcAccountCapture(
    private val ctx: Context,
    private val vm: OnboardingViewModel,
) {
    /**
     * Passes the reader's result through unchanged, null included.
     */
    fun capture(): WcAccountBinding? =
        WcActiveAccountReader.capture(ctx, vm)
}
