/*
 * Reads and writes a ValueOutInputFfi field by field, passing each of its fourteen fields to a
 * nested converter. The source and stable records come first, then strings, optional records,
 * optional and plain booleans, and optional strings. read consumes the buffer by position, so
 * read, allocationSize and write must list the fields in exactly the same order with the same
 * converters.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeValueOutInputFfi: FfiConverterRustBuffer<ValueOutInputFfi> {
    override fun read(buf: ByteBuffer): ValueOutInputFfi {
        // The fifth to seventh arguments are the optional quote, probe and priced values, and the
        // eighth is the optional ethUser flag, which matches the order write uses.
        return ValueOutInputFfi(
            FfiConverterTypeValueOutSourceFfi.read(buf),
            FfiConverterTypeValueOutStableFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeValueOutQuoteOutcomeFfi.read(buf),
            FfiConverterOptionalTypeValueOutProbeFfi.read(buf),
            FfiConverterOptionalTypeValueOutPricedFfi.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Each field is sized with the same converter that write uses for it, so this sum agrees with
     * what write puts into the buffer.
     */
    override fun allocationSize(value: ValueOutInputFfi) = (
            FfiConverterTypeValueOutSourceFfi.allocationSize(value.`source`) +
            FfiConverterTypeValueOutStableFfi.allocationSize(value.`stable`) +
            FfiConverterString.allocationSize(value.`amountText`) +
            FfiConverterString.allocationSize(value.`recipient`) +
            FfiConverterOptionalTypeValueOutQuoteOutcomeFfi.allocationSize(value.`quote`) +
            FfiConverterOptionalTypeValueOutProbeFfi.allocationSize(value.`probe`) +
            FfiConverterOptionalTypeValueOutPricedFfi.allocationSize(value.`priced`) +
            FfiConverterOptionalBoolean.allocationSize(value.`ethUser`) +
            FfiConverterBoolean.allocationSize(value.`ethUnavailable`) +
            FfiConverterOptionalString.allocationSize(value.`btcUsd`) +
            FfiConverterBoolean.allocationSize(value.`hasPhrase`) +
            FfiConverterBoolean.allocationSize(value.`sending`) +
            FfiConverterOptionalString.allocationSize(value.`sendError`) +
            FfiConverterOptionalString.allocationSize(value.`sentTxid`)
    )

    /**
     * Writes in the sequence read expects, so a new field has to go in at the same position here,
     * in read, in allocationSize and in the constructor call.
     */
    override fun write(value: ValueOutInputFfi, buf: ByteBuffer) {
            FfiConverterTypeValueOutSourceFfi.write(value.`source`, buf)
            FfiConverterTypeValueOutStableFfi.write(value.`stable`, buf)
            FfiConverterString.write(value.`amountText`, buf)
            FfiConverterString.write(value.`recipient`, buf)
            FfiConverterOptionalTypeValueOutQuoteOutcomeFfi.write(value.`quote`, buf)
            FfiConverterOptionalTypeValueOutProbeFfi.write(value.`probe`, buf)
            FfiConverterOptionalTypeValueOutPricedFfi.write(value.`priced`, buf)
            FfiConverterOptionalBoolean.write(value.`ethUser`, buf)
            FfiConverterBoolean.write(value.`ethUnavailable`, buf)
            FfiConverterOptionalString.write(value.`btcUsd`, buf)
            FfiConverterBoolean.write(value.`hasPhrase`, buf)
            FfiConverterBoolean.write(value.`sending`, buf)
            FfiConverterOptionalString.write(value.`sendError`, buf)
            FfiConverterOptionalString.write(value.`sentTxid`, buf)
    }
}
