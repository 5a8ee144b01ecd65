/*
 * Stores the three selfie captures in the draft and then flags the selfie as taken.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/** Selfie capture success handler: stash bytes + flip `hasSelfie`. */
internal class SelfieCaptureHandler(
    private val draft: OnboardingDraftStore,
    private val hasSelfie: MutableState<Boolean>,
) : (ByteArray, ByteArray?, ByteArray?) -> Unit {
    override fun invoke(straight: ByteArray, left: ByteArray?, right: ByteArray?) {
        draft.selfieJpeg = straight
        // A null side replaces any earlier draft image with null.
        draft.selfieLeftJpeg = left
        draft.selfieRightJpeg = right
        hasSelfie.value = true
    }
}
