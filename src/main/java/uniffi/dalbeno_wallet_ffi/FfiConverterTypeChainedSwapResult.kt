/*
 * Encodes a ChainedSwapResult as wrap txid, swap txid, two fees and an optional error, and decodes
 * it in that same order. Read takes values positionally from the buffer, so read and write must
 * keep matching sequences.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeChainedSwapResult: FfiConverterRustBuffer<ChainedSwapResult> {
    override fun read(buf: ByteBuffer): ChainedSwapResult {
        return ChainedSwapResult(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalString.read(buf),
            )
    }

    /**
     * Sums each field's size through the same converters write uses, so it must cover exactly the
     * fields write emits.
     */
    override fun allocationSize(value: ChainedSwapResult) = (
            FfiConverterString.allocationSize(value.`wrapTxid`) +
            FfiConverterString.allocationSize(value.`swapTxid`) +
            FfiConverterULong.allocationSize(value.`feeSatsTx1`) +
            FfiConverterULong.allocationSize(value.`feeSatsTx2`) +
            FfiConverterOptionalString.allocationSize(value.`error`)
    )

    /**
     * The error is written last, after both fees, matching its last place in read.
     */
    override fun write(value: ChainedSwapResult, buf: ByteBuffer) {
            FfiConverterString.write(value.`wrapTxid`, buf)
            FfiConverterString.write(value.`swapTxid`, buf)
            FfiConverterULong.write(value.`feeSatsTx1`, buf)
            FfiConverterULong.write(value.`feeSatsTx2`, buf)
            FfiConverterOptionalString.write(value.`error`, buf)
    }
}
