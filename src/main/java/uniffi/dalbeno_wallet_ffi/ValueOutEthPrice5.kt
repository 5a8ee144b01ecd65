/*
 * Lifts a RustBuffer through FfiConverterOptionalTypeValueOutPricedFfi, so the result is a
 * ValueOutPricedFfi or null.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object ValueOutEthPrice5: Function1<RustBuffer.ByValue, ValueOutPricedFfi?> {
    override operator fun invoke(p1: RustBuffer.ByValue): ValueOutPricedFfi? {
        return FfiConverterOptionalTypeValueOutPricedFfi.lift(p1)
    }
}
