/*
 * Turns the raw byte from the completed future into a Boolean through the Boolean converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PayMasterPasswordStatus5 : Function1<Byte, Boolean> {
    override fun invoke(value: Byte) = FfiConverterBoolean.lift(value)
}
