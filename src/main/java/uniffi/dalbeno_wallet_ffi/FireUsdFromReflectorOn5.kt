/*
 * Converts the result buffer into an optional Double using the shared optional-double converter,
 * yielding null when absent.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FireUsdFromReflectorOn5: Function1<RustBuffer.ByValue, Double?> {
    override fun invoke(p1: RustBuffer.ByValue): Double? {
        return FfiConverterOptionalDouble.lift(p1)
    }
}
