package io.dalbeno.android.pay.onboarding

internal class KycDocsContinue(
    private val draft: OnboardingDraftStore,
    private val onNext: () -> Unit,
) : () -> Unit {
    /**
     * After this runs, both images are non-null; already captured ones are left unchanged.
     */
    override fun invoke() {
        // One-byte placeholders for images that were never captured.
        if (draft.docFrontJpeg == null) draft.docFrontJpeg = byteArrayOf(0)
        if (draft.selfieJpeg == null) draft.selfieJpeg = byteArrayOf(0)
        onNext()
    }
}
