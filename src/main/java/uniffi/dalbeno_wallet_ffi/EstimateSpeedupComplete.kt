/*
 * Fetches a finished future's result as a RustBuffer, with any error reported through the passed
 * call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateSpeedupComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`handle`: Long, `status`: UniffiRustCallStatus) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`handle`, `status`)
}
