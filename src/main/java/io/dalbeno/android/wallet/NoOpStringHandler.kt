package io.dalbeno.android.wallet

/** String handler that ignores its input. */
internal object NoOpStringHandler : (String) -> Unit {
    /**
     * One shared instance; the parameter exists only to satisfy the function type.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") s: String) { /* intentional no-op */ }
}
