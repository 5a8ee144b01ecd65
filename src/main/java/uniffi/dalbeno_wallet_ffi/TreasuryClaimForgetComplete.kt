/*
 * Collects the forget future's RustBuffer result once polling reports readiness, with Rust errors
 * reported through callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimForgetComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
