/*
 * Shows the verification onboarding row, choosing its body text by KYC state and passing taps to
 * the supplied onResumeOnboarding callback.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.runtime.Composable
import io.dalbeno.android.R

/**
 * Onboarding row. Copy adapts to the KYC status.
 */
internal class PayOnboardingRowItem(
    private val kycPending: Boolean,
    private val onResumeOnboarding: () -> Unit,
) {
    /**
     * featureLive is fixed to true here; kycPending true selects the pending body string, and
     * false selects the resume one.
     */
    @Composable
    operator fun invoke(p1: LazyItemScope): Unit = PayRow(
        item = PayRoadmapEntry(
            icon = Icons.Filled.Verified,
            titleRes = R.string.pay_home_onboarding_row_title,
            bodyRes = if (kycPending) R.string.pay_home_onboarding_row_body_pending else R.string.pay_home_onboarding_row_body_resume,
            featureLive = true,
        ),
        onClick = onResumeOnboarding,
    )
}
