/*
 * Accepts the Unit result of a void call and returns without converting anything.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcRevoke5: (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // A void result has nothing to lift.
    }
}
