/*
 * Encodes an unspent-output record as a String, a UInt, two ULongs and a Boolean, in the same
 * order for reading, sizing and writing.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcUtxo: FfiConverterRustBuffer<BtcUtxo> {
    override fun read(buf: ByteBuffer): BtcUtxo {
        return BtcUtxo(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Only the per-field sizes are summed, with no header, so the record occupies exactly the
     * bytes of its fields laid end to end.
     */
    override fun allocationSize(value: BtcUtxo) = (
            FfiConverterString.allocationSize(value.txid) +
            FfiConverterUInt.allocationSize(value.vout) +
            FfiConverterULong.allocationSize(value.value) +
            FfiConverterULong.allocationSize(value.blockHeight) +
            FfiConverterBoolean.allocationSize(value.confirmed)
    )

    override fun write(value: BtcUtxo, buf: ByteBuffer) {
        FfiConverterString.write(value.txid, buf)
        FfiConverterUInt.write(value.vout, buf)
        FfiConverterULong.write(value.value, buf)
        FfiConverterULong.write(value.blockHeight, buf)
        FfiConverterBoolean.write(value.confirmed, buf)
    }
}
