/*
 * Lifts the completed future's RustBuffer into a DieselTreasuryFfi via that type's converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetDieselTreasuryLift : (RustBuffer.ByValue) -> DieselTreasuryFfi {
    override fun invoke(value: RustBuffer.ByValue): DieselTreasuryFfi =
        FfiConverterTypeDieselTreasuryFfi.lift(value) 
    
}
