/*
 * Carries a PayAddressAutocompleteResultFfi through the buffer as a list of suggestions, then an
 * error string, then an ok flag. The list is handed to the sequence converter as one unit, so its
 * term in allocationSize depends on the list's contents.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayAddressAutocompleteResultFfi: FfiConverterRustBuffer<PayAddressAutocompleteResultFfi> {
    override fun read(buf: ByteBuffer): PayAddressAutocompleteResultFfi {
        return PayAddressAutocompleteResultFfi(
            FfiConverterSequenceTypePayAddressSuggestionFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: PayAddressAutocompleteResultFfi) = (
            FfiConverterSequenceTypePayAddressSuggestionFfi.allocationSize(value.suggestions) +
            FfiConverterString.allocationSize(value.errorReason) +
            FfiConverterBoolean.allocationSize(value.ok)
    )

    /**
     * suggestions must be written first, because read expects the list before errorReason.
     */
    override fun write(value: PayAddressAutocompleteResultFfi, buf: ByteBuffer) {
        FfiConverterSequenceTypePayAddressSuggestionFfi.write(value.suggestions, buf)
        FfiConverterString.write(value.errorReason, buf)
        FfiConverterBoolean.write(value.ok, buf)
    }
}
