/*
 * Turns the completed future's buffer into a FrusdEvmHandoffFfi with
 * FfiConverterTypeFrusdEvmHandoffFfi, unlike the FirePreparation results above.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFrusdEvmDepositLift : Function1<RustBuffer.ByValue, FrusdEvmHandoffFfi> {
    override fun invoke(buffer: RustBuffer.ByValue) =
        FfiConverterTypeFrusdEvmHandoffFfi.lift(buffer)
}
