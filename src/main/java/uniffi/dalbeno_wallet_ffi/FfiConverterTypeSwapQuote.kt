/*
 * Converts a SwapQuote to and from a byte buffer as numInputs (UInt), feeSats and changeSats
 * (ULong), then minAmountOut, psbtHex and unsignedTxid as strings. Each field goes through its own
 * type's converter. All three methods must visit the fields in the same order, since positions
 * alone identify them.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeSwapQuote: FfiConverterRustBuffer<SwapQuote> {
    override fun read(buf: ByteBuffer): SwapQuote {
        // Reads are positional, so their order must match the constructor's parameters and the
        // sequence in write, or values land in the wrong fields.
        return SwapQuote(
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The total is the sum of each field's converter size, so the buffer can be sized before write
     * fills it.
     */
    override fun allocationSize(value: SwapQuote) = (
            FfiConverterUInt.allocationSize(value.numInputs) +
            FfiConverterULong.allocationSize(value.feeSats) +
            FfiConverterULong.allocationSize(value.changeSats) +
            FfiConverterString.allocationSize(value.minAmountOut) +
            FfiConverterString.allocationSize(value.psbtHex) +
            FfiConverterString.allocationSize(value.unsignedTxid)
    )

    override fun write(value: SwapQuote, buf: ByteBuffer) {
            FfiConverterUInt.write(value.numInputs, buf)
            FfiConverterULong.write(value.feeSats, buf)
            FfiConverterULong.write(value.changeSats, buf)
            FfiConverterString.write(value.minAmountOut, buf)
            FfiConverterString.write(value.psbtHex, buf)
            FfiConverterString.write(value.unsignedTxid, buf)
    }
}
