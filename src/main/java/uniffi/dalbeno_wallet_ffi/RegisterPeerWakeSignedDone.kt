/*
 * No-op lift for a void Rust future, since a Unit result needs no conversion.
 */
package uniffi.dalbeno_wallet_ffi

internal object RegisterPeerWakeSignedDone: (Unit) -> Unit {
    override fun invoke(it: Unit) { }
}
