/*
 * Releases the native i8 Rust future for the given handle by calling UniffiLib's free function for
 * i8 futures.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal object PaySetPayPinHashFree: Function1<Long, Unit> {
  override fun invoke(handle: Long)
  = 
      UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_i8(handle)
  
}
