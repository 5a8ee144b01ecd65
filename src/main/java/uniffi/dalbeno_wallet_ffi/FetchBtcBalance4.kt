/*
 * Frees the Rust future behind the handle; do not use the handle afterwards.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBtcBalance4: (Long) -> Unit {
    override fun invoke(`handle`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(`handle`,)
    }
}
