/*
 * Decodes a RustBuffer result into a FireDashboardFfi value through its generated converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireDashboardLift : (RustBuffer.ByValue) -> FireDashboardFfi {
    override fun invoke(block: RustBuffer.ByValue) : FireDashboardFfi {
        return FfiConverterTypeFireDashboardFfi.lift(block) 
    }
}
