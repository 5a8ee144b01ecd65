/*
 * Decodes the completed future's buffer into an ActivityPage by delegating to
 * FfiConverterTypeActivityPage.
 */
package uniffi.dalbeno_wallet_ffi

// Lifts the returned buffer into an ActivityPage.
internal object FetchActivityTunnel5 : (RustBuffer.ByValue) -> ActivityPage {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeActivityPage.lift(it)
}
