/*
 * Moves an AlkaneExecuteQuote, made of an input count, two satoshi amounts and two strings, across
 * a ByteBuffer in one fixed order that read, write and allocationSize all share.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeAlkaneExecuteQuote: FfiConverterRustBuffer<AlkaneExecuteQuote> {
    override fun read(buf: ByteBuffer): AlkaneExecuteQuote {
        // The values are passed by position, so the two ULongs must stay in the same order as
        // feeSats and changeSats in write.
        return AlkaneExecuteQuote(
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            )
    }

    /**
     * This is the sum of the five field sizes, taken from the same converters that write uses, so
     * the size stays consistent with what is written.
     */
    override fun allocationSize(value: AlkaneExecuteQuote) = (
            FfiConverterUInt.allocationSize(value.`numInputs`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`changeSats`) +
            FfiConverterString.allocationSize(value.`psbtHex`) +
            FfiConverterString.allocationSize(value.`unsignedTxid`)
    )

    override fun write(value: AlkaneExecuteQuote, buf: ByteBuffer) {
        FfiConverterUInt.write(value.`numInputs`, buf)
        FfiConverterULong.write(value.`feeSats`, buf)
        FfiConverterULong.write(value.`changeSats`, buf)
        // psbtHex and unsignedTxid go as strings, so their text is passed unchanged rather than
        // decoded from hex here.
        FfiConverterString.write(value.`psbtHex`, buf)
        FfiConverterString.write(value.`unsignedTxid`, buf)
    }
}
