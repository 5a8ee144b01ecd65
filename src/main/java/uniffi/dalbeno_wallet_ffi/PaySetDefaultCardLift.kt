/*
 * Lifts the native future's byte result into a Kotlin Boolean through FfiConverterBoolean.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PaySetDefaultCardLift: Function1<Byte, Boolean> {
  override fun invoke(value: Byte)
  = 
      FfiConverterBoolean.lift(value)
  
}
