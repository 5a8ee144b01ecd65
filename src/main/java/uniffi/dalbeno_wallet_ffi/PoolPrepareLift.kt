/*
 * Decodes the completed future's RustBuffer into a PoolPrepareOutcomeFfi through its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolPrepareLift : Function1<RustBuffer.ByValue, PoolPrepareOutcomeFfi> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypePoolPrepareOutcomeFfi.lift(it)
}
