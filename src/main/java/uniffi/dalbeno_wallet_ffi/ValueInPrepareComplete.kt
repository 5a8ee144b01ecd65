/*
 * Completes the native future by handle, returning a raw RustBuffer and setting callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueInPrepareComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
