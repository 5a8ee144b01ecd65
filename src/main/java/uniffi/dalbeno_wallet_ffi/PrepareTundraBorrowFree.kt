/*
 * Frees the Rust future by handle, so the native memory is released after completion.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareTundraBorrowFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
