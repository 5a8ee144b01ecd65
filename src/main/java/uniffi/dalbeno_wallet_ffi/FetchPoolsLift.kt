/*
 * Decodes the completed RustBuffer into a list of PoolInfo through
 * FfiConverterSequenceTypePoolInfo.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchPoolsLift : (RustBuffer.ByValue) -> List<PoolInfo> {
    override fun invoke(returned: RustBuffer.ByValue): List<PoolInfo> = returned.let { FfiConverterSequenceTypePoolInfo.lift(it) }
}
