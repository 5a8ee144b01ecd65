/*
 * Polls a native future whose result is a single byte, passing the handle, continuation callback
 * and callback data through.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function3

internal object PayMasterPasswordStatus2 : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_i8(handle,callback,callbackData)
}
