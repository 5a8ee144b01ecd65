/*
 * Gets the RustBuffer.ByValue result for the future handle from the native complete function,
 * handing over the UniffiRustCallStatus named continuation.
 */
package uniffi.dalbeno_wallet_ffi

internal object Dalbeno_wallet_ffiKt_estimateBusdRedeem_3: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue>{ 
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            handle,
            continuation,
            
        )
    }
    
}
