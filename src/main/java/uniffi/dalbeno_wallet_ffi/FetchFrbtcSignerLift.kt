/*
 * Decodes a returned RustBuffer into one FrbtcSigner value through its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchFrbtcSignerLift: Function1<RustBuffer.ByValue, FrbtcSigner> {
    override fun invoke(buf: RustBuffer.ByValue): FrbtcSigner {
        return FfiConverterTypeFrbtcSigner.lift(buf)
    }
}
