/*
 * Retrieves the RustBuffer result of the future behind handle once it is ready, filling callStatus
 * on failure.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneOutpointsComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
