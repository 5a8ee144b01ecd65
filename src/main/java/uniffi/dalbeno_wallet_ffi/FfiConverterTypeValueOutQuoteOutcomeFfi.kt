/*
 * Converts a ValueOutQuoteOutcomeFfi record to and from a RustBuffer, with an optional quote
 * written first and an optional error string after it.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueOutQuoteOutcomeFfi: FfiConverterRustBuffer<ValueOutQuoteOutcomeFfi> {
    override fun read(buf: ByteBuffer): ValueOutQuoteOutcomeFfi {
        return ValueOutQuoteOutcomeFfi(
            FfiConverterOptionalTypeValueOutQuoteFfi.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: ValueOutQuoteOutcomeFfi) = (
            FfiConverterOptionalTypeValueOutQuoteFfi.allocationSize(value.quote) +
            FfiConverterOptionalString.allocationSize(value.error)
    )

    /**
     * Both fields go through optional converters, and nothing here requires exactly one of them to
     * be set, so both may be null or both present.
     */
    override fun write(value: ValueOutQuoteOutcomeFfi, buf: ByteBuffer) {
            FfiConverterOptionalTypeValueOutQuoteFfi.write(value.quote, buf)
            FfiConverterOptionalString.write(value.error, buf)
    }
}
