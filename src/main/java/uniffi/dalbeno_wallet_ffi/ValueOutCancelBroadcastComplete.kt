/*
 * Completes the native future, returning its RustBuffer; callStatus receives the native success or
 * error code.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutCancelBroadcastComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
