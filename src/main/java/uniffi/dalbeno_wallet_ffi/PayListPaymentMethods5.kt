/*
 * Lifts the returned buffer into a list of attached cards using the sequence converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PayListPaymentMethods5 : Function1<RustBuffer.ByValue, List<PayAttachedCardFfi>> {
    override fun invoke(buffer: RustBuffer.ByValue) = FfiConverterSequenceTypePayAttachedCardFfi.lift(buffer)
}
