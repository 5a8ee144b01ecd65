/*
 * Reads a finished future's result as a single byte, reporting errors through status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayDetachPaymentMethodComplete : Function2<Long, UniffiRustCallStatus, Byte> {
    override fun invoke(future: Long, status: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_i8(future, status)
}
