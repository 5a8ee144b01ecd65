/*
 * Completes the Rust future and returns its serialized result buffer, while status receives
 * whatever error Rust reports.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFrusdEvmDepositComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
