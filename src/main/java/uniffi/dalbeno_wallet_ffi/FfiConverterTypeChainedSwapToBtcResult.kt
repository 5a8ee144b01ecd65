/*
 * Moves a ChainedSwapToBtcResult across a byte buffer as swap txid, unwrap txid, the tx1 and tx2
 * fees and an optional error. Its field types line up with the ChainedSwapResult converter, but
 * here the first two strings carry the swap and unwrap txids, in that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeChainedSwapToBtcResult: FfiConverterRustBuffer<ChainedSwapToBtcResult> {
    override fun read(buf: ByteBuffer): ChainedSwapToBtcResult {
        return ChainedSwapToBtcResult(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalString.read(buf),
            )
    }

    /**
     * The total is the five fields' sizes from the same converters write calls, so it matches what
     * write puts in the buffer.
     */
    override fun allocationSize(value: ChainedSwapToBtcResult) = (
            FfiConverterString.allocationSize(value.`swapTxid`) +
            FfiConverterString.allocationSize(value.`unwrapTxid`) +
            FfiConverterULong.allocationSize(value.`feeSatsTx1`) +
            FfiConverterULong.allocationSize(value.`feeSatsTx2`) +
            FfiConverterOptionalString.allocationSize(value.`error`)
    )

    override fun write(value: ChainedSwapToBtcResult, buf: ByteBuffer) {
            FfiConverterString.write(value.`swapTxid`, buf)
            FfiConverterString.write(value.`unwrapTxid`, buf)
            FfiConverterULong.write(value.`feeSatsTx1`, buf)
            FfiConverterULong.write(value.`feeSatsTx2`, buf)
            FfiConverterOptionalString.write(value.`error`, buf)
    }
}
