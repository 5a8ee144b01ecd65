/*
 * Hands the future handle back to Rust for freeing, which ends the poll, complete and free
 * sequence.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireUnstakeFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
