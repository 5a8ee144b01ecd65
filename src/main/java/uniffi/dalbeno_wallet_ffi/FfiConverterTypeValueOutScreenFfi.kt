/*
 * Converts a ValueOutScreenFfi record to and from a RustBuffer as a flat run of sixteen fields: UI
 * texts, optional texts, booleans, a row, a body value and optional nested cards. read,
 * allocationSize and write use one fixed field order, so any added or moved field must change all
 * three.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueOutScreenFfi: FfiConverterRustBuffer<ValueOutScreenFfi> {
    override fun read(buf: ByteBuffer): ValueOutScreenFfi {
        // Values are passed to the constructor by position, so each decoded value fills the
        // parameter at its index; swapping two UiText reads would compile but would silently
        // exchange those texts.
        return ValueOutScreenFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterTypeUiRowFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeValueOutBodyFfi.read(buf),
            FfiConverterOptionalTypeValueOutEthCardFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeValueOutDoneFfi.read(buf),
            FfiConverterOptionalTypeValueOutCallFfi.read(buf),
        )
    }

    /**
     * Adds the per-field sizes in write's order; a field that write emits but this sum leaves out
     * would overrun the computed size.
     */
    override fun allocationSize(value: ValueOutScreenFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.title) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.priceLine) +
            FfiConverterTypeUiRowFfi.allocationSize(value.pay) +
            FfiConverterTypeUiTextFfi.allocationSize(value.recipientLabel) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.recipientError) +
            FfiConverterBoolean.allocationSize(value.recipientOk) +
            FfiConverterTypeValueOutBodyFfi.allocationSize(value.body) +
            FfiConverterOptionalTypeValueOutEthCardFfi.allocationSize(value.eth) +
            FfiConverterOptionalString.allocationSize(value.priceSlice) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.sendError) +
            FfiConverterTypeUiTextFfi.allocationSize(value.cta) +
            FfiConverterBoolean.allocationSize(value.ctaEnabled) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.ctaBlocker) +
            FfiConverterTypeUiTextFfi.allocationSize(value.footer) +
            FfiConverterOptionalTypeValueOutDoneFfi.allocationSize(value.done) +
            FfiConverterOptionalTypeValueOutCallFfi.allocationSize(value.call)
    )

    override fun write(value: ValueOutScreenFfi, buf: ByteBuffer) {
            FfiConverterTypeUiTextFfi.write(value.title, buf)
            FfiConverterOptionalTypeUiTextFfi.write(value.priceLine, buf)
            FfiConverterTypeUiRowFfi.write(value.pay, buf)
            FfiConverterTypeUiTextFfi.write(value.recipientLabel, buf)
            FfiConverterOptionalTypeUiTextFfi.write(value.recipientError, buf)
            FfiConverterBoolean.write(value.recipientOk, buf)
            // body has its own converter and sits between recipientOk and eth, so its whole
            // encoding must be read before the optional eth card.
            FfiConverterTypeValueOutBodyFfi.write(value.body, buf)
            FfiConverterOptionalTypeValueOutEthCardFfi.write(value.eth, buf)
            FfiConverterOptionalString.write(value.priceSlice, buf)
            FfiConverterOptionalTypeUiTextFfi.write(value.sendError, buf)
            FfiConverterTypeUiTextFfi.write(value.cta, buf)
            // ctaEnabled and ctaBlocker are stored separately, and nothing here checks that they
            // agree.
            FfiConverterBoolean.write(value.ctaEnabled, buf)
            FfiConverterOptionalTypeUiTextFfi.write(value.ctaBlocker, buf)
            FfiConverterTypeUiTextFfi.write(value.footer, buf)
            // done and call come last and are both optional, so a screen may carry neither of
            // them, one of them, or both.
            FfiConverterOptionalTypeValueOutDoneFfi.write(value.done, buf)
            FfiConverterOptionalTypeValueOutCallFfi.write(value.call, buf)
    }
}
