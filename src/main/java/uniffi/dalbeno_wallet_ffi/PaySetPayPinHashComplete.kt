/*
 * Completes the native i8 Rust future by handle, passes the call status along to UniffiLib, and
 * returns the resulting byte untouched.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function2

internal object PaySetPayPinHashComplete: Function2<Long, UniffiRustCallStatus, Byte> {
  override fun invoke(handle: Long, continuation: UniffiRustCallStatus)
  = 
      UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_i8(handle, continuation)
  
}
