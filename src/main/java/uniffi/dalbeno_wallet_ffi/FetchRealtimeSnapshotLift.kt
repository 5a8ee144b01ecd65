/*
 * Decodes the completed RustBuffer into a RealtimeStateFfi value through
 * FfiConverterTypeRealtimeStateFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchRealtimeSnapshotLift : (RustBuffer.ByValue) -> RealtimeStateFfi {
    override fun invoke(returned: RustBuffer.ByValue): RealtimeStateFfi = returned.let { FfiConverterTypeRealtimeStateFfi.lift(it) }
}
