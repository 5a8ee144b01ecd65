/*
 * Forwards the future handle, continuation callback and callbackData to the native rust_buffer
 * poll function; the call returns only Unit to Kotlin.
 */
package uniffi.dalbeno_wallet_ffi

internal object Dalbeno_wallet_ffiKt_estimateCancel_2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit>{ 
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            handle,
            callback,
            callbackData,
            
        )
    }
    
}
