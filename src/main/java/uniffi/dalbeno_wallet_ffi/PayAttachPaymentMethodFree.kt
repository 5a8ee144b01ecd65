/*
 * Releases the native future handle after its RustBuffer result has been taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayAttachPaymentMethodFree : Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
}
