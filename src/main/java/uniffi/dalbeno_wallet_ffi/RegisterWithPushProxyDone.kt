/*
 * Discards the Unit result of a void Rust future, as there is nothing to convert.
 */
package uniffi.dalbeno_wallet_ffi

internal object RegisterWithPushProxyDone: (Unit) -> Unit {
    override fun invoke(it: Unit) { }
}
