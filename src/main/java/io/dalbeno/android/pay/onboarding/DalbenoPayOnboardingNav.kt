/*
 * Runs a linear onboarding flow in Compose. It holds the current OnboardStep in remembered state
 * and shows one step screen at a time. Each screen's callback calls advance, which swaps the step
 * and triggers recomposition. Every step screen shares one OnboardingDraftStore per userId, and
 * both DOB forward routing and address back routing read kycCountry from it, so non-US users
 * bypass the SSN screen in both directions. With emailOnly set, the flow ends after the magic link
 * step and the progress label is hidden.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted

/**
 * Dalbeno Pay — onboarding orchestrator.
 *
 * The flow is linear: email -> magic link -> PIN -> KYC. The orchestrator
 * keeps the current step in memory and advances as each screen calls back.
 *
 * Once the flow reaches [OnboardStep.Done] the orchestrator hands control
 * back to the caller via [onReturn].
 */
@Composable
fun DalbenoPayOnboardingNav(
    userId: String,
    initialStep: OnboardStep = OnboardStep.Email,
    emailOnly: Boolean = false,
    onReturn: () -> Unit,
) {
    // Cross-step draft store, keyed by user and shared by every step screen.
    val store = remember(userId) { OnboardingDraftStore.forUser(userId) }
    // Plain remember with no key, so initialStep is read only on first composition and a later
    // userId change keeps the current step while the store is rebuilt.
    var step by remember { mutableStateOf(initialStep) }

    // Assigns without checking order; the callbacks below alone define which transitions exist.
    fun advance(next: OnboardStep) { step = next }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        if (!emailOnly) ProgressLabel(step)
        when (step) {
            OnboardStep.Email -> EmailStep(
                userId = userId,
                store = store,
                onSent = { advance(OnboardStep.MagicLinkVerified) },
            )
            // In emailOnly mode, continuing goes straight to Done and skips PIN and every KYC
            // screen.
            OnboardStep.MagicLinkVerified -> MagicLinkVerifiedStep(
                userId = userId,
                store = store,
                onContinue = {
                    advance(if (emailOnly) OnboardStep.Done else OnboardStep.Pin)
                },
            )
            OnboardStep.Pin -> PinSetupStep(
                userId = userId,
                store = store,
                onSet = { advance(OnboardStep.KycLegalName) },
            )
            OnboardStep.KycLegalName -> KycLegalNameStep(
                store = store,
                onNext = { advance(OnboardStep.KycDob) },
            )
            OnboardStep.KycDob -> KycDobStep(
                store = store,
                onNext = { advance(nextAfterDob(store)) },
                onBack = { advance(OnboardStep.KycLegalName) },
            )
            OnboardStep.KycSsn -> KycSsnStep(
                store = store,
                onNext = { advance(OnboardStep.KycAddress) },
                onBack = { advance(OnboardStep.KycDob) },
            )
            // Back routing mirrors nextAfterDob: "us" or a blank country returns to KycSsn, while
            // "CA" returns to KycDob because SSN was never shown.
            OnboardStep.KycAddress -> KycAddressStep(
                userId = userId,
                store = store,
                onNext = { advance(OnboardStep.KycDocs) },
                onBack = {
                    advance(
                        if (store.kycCountry.equals("US", ignoreCase = true) ||
                            store.kycCountry.isBlank()
                        ) OnboardStep.KycSsn else OnboardStep.KycDob
                    )
                },
            )
            OnboardStep.KycDocs -> KycDocsStep(
                userId = userId,
                store = store,
                onNext = { advance(OnboardStep.KycReview) },
                onBack = { advance(OnboardStep.KycAddress) },
            )
            // The drafts are cleared before reaching Done, so nothing entered during KYC stays in
            // the store after submission.
            OnboardStep.KycReview -> KycReviewStep(
                userId = userId,
                store = store,
                onSubmitted = { store.clearAll(); advance(OnboardStep.Done) },
                onBack = { advance(OnboardStep.KycDocs) },
            )
            OnboardStep.Done -> {
                // Hand control back to the caller once.
                LaunchedEffect(Unit) { onReturn() }
                Text(
                    text = stringResource(R.string.pay_kyc_step_review_queued),
                    color = frostBright,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/** DOB step routing — non-US users skip SSN and jump to address.
 *  US users (or a blank country) go to the SSN screen. */
private fun nextAfterDob(store: OnboardingDraftStore): OnboardStep {
    val country = store.kycCountry
    // A blank country is treated like US. For example, "" and "Us" lead to KycSsn, while "DE"
    // leads to KycAddress.
    return if (country.isNotBlank() && !country.equals("US", ignoreCase = true)) {
        OnboardStep.KycAddress
    } else {
        OnboardStep.KycSsn
    }
}

@Composable
private fun ProgressLabel(step: OnboardStep) {
    // Done is left out, and KycSsn stays in the list even for non-US users, so their label jumps
    // from 5 to 7.
    val visible = listOf(
        OnboardStep.Email,
        OnboardStep.MagicLinkVerified,
        OnboardStep.Pin,
        OnboardStep.KycLegalName,
        OnboardStep.KycDob,
        OnboardStep.KycSsn,
        OnboardStep.KycAddress,
        OnboardStep.KycDocs,
        OnboardStep.KycReview,
    )
    // Converts to a 1-based position: KycDob at index 4 shows 5 of 9. Any step not in the list,
    // such as Done, gets -1 and shows 9 of 9.
    val ordinal = visible.indexOf(step).let { if (it < 0) visible.size else it + 1 }
    Text(
        text = stringResource(
            R.string.pay_onboard_progress_format, ordinal, visible.size
        ),
        color = textMuted,
        fontSize = 11.sp,
    )
}
