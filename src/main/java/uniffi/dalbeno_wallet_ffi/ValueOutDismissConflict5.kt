/*
 * Converts a RustBuffer into a ValueOutResolvedFfi, with all the decoding done by
 * FfiConverterTypeValueOutResolvedFfi.lift.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object ValueOutDismissConflict5: Function1<RustBuffer.ByValue, ValueOutResolvedFfi> {
    override operator fun invoke(p1: RustBuffer.ByValue): ValueOutResolvedFfi {
        return FfiConverterTypeValueOutResolvedFfi.lift(p1)
    }
}
