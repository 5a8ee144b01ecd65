package io.dalbeno.android.main

/** No-op default for a String callback. */
internal object MainShellEmptyString : Function1<String, Unit> {
    /**
     * The argument is ignored. Invoking it changes no state.
     */
    override fun invoke(it: String) { }
}
