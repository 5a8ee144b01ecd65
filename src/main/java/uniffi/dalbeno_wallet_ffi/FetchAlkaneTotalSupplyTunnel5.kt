/*
 * Decodes a RustBuffer result into a Kotlin String with FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneTotalSupplyTunnel5: (RustBuffer.ByValue) -> String {
    override fun invoke(`data`: RustBuffer.ByValue): String {
            return FfiConverterString.lift(`data`)
    }
}
