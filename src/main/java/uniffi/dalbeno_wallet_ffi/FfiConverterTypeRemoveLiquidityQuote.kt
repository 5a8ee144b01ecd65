/*
 * Moves a RemoveLiquidityQuote between its RustBuffer byte form and a Kotlin object. write emits
 * the six fields in the same order that read consumes them. allocationSize sums their encoded
 * sizes so the buffer can be sized beforehand.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeRemoveLiquidityQuote: FfiConverterRustBuffer<RemoveLiquidityQuote> {
    override fun read(buf: ByteBuffer): RemoveLiquidityQuote {
        return RemoveLiquidityQuote(
            feeSats = FfiConverterULong.read(buf),
            changeSats = FfiConverterULong.read(buf),
            burnLp = FfiConverterString.read(buf),
            psbtHex = FfiConverterString.read(buf),
            numInputs = FfiConverterUInt.read(buf),
            unsignedTxid = FfiConverterString.read(buf),
            )
    }

    /**
     * The two ULong fields and numInputs contribute a fixed 8 + 8 + 4 = 20 bytes. The three
     * strings add length-dependent sizes on top.
     */
    override fun allocationSize(value: RemoveLiquidityQuote) = (
            FfiConverterULong.allocationSize(value.feeSats) +
            FfiConverterULong.allocationSize(value.changeSats) +
            FfiConverterString.allocationSize(value.burnLp) +
            FfiConverterString.allocationSize(value.psbtHex) +
            FfiConverterUInt.allocationSize(value.numInputs) +
            FfiConverterString.allocationSize(value.unsignedTxid)
    )

    override fun write(value: RemoveLiquidityQuote, buf: ByteBuffer) {
        FfiConverterULong.write(value.feeSats, buf)
        FfiConverterULong.write(value.changeSats, buf)
        FfiConverterString.write(value.burnLp, buf)
        FfiConverterString.write(value.psbtHex, buf)
        FfiConverterUInt.write(value.numInputs, buf)
        FfiConverterString.write(value.unsignedTxid, buf)
    }
}
