/*
 * Lifts the native byte result into a Boolean by way of FfiConverterBoolean.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PaySetPayPinHashLift: Function1<Byte, Boolean> {
  override fun invoke(value: Byte)
  = 
      FfiConverterBoolean.lift(value)
  
}
