/*
 * Lifts the result RustBuffer into a non-null XChainExchangeFfi value.
 */
package uniffi.dalbeno_wallet_ffi

internal object CreateXchain5: Function1<RustBuffer.ByValue, XChainExchangeFfi> {
    override fun invoke(it: RustBuffer.ByValue): XChainExchangeFfi {
        return FfiConverterTypeXChainExchangeFfi.lift(it)
    }
}
