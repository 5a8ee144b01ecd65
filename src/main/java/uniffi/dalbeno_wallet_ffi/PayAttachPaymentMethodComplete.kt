/*
 * Takes a finished Rust future's result as a RustBuffer, with any error reported through the
 * passed status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayAttachPaymentMethodComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, status: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, status)
}
