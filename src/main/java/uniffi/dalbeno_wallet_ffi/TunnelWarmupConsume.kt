/*
 * Accepts the Unit result of a void future and does nothing.
 */
package uniffi.dalbeno_wallet_ffi

internal object TunnelWarmupConsume : (Unit) -> Unit {
    // A void future yields nothing to lift.
    override fun invoke(v: Unit) {
    }

}
