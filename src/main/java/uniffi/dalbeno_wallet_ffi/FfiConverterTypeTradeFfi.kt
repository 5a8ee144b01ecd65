/*
 * Converts a TradeFfi to and from a ByteBuffer. Its nine fields, eight strings and one unsigned
 * long timestamp, are read, measured and written in the same fixed order through the String and
 * ULong converters. allocationSize sums the per-field sizes so a buffer can be made large enough
 * before write runs.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
object FfiConverterTypeTradeFfi: FfiConverterRustBuffer<TradeFfi> {
    override fun read(buf: ByteBuffer): TradeFfi {
        // Only the second argument is a ULong and the rest are strings. Reordering two of the
        // strings, such as baseAmount and quoteAmount, would still decode but would quietly swap
        // their values.
        return TradeFfi(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The string parts make this total depend on each trade's contents, so it is worked out per
     * value.
     */
    override fun allocationSize(value: TradeFfi) = (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterULong.allocationSize(value.`timestamp`) +
            FfiConverterString.allocationSize(value.`side`) +
            FfiConverterString.allocationSize(value.`baseAmount`) +
            FfiConverterString.allocationSize(value.`quoteAmount`) +
            FfiConverterString.allocationSize(value.`quoteSymbol`) +
            FfiConverterString.allocationSize(value.`priceUsd`) +
            FfiConverterString.allocationSize(value.`poolId`) +
            FfiConverterString.allocationSize(value.`maker`)
    )

    override fun write(value: TradeFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`txid`, buf)
        FfiConverterULong.write(value.`timestamp`, buf)
        FfiConverterString.write(value.`side`, buf)
        FfiConverterString.write(value.`baseAmount`, buf)
        FfiConverterString.write(value.`quoteAmount`, buf)
        FfiConverterString.write(value.`quoteSymbol`, buf)
        FfiConverterString.write(value.`priceUsd`, buf)
        FfiConverterString.write(value.`poolId`, buf)
        FfiConverterString.write(value.`maker`, buf)
    }
}
