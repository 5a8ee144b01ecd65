/*
 * Converts the finished future's RustBuffer into a BtcUsdFeeTreasuryFfi through its converter
 * object.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetBtcusdFeeTreasuryLift : (RustBuffer.ByValue) -> BtcUsdFeeTreasuryFfi {
    override fun invoke(value: RustBuffer.ByValue): BtcUsdFeeTreasuryFfi =
        FfiConverterTypeBtcUsdFeeTreasuryFfi.lift(value) 
    
}
