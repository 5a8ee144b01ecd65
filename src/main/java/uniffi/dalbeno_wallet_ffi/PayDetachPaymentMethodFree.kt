/*
 * Releases the native future handle once its byte result has been collected.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayDetachPaymentMethodFree : Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_i8(future)
}
