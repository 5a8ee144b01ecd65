/*
 * Frees the native Rust-buffer future for handle, after its result has been taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneOutpointListingFree: Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
