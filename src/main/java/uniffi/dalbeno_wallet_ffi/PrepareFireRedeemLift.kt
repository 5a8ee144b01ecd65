/*
 * Reads the finished future's result buffer into a FirePreparation through its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireRedeemLift : (RustBuffer.ByValue) -> FirePreparation {
    override fun invoke(rbuf: RustBuffer.ByValue) = FfiConverterTypeFirePreparation.lift(rbuf)
}
