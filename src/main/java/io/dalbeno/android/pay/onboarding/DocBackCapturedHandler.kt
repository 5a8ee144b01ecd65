/*
 * Stores the back-side image in the draft, marks it present, then moves the capture flow on to the
 * selfie step.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

internal class DocBackCapturedHandler(
    private val draft: OnboardingDraftStore,
    private val hasBack: MutableState<Boolean>,
    private val substep: MutableState<KycCaptureSubstep>,
) : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        draft.docBackJpeg = bytes
        hasBack.value = true
        substep.value = KycCaptureSubstep.SELFIE
    }
}
