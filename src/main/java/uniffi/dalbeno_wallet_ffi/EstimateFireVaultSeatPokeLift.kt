/*
 * Decodes a RustBuffer.ByValue into a FireActionQuote by handing it to
 * FfiConverterTypeFireActionQuote.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireVaultSeatPokeLift : (RustBuffer.ByValue) -> FireActionQuote {
    override fun invoke(rustBuffer: RustBuffer.ByValue): FireActionQuote = FfiConverterTypeFireActionQuote.lift(rustBuffer)
}
