/*
 * Converts the holders future's completed RustBuffer into an AlkaneHoldersFfi using
 * FfiConverterTypeAlkaneHoldersFfi.lift without further checks.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FetchAlkaneHoldersTunnelLift: Function1<RustBuffer.ByValue, AlkaneHoldersFfi> {
    override fun invoke(buf: RustBuffer.ByValue): AlkaneHoldersFfi {
        return FfiConverterTypeAlkaneHoldersFfi.lift(buf)
    }
}
