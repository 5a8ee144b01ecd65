package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/** ID type picked: stash the type and enter FRONT. */
internal class IdTypePickedHandler(
    private val idType: MutableState<KycIdType?>,
    private val substep: MutableState<KycCaptureSubstep>,
) : (KycIdType) -> Unit {
    /**
     * Picking a type always lands on FRONT; captures already in the draft are left untouched.
     */
    override fun invoke(picked: KycIdType) {
        idType.value = picked
        substep.value = KycCaptureSubstep.FRONT
    }
}
