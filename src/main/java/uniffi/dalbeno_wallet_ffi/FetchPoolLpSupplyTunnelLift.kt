/*
 * Decodes the completed RustBuffer into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchPoolLpSupplyTunnelLift : (RustBuffer.ByValue) -> String {
    override fun invoke(returned: RustBuffer.ByValue): String = returned.let { FfiConverterString.lift(it) }
}
