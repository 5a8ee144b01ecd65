/*
 * Completes the native u32 future behind a handle, returning its raw Int result and filling the
 * call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchPoolFeeTunnelComplete : (Long, UniffiRustCallStatus) -> Int {
    override fun invoke(future: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_u32(future, callStatus)
}
