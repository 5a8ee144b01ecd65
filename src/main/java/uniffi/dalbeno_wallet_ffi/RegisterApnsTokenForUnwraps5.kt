/*
 * Identity lift for a Rust call that returns no value; the Unit is returned as given.
 */
package uniffi.dalbeno_wallet_ffi

internal object RegisterApnsTokenForUnwraps5: (Unit) -> Unit {
   override operator fun invoke(`it`: Unit) = `it`
}
