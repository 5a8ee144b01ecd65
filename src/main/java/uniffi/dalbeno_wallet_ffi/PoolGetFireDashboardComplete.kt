/*
 * Completes a native future by handle, returning its raw RustBuffer result and filling the passed
 * call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireDashboardComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) : RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation) 
    }
}
