/*
 * Turns the completed future's result buffer into a FirePreparation using its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireLockBoostBurnLift : (RustBuffer.ByValue) -> FirePreparation {
    override fun invoke(rbuf: RustBuffer.ByValue) = FfiConverterTypeFirePreparation.lift(rbuf)
}
