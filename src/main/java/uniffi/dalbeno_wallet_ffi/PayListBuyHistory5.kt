/*
 * Converts the returned buffer into a list of buy history entries using the sequence converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PayListBuyHistory5 : Function1<RustBuffer.ByValue, List<PayBuyHistoryEntryFfi>> {
    override fun invoke(buffer: RustBuffer.ByValue) = FfiConverterSequenceTypePayBuyHistoryEntryFfi.lift(buffer)
}
