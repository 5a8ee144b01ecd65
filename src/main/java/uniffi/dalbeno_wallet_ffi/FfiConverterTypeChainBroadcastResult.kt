/*
 * Converts a ChainBroadcastResult to and from a ByteBuffer as two txid strings followed by a
 * nullable error. read, allocationSize and write keep the same field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeChainBroadcastResult: FfiConverterRustBuffer<ChainBroadcastResult> {
    override fun read(buf: ByteBuffer): ChainBroadcastResult {
        return ChainBroadcastResult(
            tx1Txid = FfiConverterString.read(buf),
            tx2Txid = FfiConverterString.read(buf),
            error = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: ChainBroadcastResult) = (
            FfiConverterString.allocationSize(value.tx1Txid) +
            FfiConverterString.allocationSize(value.tx2Txid) +
            FfiConverterOptionalString.allocationSize(value.error)
    )

    /**
     * Both txid fields are written whatever error holds. error goes through the optional-string
     * converter because it may be null.
     */
    override fun write(value: ChainBroadcastResult, buf: ByteBuffer) {
        FfiConverterString.write(value.tx1Txid, buf)
        FfiConverterString.write(value.tx2Txid, buf)
        FfiConverterOptionalString.write(value.error, buf)
    }
}
