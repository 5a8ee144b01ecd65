package io.dalbeno.android.wallet

/** Shared no-op `() -> Unit` singleton. */
internal object EmptyAction3 : () -> Unit {
    /**
     * Does nothing; a single shared instance replaces a fresh empty lambda per use.
     */
    override fun invoke() {}
}
