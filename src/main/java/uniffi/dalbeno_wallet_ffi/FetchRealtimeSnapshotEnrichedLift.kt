/*
 * Decodes the completed future's RustBuffer into a RealtimeStateFfi through its FFI converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchRealtimeSnapshotEnrichedLift : Function1<RustBuffer.ByValue, RealtimeStateFfi> {
    override fun invoke(it: RustBuffer.ByValue): RealtimeStateFfi = FfiConverterTypeRealtimeStateFfi.lift(it)
}
