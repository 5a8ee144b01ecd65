/*
 * Turns an UnwrapQuote into bytes and back by passing each of its six fields, in one fixed order,
 * to the converter for that field's type. Nothing in the bytes names a field, so read,
 * allocationSize and write must keep the same order, and read needs the constructor's parameters
 * in that order too.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeUnwrapQuote: FfiConverterRustBuffer<UnwrapQuote> {
    override fun read(buf: ByteBuffer): UnwrapQuote {
        return UnwrapQuote(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Total bytes write will use, summed field by field.
     */
    override fun allocationSize(value: UnwrapQuote) = (
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`changeSats`) +
            FfiConverterString.allocationSize(value.`burnAmount`) +
            FfiConverterString.allocationSize(value.`psbtHex`) +
            FfiConverterUInt.allocationSize(value.`numInputs`) +
            FfiConverterString.allocationSize(value.`unsignedTxid`)
    )

    override fun write(value: UnwrapQuote, buf: ByteBuffer) {
        FfiConverterULong.write(value.`feeSats`, buf)
        FfiConverterULong.write(value.`changeSats`, buf)
        FfiConverterString.write(value.`burnAmount`, buf)
        FfiConverterString.write(value.`psbtHex`, buf)
        FfiConverterUInt.write(value.`numInputs`, buf)
        FfiConverterString.write(value.`unsignedTxid`, buf)
    }
}
