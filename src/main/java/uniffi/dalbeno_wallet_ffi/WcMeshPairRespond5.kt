/*
 * Lift step for a void call, which accepts the Unit result and returns it unchanged.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcMeshPairRespond5: (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // A void result has nothing to lift.
    }
}
