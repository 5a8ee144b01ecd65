/*
 * Reads, sizes and writes a PayAddressSuggestionFfi as three strings in a row: placeId,
 * primaryText, then secondaryText.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayAddressSuggestionFfi: FfiConverterRustBuffer<PayAddressSuggestionFfi> {
    override fun read(buf: ByteBuffer): PayAddressSuggestionFfi {
        return PayAddressSuggestionFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PayAddressSuggestionFfi) = (
            FfiConverterString.allocationSize(value.placeId) +
            FfiConverterString.allocationSize(value.primaryText) +
            FfiConverterString.allocationSize(value.secondaryText)
    )

    /**
     * Nothing in the bytes names each field, so reordering these writes would swap the values on
     * read rather than raise an error.
     */
    override fun write(value: PayAddressSuggestionFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.placeId, buf)
        FfiConverterString.write(value.primaryText, buf)
        FfiConverterString.write(value.secondaryText, buf)
    }
}
