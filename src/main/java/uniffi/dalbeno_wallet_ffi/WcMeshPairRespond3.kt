/*
 * Completes a ready void Rust future, so only the call status carries an outcome.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcMeshPairRespond3: (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_void(future, continuation)
    }
}
