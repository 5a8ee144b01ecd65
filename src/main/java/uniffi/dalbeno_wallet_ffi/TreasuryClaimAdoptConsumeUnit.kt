/*
 * Serves as the lift step for a no-value result: it ignores the Unit and returns nothing.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimAdoptConsumeUnit: (Unit) -> Unit {
    override fun invoke(it: Unit) { /* no-op */ }
}
