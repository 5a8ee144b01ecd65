/*
 * Releases the native future held by the handle once it is done.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdExchangePrepareFree: (Long) -> kotlin.Unit {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)

}
