/*
 * Frees the native Rust future behind the given handle once its result has been taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object PegdHealthJson4 : (Long) -> Unit {
    override fun invoke(p1: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(p1)
}
