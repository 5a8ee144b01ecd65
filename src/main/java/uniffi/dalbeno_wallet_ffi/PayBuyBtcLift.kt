/*
 * Converts the completed future's RustBuffer into a PayBuySessionFfi value.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayBuyBtcLift : Function1<RustBuffer.ByValue, PayBuySessionFfi> {
    override fun invoke(buf: RustBuffer.ByValue) = FfiConverterTypePayBuySessionFfi.lift(buf)
}
