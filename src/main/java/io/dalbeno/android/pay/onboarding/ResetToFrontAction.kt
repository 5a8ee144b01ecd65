package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/** Returns to the FRONT capture step. */
internal class ResetToFrontAction(
    private val substep: MutableState<KycCaptureSubstep>,
) : () -> Unit {
    override fun invoke() {
        // Unlike ResetSubstepAction, this ignores the ID type and always lands on FRONT.
        substep.value = KycCaptureSubstep.FRONT
    }
}
