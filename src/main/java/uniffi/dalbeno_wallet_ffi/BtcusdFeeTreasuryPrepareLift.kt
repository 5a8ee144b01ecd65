/*
 * Decodes the completed RustBuffer into a TreasuryClaimPreparedFfi through its FfiConverter.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdFeeTreasuryPrepareLift: (RustBuffer.ByValue) -> TreasuryClaimPreparedFfi {
    override fun invoke(`it`: RustBuffer.ByValue) = FfiConverterTypeTreasuryClaimPreparedFfi.lift(`it`)

}
