/*
 * Decodes the result buffer into a TreasuryClaimPreparedFfi value.
 */
package uniffi.dalbeno_wallet_ffi

internal fun dieselTreasuryPrepareLift(rbuf: RustBuffer.ByValue): TreasuryClaimPreparedFfi {
    return FfiConverterTypeTreasuryClaimPreparedFfi.lift(rbuf)
}
