/*
 * Identity mapping for a future with no result: it returns its Unit argument unchanged.
 */
package uniffi.dalbeno_wallet_ffi

internal object OverlayWarmUpUnit : (Unit) -> Unit {
    override fun invoke(it: Unit) = it
}
