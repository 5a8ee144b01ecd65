/*
 * Completes a ready void Rust future, recording success or failure in the call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcRevoke3: (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_void(future, continuation)
    }
}
