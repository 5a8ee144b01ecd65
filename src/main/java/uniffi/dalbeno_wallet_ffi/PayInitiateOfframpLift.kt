/*
 * Lifts the result buffer into a PayOfframpSessionFfi value.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayInitiateOfframpLift : (RustBuffer.ByValue) -> PayOfframpSessionFfi {
    override fun invoke(buf: RustBuffer.ByValue) = FfiConverterTypePayOfframpSessionFfi.lift(buf)
}
