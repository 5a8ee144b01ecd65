/*
 * Completes a void Rust future in native code, with any error reported back through the passed
 * call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object RegisterWithPushProxyComplete: (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_void(handle, callStatus)
}
