/*
 * Completes the native future by handle, returning its RustBuffer result and recording native
 * success or error in callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object UnwrapFrbtcBroadcastComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
