package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/** Returns to the ID type chooser. */
internal class ChooseTypeAction(
    private val substep: MutableState<KycCaptureSubstep>,
) : () -> Unit {
    override fun invoke() {
        // Only the step moves; idType and captured bytes stay as they are.
        substep.value = KycCaptureSubstep.CHOOSE_TYPE
    }
}
