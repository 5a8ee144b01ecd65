/*
 * Converts a RustBuffer into an AttestationSnapshot through
 * FfiConverterTypeAttestationSnapshot.lift, usable wherever a one-argument function is expected.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object AttestationSnapshotLift : Function1<RustBuffer.ByValue, AttestationSnapshot> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeAttestationSnapshot.lift(it)
}
