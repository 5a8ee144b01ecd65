package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/**
 * Front-side capture success handler: stash the front bytes and
 * advance to BACK if the doc type needs one, else skip ahead
 * directly to SELFIE.
 */
internal class DocFrontCapturedHandler(
    private val draft: OnboardingDraftStore,
    private val hasFront: MutableState<Boolean>,
    private val idType: MutableState<KycIdType?>,
    private val substep: MutableState<KycCaptureSubstep>,
) : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        draft.docFrontJpeg = bytes
        hasFront.value = true
        // A null ID type counts as needing no back side, so capture jumps straight to SELFIE.
        substep.value = if (idType.value?.let { needsBack(it) } == true) KycCaptureSubstep.BACK else KycCaptureSubstep.SELFIE
    }
}
