/*
 * Frees the Rust future behind the handle, after which the handle must not be used.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourceTree4: (Long) -> Unit {
    override fun invoke(`handle`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(`handle`,)
    }
}
