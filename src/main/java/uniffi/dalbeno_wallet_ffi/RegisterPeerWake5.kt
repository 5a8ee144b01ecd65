/*
 * Identity lift: the future yields no value, so the Unit passes through unchanged.
 */
package uniffi.dalbeno_wallet_ffi

internal object RegisterPeerWake5: (Unit) -> Unit {
   override operator fun invoke(`it`: Unit) = `it`
}
