/*
 * Decodes a finished future's RustBuffer into a PoolBroadcastOutcomeFfi through that type's
 * converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolBroadcastLift : (RustBuffer.ByValue) -> PoolBroadcastOutcomeFfi {
    override fun invoke(value: RustBuffer.ByValue): PoolBroadcastOutcomeFfi =
        FfiConverterTypePoolBroadcastOutcomeFfi.lift(value) 
    
}
