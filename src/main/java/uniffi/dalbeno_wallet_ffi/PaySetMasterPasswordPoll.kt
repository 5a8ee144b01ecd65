/*
 * Polls the native i8 Rust future for this handle, giving UniFFI a continuation callback and a
 * data value that it passes back when the future should be polled again or has completed.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit
import kotlin.jvm.functions.Function3

internal object PaySetMasterPasswordPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
  override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long)
  = 
      UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_i8(handle, callback, data)
  
}
