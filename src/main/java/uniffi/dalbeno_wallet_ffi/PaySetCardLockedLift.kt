/*
 * Turns a Rust buffer passed by value into a PayCardStateFfi by handing it to
 * FfiConverterTypePayCardStateFfi.lift.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PaySetCardLockedLift: Function1<RustBuffer.ByValue, PayCardStateFfi> {
  override fun invoke(it: RustBuffer.ByValue)
  = 
      FfiConverterTypePayCardStateFfi.lift(it)
  
}
