/*
 * Polls a native Rust future through the u64 variant rather than the i8 one, so the handle must
 * come from a future with a u64 result, passing a continuation callback and data value for UniFFI.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit
import kotlin.jvm.functions.Function3

internal object PayStartEmailVerifyPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
  override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long)
  = 
      UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_u64(handle, callback, data)
  
}
