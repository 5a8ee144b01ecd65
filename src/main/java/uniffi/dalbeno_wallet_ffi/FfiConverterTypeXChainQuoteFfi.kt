/*
 * Converts XChainQuoteFfi between Kotlin and UniFFI's buffer form as six strings followed by one
 * boolean. Estimated and minimum or maximum amounts and the ETA travel as text, and the boolean is
 * the only fixed-width field. read, allocationSize and write must agree on this order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeXChainQuoteFfi: FfiConverterRustBuffer<XChainQuoteFfi> {
    override fun read(buf: ByteBuffer): XChainQuoteFfi {
        // All six strings are read through the same converter, so swapping two of them here would
        // still type-check but mislabel the quote's fields.
        return XChainQuoteFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Adds one byte for the Boolean to the sizes of the six strings.
     */
    override fun allocationSize(value: XChainQuoteFfi): ULong = (
            FfiConverterString.allocationSize(value.`quoteId`) +
            FfiConverterString.allocationSize(value.`estimatedAmountTo`) +
            FfiConverterString.allocationSize(value.`minAmountFrom`) +
            FfiConverterString.allocationSize(value.`maxAmountFrom`) +
            FfiConverterString.allocationSize(value.`estimatedEta`) +
            FfiConverterString.allocationSize(value.`providerTag`) +
            FfiConverterBoolean.allocationSize(value.`fixedRate`)
    )

    override fun write(value: XChainQuoteFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`quoteId`, buf)
        FfiConverterString.write(value.`estimatedAmountTo`, buf)
        FfiConverterString.write(value.`minAmountFrom`, buf)
        FfiConverterString.write(value.`maxAmountFrom`, buf)
        FfiConverterString.write(value.`estimatedEta`, buf)
        FfiConverterString.write(value.`providerTag`, buf)
        FfiConverterBoolean.write(value.`fixedRate`, buf)
    }
}
