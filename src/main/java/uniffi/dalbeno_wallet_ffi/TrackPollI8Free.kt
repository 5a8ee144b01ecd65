/*
 * Frees the byte-returning Rust future once its result has been read.
 */
package uniffi.dalbeno_wallet_ffi

internal object TrackPollI8Free: (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_i8(handle)
    }
}
