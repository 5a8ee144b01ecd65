/*
 * Turns the RustBuffer produced on completion into an AlkaneBytecodeFfi through
 * FfiConverterTypeAlkaneBytecodeFfi.lift.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FetchAlkaneBytecodeTunnelLift: Function1<RustBuffer.ByValue, AlkaneBytecodeFfi> {
    override fun invoke(buf: RustBuffer.ByValue): AlkaneBytecodeFfi {
        return FfiConverterTypeAlkaneBytecodeFfi.lift(buf)
    }
}
