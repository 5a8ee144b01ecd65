/*
 * Converts a ChainedAddLiquidityResult to and from a ByteBuffer as two txid strings, then the two
 * fees as unsigned longs, then a nullable error. The three methods list the fields in one order. A
 * new field must go at the same place in read, allocationSize and write, or every later field is
 * read from the wrong offset.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeChainedAddLiquidityResult: FfiConverterRustBuffer<ChainedAddLiquidityResult> {
    override fun read(buf: ByteBuffer): ChainedAddLiquidityResult {
        return ChainedAddLiquidityResult(
            wrapTxid = FfiConverterString.read(buf),
            lpTxid = FfiConverterString.read(buf),
            feeSatsTx1 = FfiConverterULong.read(buf),
            feeSatsTx2 = FfiConverterULong.read(buf),
            error = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: ChainedAddLiquidityResult) = (
            FfiConverterString.allocationSize(value.wrapTxid) +
            FfiConverterString.allocationSize(value.lpTxid) +
            FfiConverterULong.allocationSize(value.feeSatsTx1) +
            FfiConverterULong.allocationSize(value.feeSatsTx2) +
            FfiConverterOptionalString.allocationSize(value.error)
    )

    override fun write(value: ChainedAddLiquidityResult, buf: ByteBuffer) {
        FfiConverterString.write(value.wrapTxid, buf)
        FfiConverterString.write(value.lpTxid, buf)
        FfiConverterULong.write(value.feeSatsTx1, buf)
        FfiConverterULong.write(value.feeSatsTx2, buf)
        FfiConverterOptionalString.write(value.error, buf)
    }
}
