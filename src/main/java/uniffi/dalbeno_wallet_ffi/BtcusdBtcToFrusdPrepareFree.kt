/*
 * Frees the native future for the handle after its result has been taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdBtcToFrusdPrepareFree: (Long) -> kotlin.Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)

}
