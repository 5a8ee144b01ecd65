/*
 * Lifts a Rust buffer result into an XChainUserListFfi using FfiConverterTypeXChainUserListFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object ListUserXchainLift : (RustBuffer.ByValue) -> XChainUserListFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeXChainUserListFfi.lift(it)
}
