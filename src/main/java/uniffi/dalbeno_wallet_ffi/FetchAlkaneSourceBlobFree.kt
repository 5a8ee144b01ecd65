/*
 * Frees the native Rust-buffer future behind handle once its result has been taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourceBlobFree: Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
