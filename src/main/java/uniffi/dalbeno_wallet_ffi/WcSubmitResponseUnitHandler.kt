/*
 * Singleton function object that ignores its Unit argument and returns Unit.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcSubmitResponseUnitHandler : (Unit) -> Unit {
    override fun invoke(it: Unit) = Unit
}
