/*
 * Converts TxEdict, three strings and an output index, to and from a RustBuffer. read,
 * allocationSize and write all use the order block, tx, amount, outputIdx.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTxEdict: FfiConverterRustBuffer<TxEdict> {
    override fun read(buf: ByteBuffer): TxEdict {
        return TxEdict(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: TxEdict) = (
            FfiConverterString.allocationSize(value.block) +
            FfiConverterString.allocationSize(value.tx) +
            FfiConverterString.allocationSize(value.amount) +
            FfiConverterUInt.allocationSize(value.outputIdx)
    )

    override fun write(value: TxEdict, buf: ByteBuffer) {
            FfiConverterString.write(value.block, buf)
            FfiConverterString.write(value.tx, buf)
            // amount crosses the boundary as a string, not a number, so any parsing of it happens
            // outside this converter.
            FfiConverterString.write(value.amount, buf)
            FfiConverterUInt.write(value.outputIdx, buf)
    }
}
