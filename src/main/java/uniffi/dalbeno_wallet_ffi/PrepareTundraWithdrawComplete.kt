/*
 * Takes the RustBuffer result of a finished future from native code, which records any failure in
 * the call status it is given.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

internal object PrepareTundraWithdrawComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(
        handle: Long,
        status: UniffiRustCallStatus
    ): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
    }
}
