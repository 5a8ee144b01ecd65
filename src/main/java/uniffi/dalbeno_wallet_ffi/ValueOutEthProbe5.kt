/*
 * Lifts a RustBuffer through FfiConverterOptionalTypeValueOutProbeFfi, so the result is a
 * ValueOutProbeFfi or null.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object ValueOutEthProbe5: Function1<RustBuffer.ByValue, ValueOutProbeFfi?> {
    override operator fun invoke(p1: RustBuffer.ByValue): ValueOutProbeFfi? {
        return FfiConverterOptionalTypeValueOutProbeFfi.lift(p1)
    }
}
