/*
 * Decodes the RustBuffer of a finished future into a TunnelProbe, passing it straight to
 * FfiConverterTypeTunnelProbe.lift.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object ProbeTunnelLift : Function1<RustBuffer.ByValue, TunnelProbe> {
    override fun invoke(buf: RustBuffer.ByValue): TunnelProbe {
        return FfiConverterTypeTunnelProbe.lift(buf)
    }
}
