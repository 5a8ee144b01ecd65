/*
 * Decodes a finished future's RustBuffer into a TundraPreparationFfi, passing it straight to
 * FfiConverterTypeTundraPreparationFfi.lift.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PrepareTundraBorrowLift : Function1<RustBuffer.ByValue, TundraPreparationFfi> {
    override fun invoke(buf: RustBuffer.ByValue): TundraPreparationFfi {
        return FfiConverterTypeTundraPreparationFfi.lift(buf)
    }
}
