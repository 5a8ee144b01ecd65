/*
 * Carries an AmmQuote across the byte buffer as three strings, a hop list, a float slippage and a
 * path-id list, in that fixed order for read, size and write alike. The amount out and the rate
 * travel as strings, so no numeric parsing or rounding happens in this converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAmmQuote: FfiConverterRustBuffer<AmmQuote> {
    override fun read(buf: ByteBuffer): AmmQuote {
        // Arguments are positional: swapping two string reads would silently put, for example, the
        // rate into amountOut, since all three are strings.
        return AmmQuote(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterFloat.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: AmmQuote): ULong = (
            FfiConverterString.allocationSize(value.`amountOut`) +
            FfiConverterString.allocationSize(value.`rate`) +
            FfiConverterString.allocationSize(value.`source`) +
            FfiConverterSequenceString.allocationSize(value.`hops`) +
            FfiConverterFloat.allocationSize(value.`slippagePct`) +
            FfiConverterSequenceString.allocationSize(value.`pathIds`)
    )

    override fun write(value: AmmQuote, buf: ByteBuffer) {
            FfiConverterString.write(value.`amountOut`, buf)
            FfiConverterString.write(value.`rate`, buf)
            FfiConverterString.write(value.`source`, buf)
            FfiConverterSequenceString.write(value.`hops`, buf)
            FfiConverterFloat.write(value.`slippagePct`, buf)
            FfiConverterSequenceString.write(value.`pathIds`, buf)
    }
}
