/*
 * Encodes and decodes a SpeedupQuote, a ten-field record mixing strings with 64-bit and 32-bit
 * unsigned numbers. read, allocationSize and write each list the fields in the same order. That
 * order is the wire format, so it has to match the Rust side as well as the constructor's
 * parameter order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeSpeedupQuote: FfiConverterRustBuffer<SpeedupQuote> {
    override fun read(buf: ByteBuffer): SpeedupQuote {
        // Neighbouring fields share types (two Strings, two ULongs, two UInts, two ULongs, two
        // Strings), so a swapped pair would still compile and silently decode into the wrong
        // fields, for example originalFeeSats and newFeeSats.
        return SpeedupQuote(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The fixed-width fields account for 2×8 + 2×4 + 2×8 = 40 bytes; the four strings add their
     * own variable sizes on top.
     */
    override fun allocationSize(value: SpeedupQuote): ULong {
        return (
            FfiConverterString.allocationSize(value.`strategy`) +
            FfiConverterString.allocationSize(value.`originalTxid`) +
            FfiConverterULong.allocationSize(value.`originalFeeSats`) +
            FfiConverterULong.allocationSize(value.`newFeeSats`) +
            FfiConverterUInt.allocationSize(value.`originalVsize`) +
            FfiConverterUInt.allocationSize(value.`newVsizeEstimate`) +
            FfiConverterULong.allocationSize(value.`newChangeSats`) +
            FfiConverterULong.allocationSize(value.`deltaValueSats`) +
            FfiConverterString.allocationSize(value.`psbtHex`) +
            FfiConverterString.allocationSize(value.`unsignedTxid`)
        )
    }

    override fun write(value: SpeedupQuote, buf: ByteBuffer) {
        FfiConverterString.write(value.`strategy`, buf)
        FfiConverterString.write(value.`originalTxid`, buf)
        FfiConverterULong.write(value.`originalFeeSats`, buf)
        FfiConverterULong.write(value.`newFeeSats`, buf)
        FfiConverterUInt.write(value.`originalVsize`, buf)
        FfiConverterUInt.write(value.`newVsizeEstimate`, buf)
        FfiConverterULong.write(value.`newChangeSats`, buf)
        FfiConverterULong.write(value.`deltaValueSats`, buf)
        FfiConverterString.write(value.`psbtHex`, buf)
        FfiConverterString.write(value.`unsignedTxid`, buf)
    }
}
