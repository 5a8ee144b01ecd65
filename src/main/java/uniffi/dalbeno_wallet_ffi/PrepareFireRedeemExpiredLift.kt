/*
 * Lifts the completed future's result buffer into a FirePreparation via its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireRedeemExpiredLift : (RustBuffer.ByValue) -> FirePreparation {
    override fun invoke(rbuf: RustBuffer.ByValue) = FfiConverterTypeFirePreparation.lift(rbuf)
}
