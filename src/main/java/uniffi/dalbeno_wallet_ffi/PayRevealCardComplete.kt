/*
 * Fetches the finished future's RustBuffer result from native code, with any error written into
 * the passed call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object `PayRevealCardComplete` : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) = UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer`(handle, status)
}
