package io.dalbeno.android.wc

import android.content.Context
import io.dalbeno.android.onboarding.OnboardingViewModel

/**
 * Resolves the [WcAccountBinding] for the currently-active DalbeNo account
 * by delegating to [WcActiveAccountReader.capture].
 */
suspend fun captureActiveAccount(
    app: Context,
    vm: OnboardingViewModel,
): WcAccountBinding? = WcActiveAccountReader.capture(app, vm)
