package io.dalbeno.android.wallet

/**
 * No-op `() -> Unit` default.
 */
internal object SendLandingDoNothing : () -> Unit {
    /**
     * Does nothing; being an object, one instance serves every use.
     */
    override fun invoke() {}
}
