/*
 * Decodes the completed future's RustBuffer as a String using FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayBuyBtcNativeLift : Function1<RustBuffer.ByValue, String> {
    override fun invoke(buf: RustBuffer.ByValue) = FfiConverterString.lift(buf)
}
