/*
 * Serializes a four-field price record, a Boolean then three Strings, across the native boundary,
 * with read, allocationSize and write sharing that exact field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcUsdPriceFfi: FfiConverterRustBuffer<BtcUsdPriceFfi> {
    override fun read(buf: ByteBuffer): BtcUsdPriceFfi {
        // Each converter call consumes its field from buf in turn, so swapping two String reads
        // would silently exchange values rather than fail.
        return BtcUsdPriceFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: BtcUsdPriceFfi) = (
            FfiConverterBoolean.allocationSize(value.found) +
            FfiConverterString.allocationSize(value.usdPerBtc) +
            FfiConverterString.allocationSize(value.marginalPriceQ) +
            FfiConverterString.allocationSize(value.priceQScale)
    )

    override fun write(value: BtcUsdPriceFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.found, buf)
        FfiConverterString.write(value.usdPerBtc, buf)
        FfiConverterString.write(value.marginalPriceQ, buf)
        FfiConverterString.write(value.priceQScale, buf)
    }
}
