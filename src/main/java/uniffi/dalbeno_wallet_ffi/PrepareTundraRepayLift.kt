/*
 * Turns a finished future's RustBuffer into a TundraPreparationFfi by calling
 * FfiConverterTypeTundraPreparationFfi.lift, with no checks of its own.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PrepareTundraRepayLift : Function1<RustBuffer.ByValue, TundraPreparationFfi> {
    override fun invoke(buf: RustBuffer.ByValue): TundraPreparationFfi {
        return FfiConverterTypeTundraPreparationFfi.lift(buf)
    }
}
