package io.dalbeno.android.wallet

/** Shared no-op `() -> Unit` singleton. */
internal object EmptyAction4 : () -> Unit {
    /**
     * Does nothing; one shared instance serves every caller needing an empty action.
     */
    override fun invoke() {}
}
