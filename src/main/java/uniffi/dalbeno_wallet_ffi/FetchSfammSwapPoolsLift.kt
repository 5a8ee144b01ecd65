/*
 * Decodes the completed RustBuffer into a list of PoolInfo through the sequence converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchSfammSwapPoolsLift : Function1<RustBuffer.ByValue, List<PoolInfo>> {
    override fun invoke(it: RustBuffer.ByValue): List<PoolInfo> = FfiConverterSequenceTypePoolInfo.lift(it)
}
