/*
 * Converts a ChainedRemoveLiquidityToBtcResult to and from a ByteBuffer as burnTxid, unwrapTxid,
 * the two fees, then a nullable error. Its layout matches ChainedAddLiquidityResult type for type,
 * so the bytes alone cannot tell the two apart, and the caller must choose the right converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeChainedRemoveLiquidityToBtcResult: FfiConverterRustBuffer<ChainedRemoveLiquidityToBtcResult> {
    override fun read(buf: ByteBuffer): ChainedRemoveLiquidityToBtcResult {
        return ChainedRemoveLiquidityToBtcResult(
            burnTxid = FfiConverterString.read(buf),
            unwrapTxid = FfiConverterString.read(buf),
            feeSatsTx1 = FfiConverterULong.read(buf),
            feeSatsTx2 = FfiConverterULong.read(buf),
            error = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: ChainedRemoveLiquidityToBtcResult) = (
            FfiConverterString.allocationSize(value.burnTxid) +
            FfiConverterString.allocationSize(value.unwrapTxid) +
            FfiConverterULong.allocationSize(value.feeSatsTx1) +
            FfiConverterULong.allocationSize(value.feeSatsTx2) +
            FfiConverterOptionalString.allocationSize(value.error)
    )

    override fun write(value: ChainedRemoveLiquidityToBtcResult, buf: ByteBuffer) {
        FfiConverterString.write(value.burnTxid, buf)
        FfiConverterString.write(value.unwrapTxid, buf)
        // Both fees are unsigned longs written back to back. This order must match the order in
        // read, or feeSatsTx1 and feeSatsTx2 come back swapped.
        FfiConverterULong.write(value.feeSatsTx1, buf)
        FfiConverterULong.write(value.feeSatsTx2, buf)
        FfiConverterOptionalString.write(value.error, buf)
    }
}
