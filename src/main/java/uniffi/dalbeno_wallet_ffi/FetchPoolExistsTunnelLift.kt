package uniffi.dalbeno_wallet_ffi

/**
 * Decodes a returned RustBuffer into one PoolExistsInfoFfi value through its converter's lift.
 */
internal object FetchPoolExistsTunnelLift: Function1<RustBuffer.ByValue, PoolExistsInfoFfi> {
    override fun invoke(buf: RustBuffer.ByValue): PoolExistsInfoFfi {
        return FfiConverterTypePoolExistsInfoFfi.lift(buf)
    }
}
