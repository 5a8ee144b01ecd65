/*
 * Collects the finished Diesel treasury future's serialized result using the common rust_buffer
 * complete call, with errors placed in the call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetDieselTreasuryComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke (
        `handle`: Long,
        `continuation`: UniffiRustCallStatus,
    ): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            `handle`,
            `continuation`,
        )
    
}
