/*
 * Turns a RustBuffer result into an AlkaneTradesFfi by lifting it with
 * FfiConverterTypeAlkaneTradesFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneTradesTunnel5: (RustBuffer.ByValue) -> AlkaneTradesFfi {
    override fun invoke(`data`: RustBuffer.ByValue): AlkaneTradesFfi {
            return FfiConverterTypeAlkaneTradesFfi.lift(`data`)
    }
}
