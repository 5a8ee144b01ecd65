/*
 * Frees the native Rust-buffer future for handle via the shared function.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneOutpointsFree: Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
