/*
 * Decodes the buffer produced by a completed Rust future into a UsdPrices value through the
 * UsdPrices converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.functions.Function1

internal object FetchUsdPricesTunnel5: Function1<RustBuffer.ByValue, UsdPrices> {
    override fun invoke(p1: RustBuffer.ByValue): UsdPrices {
        return FfiConverterTypeUsdPrices.lift(p1)
    }
}
