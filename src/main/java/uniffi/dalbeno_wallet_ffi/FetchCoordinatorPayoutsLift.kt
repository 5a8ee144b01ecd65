/*
 * Turns a returned RustBuffer into a List of CoordinatorPayout through the sequence converter's
 * lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchCoordinatorPayoutsLift: Function1<RustBuffer.ByValue, List<CoordinatorPayout>> {
    override fun invoke(buf: RustBuffer.ByValue): List<CoordinatorPayout> {
        return FfiConverterSequenceTypeCoordinatorPayout.lift(buf)
    }
}
