/*
 * Turns a RustBuffer result into a BoundRedeemHistoryFfi by lifting it with
 * FfiConverterTypeBoundRedeemHistoryFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBoundRedeemHistoryTunnel5: (RustBuffer.ByValue) -> BoundRedeemHistoryFfi {
    override fun invoke(`data`: RustBuffer.ByValue): BoundRedeemHistoryFfi {
            return FfiConverterTypeBoundRedeemHistoryFfi.lift(`data`)
    }
}
