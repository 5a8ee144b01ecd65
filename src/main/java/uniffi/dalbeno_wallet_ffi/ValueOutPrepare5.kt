/*
 * Converts a RustBuffer into a ValueOutPreparedFfi, leaving all decoding to
 * FfiConverterTypeValueOutPreparedFfi.lift.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object ValueOutPrepare5: Function1<RustBuffer.ByValue, ValueOutPreparedFfi> {
    override operator fun invoke(p1: RustBuffer.ByValue): ValueOutPreparedFfi {
        return FfiConverterTypeValueOutPreparedFfi.lift(p1)
    }
}
