/*
 * Frees a buffer-returning Rust future by handing its handle to native code.
 */
package uniffi.dalbeno_wallet_ffi

internal object SendAlkaneFree: (Long) -> Unit {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
