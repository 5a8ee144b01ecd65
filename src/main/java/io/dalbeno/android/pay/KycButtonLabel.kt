/*
 * Composable button content that shows the resume KYC label when resume is true and the start
 * label otherwise.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R

private class KycButtonLabel(
    private val resume: Boolean,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            stringResource(
                if (resume) R.string.pay_step_kyc_resume else R.string.pay_step_kyc_start,
            ),
        )
    }
}
