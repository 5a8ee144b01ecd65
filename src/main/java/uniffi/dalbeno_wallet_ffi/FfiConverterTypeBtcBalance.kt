/*
 * Converts a BTC balance to bytes and back as two unsigned 64-bit satoshi counts followed by a
 * list of UTXO records, which a separate sequence converter encodes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcBalance: FfiConverterRustBuffer<BtcBalance> {
    override fun read(buf: ByteBuffer): BtcBalance {
        return BtcBalance(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeBtcUtxo.read(buf),
        )
    }

    override fun allocationSize(value: BtcBalance) = (
            FfiConverterULong.allocationSize(value.`spendableSats`) +
            FfiConverterULong.allocationSize(value.`pendingSats`) +
            FfiConverterSequenceTypeBtcUtxo.allocationSize(value.`utxos`)
    )

    /**
     * The field order here must match read, because the byte stream carries no field names or tags
     * to tell the two counts apart.
     */
    override fun write(value: BtcBalance, buf: ByteBuffer) {
            FfiConverterULong.write(value.`spendableSats`, buf)
            FfiConverterULong.write(value.`pendingSats`, buf)
            FfiConverterSequenceTypeBtcUtxo.write(value.`utxos`, buf)
    }
}
