/*
 * Converts the result buffer into a PayTreasuryBalanceFfi through its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetTreasuryBalanceLift : (RustBuffer.ByValue) -> PayTreasuryBalanceFfi {
    override fun invoke(buf: RustBuffer.ByValue) = FfiConverterTypePayTreasuryBalanceFfi.lift(buf)
}
