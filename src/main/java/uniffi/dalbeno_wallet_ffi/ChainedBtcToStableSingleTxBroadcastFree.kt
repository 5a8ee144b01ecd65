/*
 * Releases the native future for a handle through the RustBuffer-result free routine.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToStableSingleTxBroadcastFree : Function1<Long, Unit> {
    override fun invoke(handle: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
