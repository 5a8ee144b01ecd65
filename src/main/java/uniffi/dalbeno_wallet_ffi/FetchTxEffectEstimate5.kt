/*
 * Turns a returned Rust buffer into an optional transaction effect estimate, giving null when no
 * value is present.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FetchTxEffectEstimate5: Function1<RustBuffer.ByValue, TxEffectEstimateFfi?> {
    override fun invoke(p1: RustBuffer.ByValue): TxEffectEstimateFfi? {
        return FfiConverterOptionalTypeTxEffectEstimateFfi.lift(p1)
    }
}
