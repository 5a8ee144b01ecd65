/*
 * Decodes the completed RustBuffer into a WcSession via FfiConverterTypeWcSession.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcAcceptPairingLift : (RustBuffer.ByValue) -> WcSession {
    override fun invoke(buf: RustBuffer.ByValue): WcSession = FfiConverterTypeWcSession.lift(buf)
}
