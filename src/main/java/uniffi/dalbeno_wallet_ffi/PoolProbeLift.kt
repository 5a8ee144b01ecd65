/*
 * Decodes the completed future's RustBuffer into a PoolProbeFfi through its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolProbeLift : Function1<RustBuffer.ByValue, PoolProbeFfi> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypePoolProbeFfi.lift(it)
}
