/*
 * Serializes AlkaneBytecodeFfi as ten fields in a fixed order: three strings, a ULong length, the
 * wat string, three Boolean flags, then two ULong totals. The read, allocationSize and write
 * methods share this order. The read depends on it most, because the three Booleans, and likewise
 * the two trailing ULongs, cannot be told apart by type.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeAlkaneBytecodeFfi : FfiConverterRustBuffer<AlkaneBytecodeFfi> {
    /**
     * The constructor arguments are positional. The three Boolean reads go to watReady,
     * watTruncated and bytecodeHexTruncated, and the last two ULongs go to watTotalChars, then
     * bytecodeHexTotalChars, in write's order. Swapping either group would still decode but would
     * mislabel the values.
     */
    override fun read(buf: ByteBuffer): AlkaneBytecodeFfi {
        return AlkaneBytecodeFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * This sums the same ten converters that write calls, so the buffer it sizes is exactly
     * filled.
     */
    override fun allocationSize(value: AlkaneBytecodeFfi) = (
            FfiConverterString.allocationSize(value.`resolvedId`) +
            FfiConverterString.allocationSize(value.`bytecodeHex`) +
            FfiConverterString.allocationSize(value.`codehash`) +
            FfiConverterULong.allocationSize(value.`length`) +
            FfiConverterString.allocationSize(value.`wat`) +
            FfiConverterBoolean.allocationSize(value.`watReady`) +
            FfiConverterBoolean.allocationSize(value.`watTruncated`) +
            FfiConverterBoolean.allocationSize(value.`bytecodeHexTruncated`) +
            FfiConverterULong.allocationSize(value.`watTotalChars`) +
            FfiConverterULong.allocationSize(value.`bytecodeHexTotalChars`)
    )

    override fun write(value: AlkaneBytecodeFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`resolvedId`, buf)
        FfiConverterString.write(value.`bytecodeHex`, buf)
        FfiConverterString.write(value.`codehash`, buf)
        FfiConverterULong.write(value.`length`, buf)
        FfiConverterString.write(value.`wat`, buf)
        FfiConverterBoolean.write(value.`watReady`, buf)
        FfiConverterBoolean.write(value.`watTruncated`, buf)
        FfiConverterBoolean.write(value.`bytecodeHexTruncated`, buf)
        FfiConverterULong.write(value.`watTotalChars`, buf)
        FfiConverterULong.write(value.`bytecodeHexTotalChars`, buf)
    }
}
