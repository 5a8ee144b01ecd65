/*
 * Releases the native Rust-buffer future behind handle via UniffiLib.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourceFree: Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
