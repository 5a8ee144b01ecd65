/*
 * Converts ValueInInputFfi to and from bytes as two strings, an optional prepare value and four
 * booleans, in that fixed order. read, allocationSize and write must list the fields in the same
 * sequence, and read also relies on the constructor taking them in that order, since nothing in
 * the bytes names a field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueInInputFfi: FfiConverterRustBuffer<ValueInInputFfi> {
    override fun read(buf: ByteBuffer): ValueInInputFfi {
        // Arguments are positional, so swapping two of the four Boolean reads would still compile
        // yet assign the flags to the wrong fields.
        return ValueInInputFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeValueInPrepareFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: ValueInInputFfi) = (
            FfiConverterString.allocationSize(value.`amountText`) +
            FfiConverterString.allocationSize(value.`btcAddress`) +
            FfiConverterOptionalTypeValueInPrepareFfi.allocationSize(value.`prepared`) +
            FfiConverterBoolean.allocationSize(value.`copied`) +
            FfiConverterBoolean.allocationSize(value.`showDetails`) +
            FfiConverterBoolean.allocationSize(value.`metamask`) +
            FfiConverterBoolean.allocationSize(value.`noBrowser`)
    )

    override fun write(value: ValueInInputFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`amountText`, buf)
        FfiConverterString.write(value.`btcAddress`, buf)
        FfiConverterOptionalTypeValueInPrepareFfi.write(value.`prepared`, buf)
        FfiConverterBoolean.write(value.`copied`, buf)
        FfiConverterBoolean.write(value.`showDetails`, buf)
        FfiConverterBoolean.write(value.`metamask`, buf)
        FfiConverterBoolean.write(value.`noBrowser`, buf)
    }
}
