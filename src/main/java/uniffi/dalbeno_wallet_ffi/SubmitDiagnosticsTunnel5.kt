/*
 * Maps the completed byte to a Boolean through FfiConverterBoolean, with no buffer decoding.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

// Lifts the result of submitDiagnosticsTunnel.
internal object SubmitDiagnosticsTunnel5: Function1<Byte, Boolean> {
    override fun invoke(value: Byte) = FfiConverterBoolean.lift(value)
}
