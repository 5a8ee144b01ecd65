/*
 * Lifts the completed result buffer into a list of TunnelCallRow values through the sequence
 * converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object RecentTunnelEvents5: (RustBuffer.ByValue) -> List<TunnelCallRow> {
   override operator fun invoke(`it`: RustBuffer.ByValue): List<TunnelCallRow> = FfiConverterSequenceTypeTunnelCallRow.lift(it)
}
