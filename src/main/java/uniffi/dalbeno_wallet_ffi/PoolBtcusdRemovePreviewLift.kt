/*
 * Lifts the completed future's RustBuffer into a PoolBtcusdPreviewFfi using its converter object.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolBtcusdRemovePreviewLift : (RustBuffer.ByValue) -> PoolBtcusdPreviewFfi {
    override fun invoke(value: RustBuffer.ByValue): PoolBtcusdPreviewFfi =
        FfiConverterTypePoolBtcusdPreviewFfi.lift(value) 
    
}
