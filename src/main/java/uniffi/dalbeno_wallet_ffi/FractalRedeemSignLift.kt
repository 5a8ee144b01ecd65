/*
 * Decodes the completion buffer into a FractalSignedRedeemFfi using its converter, not a plain
 * string.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRedeemSignLift: (RustBuffer.ByValue) -> FractalSignedRedeemFfi {
    override fun invoke(it: RustBuffer.ByValue): FractalSignedRedeemFfi {
        return FfiConverterTypeFractalSignedRedeemFfi.lift(it)
    }
}
