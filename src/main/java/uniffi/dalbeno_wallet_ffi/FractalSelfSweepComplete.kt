/*
 * Finishes the self-sweep Rust future for this handle, returning its result buffer and filling the
 * status with any error.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalSelfSweepComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
        handle, continuation
    )
}
