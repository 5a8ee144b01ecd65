/*
 * Lifts the completed buffer into a card listing result through its type converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PayListCards5 : Function1<RustBuffer.ByValue, PayListCardsResultFfi> {
    override fun invoke(buffer: RustBuffer.ByValue) = FfiConverterTypePayListCardsResultFfi.lift(buffer)
}
