/*
 * Serializes a ChainedSwapPreparation, two transactions with their hex, txids and fees, into a
 * byte buffer and reads it back. The three methods share one field order: both hex strings, then
 * both txids, then the tx1 and tx2 fees.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeChainedSwapPreparation: FfiConverterRustBuffer<ChainedSwapPreparation> {
    override fun read(buf: ByteBuffer): ChainedSwapPreparation {
        // Four strings come first, then two unsigned longs; swapping two reads of the same type
        // would decode without error but pair values with the wrong fields.
        return ChainedSwapPreparation(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            )
    }

    override fun allocationSize(value: ChainedSwapPreparation) = (
            FfiConverterString.allocationSize(value.`tx1Hex`) +
            FfiConverterString.allocationSize(value.`tx2Hex`) +
            FfiConverterString.allocationSize(value.`tx1Txid`) +
            FfiConverterString.allocationSize(value.`tx2Txid`) +
            FfiConverterULong.allocationSize(value.`feeSatsTx1`) +
            FfiConverterULong.allocationSize(value.`feeSatsTx2`)
    )

    override fun write(value: ChainedSwapPreparation, buf: ByteBuffer) {
            FfiConverterString.write(value.`tx1Hex`, buf)
            FfiConverterString.write(value.`tx2Hex`, buf)
            FfiConverterString.write(value.`tx1Txid`, buf)
            FfiConverterString.write(value.`tx2Txid`, buf)
            FfiConverterULong.write(value.`feeSatsTx1`, buf)
            FfiConverterULong.write(value.`feeSatsTx2`, buf)
    }
}
