/*
 * Frees the native future behind the handle, to be done after its result has been completed and
 * lifted.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFrusdEvmDepositFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
