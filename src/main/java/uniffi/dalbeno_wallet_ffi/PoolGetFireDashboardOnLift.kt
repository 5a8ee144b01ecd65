/*
 * Turns a completed future's RustBuffer into a FireDashboardFfi using the converter's lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireDashboardOnLift : (RustBuffer.ByValue) -> FireDashboardFfi {
    override fun invoke(result: RustBuffer.ByValue) : FireDashboardFfi {
        return FfiConverterTypeFireDashboardFfi.lift(result)
    }
}
