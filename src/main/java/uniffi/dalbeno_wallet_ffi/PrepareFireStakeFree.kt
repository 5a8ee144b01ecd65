/*
 * Frees the Rust future for this call through its handle, after completion has read its result.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireStakeFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
