package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/** Goes back to BACK if the ID type has a back side, else to FRONT. */
internal class ResetSubstepAction(
    private val idType: MutableState<KycIdType?>,
    private val substep: MutableState<KycCaptureSubstep>,
) : () -> Unit {
    override fun invoke() {
        // With no ID type picked yet, the null check falls through to FRONT.
        substep.value = if (idType.value?.let { needsBack(it) } == true) KycCaptureSubstep.BACK else KycCaptureSubstep.FRONT
    }
}
