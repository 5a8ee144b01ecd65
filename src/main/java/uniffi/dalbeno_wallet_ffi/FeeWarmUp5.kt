/*
 * Identity lift: the void future yields no value, so Unit passes through unchanged.
 */
package uniffi.dalbeno_wallet_ffi

// Lifts the Unit result of feeWarmUp.
internal object FeeWarmUp5 : (Unit) -> Unit {
    override fun invoke(it: Unit) = it
}
