/*
 * Decodes the completed result buffer into a PayStatusFfi value.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetStatusLift : (RustBuffer.ByValue) -> PayStatusFfi {
    override fun invoke(buf: RustBuffer.ByValue) = FfiConverterTypePayStatusFfi.lift(buf)
}
