package io.dalbeno.android.wc

/** Action that does nothing. */
internal object NoOpAction : () -> Unit {
    /**
     * No side effects; a single shared instance.
     */
    override fun invoke() = Unit
}
