/*
 * Releases the native Rust future behind the handle, which must not be used again afterwards.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToStablePegoutSingleTxBroadcastFree: Function1<Long, Unit> {
    override fun invoke(handle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
