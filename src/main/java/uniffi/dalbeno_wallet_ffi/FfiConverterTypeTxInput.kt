/*
 * Converts one TxInput (txid, vout, address, script type and value in sats) to and from a
 * RustBuffer. read, allocationSize and write share the same field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTxInput: FfiConverterRustBuffer<TxInput> {
    override fun read(buf: ByteBuffer): TxInput {
        return TxInput(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Only the three strings vary in size; vout and valueSats add a fixed 4 and 8 bytes under
     * uniffi's widths.
     */
    override fun allocationSize(value: TxInput) = (
            FfiConverterString.allocationSize(value.txid) +
            FfiConverterUInt.allocationSize(value.vout) +
            FfiConverterString.allocationSize(value.address) +
            FfiConverterString.allocationSize(value.scriptType) +
            FfiConverterULong.allocationSize(value.valueSats)
    )

    override fun write(value: TxInput, buf: ByteBuffer) {
            FfiConverterString.write(value.txid, buf)
            FfiConverterUInt.write(value.vout, buf)
            FfiConverterString.write(value.address, buf)
            FfiConverterString.write(value.scriptType, buf)
            FfiConverterULong.write(value.valueSats, buf)
    }
}
