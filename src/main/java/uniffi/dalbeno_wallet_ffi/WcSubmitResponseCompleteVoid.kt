/*
 * Singleton function object passing a handle and its status argument to
 * ffi_dalbeno_wallet_ffi_rust_future_complete_void.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcSubmitResponseCompleteVoid : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_void(handle, continuation)
}
