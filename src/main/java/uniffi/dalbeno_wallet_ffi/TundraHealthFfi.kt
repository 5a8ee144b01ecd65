/*
 * A health reading is exactly one of three cases: Bp carrying an unsigned value, NoDebt or
 * Unavailable.
 */
package uniffi.dalbeno_wallet_ffi

sealed class TundraHealthFfi {
    companion object

    data class Bp(
        val `value`: kotlin.ULong
        ) : TundraHealthFfi() {
        companion object
    }
    /**
     * NoDebt and Unavailable are singletons, so they hold no value.
     */
    object NoDebt : TundraHealthFfi()

    object Unavailable : TundraHealthFfi()

}
