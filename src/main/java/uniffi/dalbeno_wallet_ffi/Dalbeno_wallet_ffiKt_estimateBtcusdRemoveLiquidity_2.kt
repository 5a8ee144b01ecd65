/*
 * Forwards a Rust future handle, a continuation callback and its callbackData to the native
 * rust_buffer poll function; Kotlin receives no result from it.
 */
package uniffi.dalbeno_wallet_ffi

internal object Dalbeno_wallet_ffiKt_estimateBtcusdRemoveLiquidity_2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit>{ 
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            handle,
            callback,
            callbackData,
            
        )
    }
    
}
