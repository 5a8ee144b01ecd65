/*
 * Lifts the completed RustBuffer into a WcSession through FfiConverterTypeWcSession.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcAcceptPairingWithCodeLift : (RustBuffer.ByValue) -> WcSession {
    override fun invoke(buf: RustBuffer.ByValue): WcSession = FfiConverterTypeWcSession.lift(buf)
}
