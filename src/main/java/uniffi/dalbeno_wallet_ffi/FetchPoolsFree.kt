/*
 * Releases the native buffer-returning future behind a handle once its result has been taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchPoolsFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
