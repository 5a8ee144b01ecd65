/*
 * Lifts the Rust buffer returned by a finished future into a TxFullView value using the shared
 * TxFullView converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FetchTxFullView5: Function1<RustBuffer.ByValue, TxFullView> {
    override fun invoke(p1: RustBuffer.ByValue): TxFullView {
        return FfiConverterTypeTxFullView.lift(p1)
    }
}
