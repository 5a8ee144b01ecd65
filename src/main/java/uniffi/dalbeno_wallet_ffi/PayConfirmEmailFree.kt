/*
 * Releases the native future handle once its byte result is taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayConfirmEmailFree : Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_i8(future)
}
