/*
 * Decodes the result buffer into an AlkaneEnumerateFfi value using
 * FfiConverterTypeAlkaneEnumerateFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object EnumerateAlkaneTunnelLift : (RustBuffer.ByValue) -> AlkaneEnumerateFfi {
    override fun invoke(rustBuffer: RustBuffer.ByValue): AlkaneEnumerateFfi {
        return FfiConverterTypeAlkaneEnumerateFfi.lift(rustBuffer)
    }
}
