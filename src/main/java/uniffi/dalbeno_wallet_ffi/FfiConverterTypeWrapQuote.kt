/*
 * Converts WrapQuote records between Kotlin objects and UniFFI's serialized buffer form, field by
 * field in one fixed order: three amounts as unsigned 64-bit values, a hex string, two unsigned
 * 32-bit counts, a fourth unsigned 64-bit amount and a final string. write and read must stay
 * symmetric, and allocationSize is the sum write will need.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeWrapQuote: FfiConverterRustBuffer<WrapQuote> {
    override fun read(buf: ByteBuffer): WrapQuote {
        return WrapQuote(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * With UniFFI's 8-byte ULong and 4-byte UInt, the six numeric fields add 4*8 + 2*4 = 40 bytes;
     * only the two strings vary in size.
     */
    override fun allocationSize(value: WrapQuote): ULong = (
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`changeSats`) +
            FfiConverterULong.allocationSize(value.`wrapSats`) +
            FfiConverterString.allocationSize(value.`psbtHex`) +
            FfiConverterUInt.allocationSize(value.`numInputs`) +
            FfiConverterUInt.allocationSize(value.`pendingInputsUsed`) +
            FfiConverterULong.allocationSize(value.`pendingInputsSats`) +
            FfiConverterString.allocationSize(value.`unsignedTxid`)
    )

    override fun write(value: WrapQuote, buf: ByteBuffer) {
        FfiConverterULong.write(value.`feeSats`, buf)
        FfiConverterULong.write(value.`changeSats`, buf)
        FfiConverterULong.write(value.`wrapSats`, buf)
        FfiConverterString.write(value.`psbtHex`, buf)
        FfiConverterUInt.write(value.`numInputs`, buf)
        FfiConverterUInt.write(value.`pendingInputsUsed`, buf)
        FfiConverterULong.write(value.`pendingInputsSats`, buf)
        FfiConverterString.write(value.`unsignedTxid`, buf)
    }
}
