/*
 * Passes the future handle to the native free function for rust_buffer futures, returning nothing
 * to Kotlin.
 */
package uniffi.dalbeno_wallet_ffi

internal object Dalbeno_wallet_ffiKt_estimateCancel_4: Function1<Long, Unit>{ 
    override fun invoke(handle: Long): Unit {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(
            handle,
            
        )
    }
    
}
