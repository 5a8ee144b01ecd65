/*
 * Collects a completed future's result as one byte, with failures written into status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayDeleteCardComplete : Function2<Long, UniffiRustCallStatus, Byte> {
    override fun invoke(future: Long, status: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_i8(future, status)
}
