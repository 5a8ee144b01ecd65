/*
 * Completes a void Rust future and reports any failure through the call status, since it returns
 * no value.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TunnelWarmupComplete : (Long, UniffiRustCallStatus) -> Unit {
    override fun invoke(future: Long, callStatus: UniffiRustCallStatus) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_void(future, callStatus)
    }

}
