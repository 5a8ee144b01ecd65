package io.dalbeno.android.main

/** No-op default callback. */
internal object MainShellNoOp9 : Function0<Unit> {
    /**
     * Does nothing when invoked and changes no state.
     */
    override fun invoke() { }
}
