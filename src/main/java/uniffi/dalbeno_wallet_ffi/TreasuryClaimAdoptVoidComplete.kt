/*
 * Finishes a no-value Rust future, so callStatus alone carries the outcome, success or error.
 */
package uniffi.dalbeno_wallet_ffi

internal object TreasuryClaimAdoptVoidComplete : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_void(handle, callStatus)
}
