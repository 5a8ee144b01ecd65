/*
 * Converts a ChainedSingleTxPreparation to and from a byte buffer as two strings and an unsigned
 * long, with read, allocationSize and write all walking txHex, txTxid and feeSats in that one
 * order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeChainedSingleTxPreparation: FfiConverterRustBuffer<ChainedSingleTxPreparation> {
    override fun read(buf: ByteBuffer): ChainedSingleTxPreparation {
        // Arguments are positional, so they must stay in the order write emits them.
        return ChainedSingleTxPreparation(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            )
    }

    override fun allocationSize(value: ChainedSingleTxPreparation) = (
            FfiConverterString.allocationSize(value.`txHex`) +
            FfiConverterString.allocationSize(value.`txTxid`) +
            FfiConverterULong.allocationSize(value.`feeSats`)
    )

    override fun write(value: ChainedSingleTxPreparation, buf: ByteBuffer) {
            FfiConverterString.write(value.`txHex`, buf)
            FfiConverterString.write(value.`txTxid`, buf)
            FfiConverterULong.write(value.`feeSats`, buf)
    }
}
