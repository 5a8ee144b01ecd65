/*
 * Fetches the finished future's i8 result as a Byte from native code, with any error written into
 * the status.
 */
package uniffi.dalbeno_wallet_ffi

internal object `PayRequestLaunchNotificationComplete` : Function2<Long, UniffiRustCallStatus, Byte> {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) = UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_complete_i8`(handle, status)
}
