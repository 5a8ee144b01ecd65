package io.dalbeno.android.onboarding

/**
 * Callback that intentionally does nothing.
 */
internal object NoOp : () -> Unit {
    /**
     * As an object, every use shares this one instance, and each call has no effect.
     */
    override fun invoke() {
    }
}
