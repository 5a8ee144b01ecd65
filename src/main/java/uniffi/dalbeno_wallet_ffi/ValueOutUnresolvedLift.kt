/*
 * Turns the completed RustBuffer into a ValueOutUnresolvedFfi using
 * FfiConverterTypeValueOutUnresolvedFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutUnresolvedLift : (RustBuffer.ByValue) -> ValueOutUnresolvedFfi {
    override fun invoke(buf: RustBuffer.ByValue): ValueOutUnresolvedFfi = FfiConverterTypeValueOutUnresolvedFfi.lift(buf)
}
