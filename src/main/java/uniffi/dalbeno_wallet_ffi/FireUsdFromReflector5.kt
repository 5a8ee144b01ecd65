/*
 * Lifts the future's result buffer into a Double, or null when the optional value is absent, via
 * the optional-double converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FireUsdFromReflector5: Function1<RustBuffer.ByValue, Double?> {
    override fun invoke(p1: RustBuffer.ByValue): Double? {
        return FfiConverterOptionalDouble.lift(p1)
    }
}
