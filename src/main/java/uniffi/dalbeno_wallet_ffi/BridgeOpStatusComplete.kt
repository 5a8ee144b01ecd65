/*
 * Passes a future handle and a call-status object to the native complete routine for buffer
 * results, and returns the RustBuffer it yields.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object BridgeOpStatusComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
        future,
        continuation,
    )
}
