/*
 * Decodes the completed details future's RustBuffer into an AlkaneDetailsFfi by delegating to
 * FfiConverterTypeAlkaneDetailsFfi.lift.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FetchAlkaneDetailsTunnelLift: Function1<RustBuffer.ByValue, AlkaneDetailsFfi> {
    override fun invoke(buf: RustBuffer.ByValue): AlkaneDetailsFfi {
        return FfiConverterTypeAlkaneDetailsFfi.lift(buf)
    }
}
