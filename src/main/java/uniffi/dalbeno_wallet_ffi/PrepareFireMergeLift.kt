/*
 * Converts the finished future's result buffer into a FirePreparation with its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireMergeLift : (RustBuffer.ByValue) -> FirePreparation {
    override fun invoke(rbuf: RustBuffer.ByValue) = FfiConverterTypeFirePreparation.lift(rbuf)
}
