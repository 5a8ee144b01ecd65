/*
 * Turns a completed future's RustBuffer into a PoolBtcusdQuoteFfi by delegating to its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolBtcusdAddQuoteLift : (RustBuffer.ByValue) -> PoolBtcusdQuoteFfi {
    override fun invoke(value: RustBuffer.ByValue): PoolBtcusdQuoteFfi =
        FfiConverterTypePoolBtcusdQuoteFfi.lift(value) 
    
}
