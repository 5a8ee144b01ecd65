/*
 * Collects a completed Rust future's output as a RustBuffer, reporting failures through the given
 * status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayBuyBtcComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, status: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, status)
}
