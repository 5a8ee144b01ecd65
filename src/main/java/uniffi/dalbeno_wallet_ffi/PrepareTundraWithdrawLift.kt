/*
 * Turns the RustBuffer of a finished future into a TundraPreparationFfi by calling
 * FfiConverterTypeTundraPreparationFfi.lift, with no checks of its own.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object PrepareTundraWithdrawLift : Function1<RustBuffer.ByValue, TundraPreparationFfi> {
    override fun invoke(buf: RustBuffer.ByValue): TundraPreparationFfi {
        return FfiConverterTypeTundraPreparationFfi.lift(buf)
    }
}
