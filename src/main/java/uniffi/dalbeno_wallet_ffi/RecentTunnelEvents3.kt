/*
 * Completes a ready Rust future by its handle and returns the result buffer; any failure is
 * written into the call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object RecentTunnelEvents3: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
   override operator fun invoke(`handle`: Long, uniffiRustCallStatus: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`handle`, uniffiRustCallStatus)
}
