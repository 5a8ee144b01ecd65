/*
 * Lifts the completed info future's RustBuffer into an AlkaneInfoFfi through
 * FfiConverterTypeAlkaneInfoFfi.lift.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FetchAlkaneInfoTunnelLift: Function1<RustBuffer.ByValue, AlkaneInfoFfi> {
    override fun invoke(buf: RustBuffer.ByValue): AlkaneInfoFfi {
        return FfiConverterTypeAlkaneInfoFfi.lift(buf)
    }
}
