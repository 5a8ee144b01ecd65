/*
 * Releases a native future by passing its handle to the free routine for buffer results.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object BridgeOpStatusFree : Function1<Long, Unit> {
    override fun invoke(future: Long) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(
        future,
    )
}
