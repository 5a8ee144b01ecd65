/*
 * Serializes a FireActionQuote as four fields in a fixed sequence: input count, fee in sats,
 * change in sats, then the PSBT hex string. read, allocationSize and write must list the fields in
 * that same order, or decoding shifts every field that follows.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFireActionQuote: FfiConverterRustBuffer<FireActionQuote> {
    /**
     * Arguments are positional, so this read order must also match the FireActionQuote
     * constructor's parameter order.
     */
    override fun read(buf: ByteBuffer): FireActionQuote {
        return FireActionQuote(
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: FireActionQuote) = (
            FfiConverterUInt.allocationSize(value.`numInputs`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`changeSats`) +
            FfiConverterString.allocationSize(value.`psbtHex`)
    )

    override fun write(value: FireActionQuote, buf: ByteBuffer) {
        FfiConverterUInt.write(value.`numInputs`, buf)
        FfiConverterULong.write(value.`feeSats`, buf)
        FfiConverterULong.write(value.`changeSats`, buf)
        FfiConverterString.write(value.`psbtHex`, buf)
    }
}
