/*
 * Serializes a two-transaction bundle record field by field into a byte buffer and back, so it can
 * cross the foreign-function boundary to native code. read, write and allocationSize all walk the
 * same seven fields in the same order: four strings, two unsigned longs and one unsigned byte.
 * Callers size the buffer with allocationSize before calling write, and read expects exactly the
 * layout that write produces.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeCreatePoolTwoTxBundleFfi: FfiConverterRustBuffer<CreatePoolTwoTxBundleFfi> {
    override fun read(buf: ByteBuffer): CreatePoolTwoTxBundleFfi {
        // Kotlin evaluates these arguments in the order written, so moving a line would shift
        // every later field and misread the buffer.
        return CreatePoolTwoTxBundleFfi(
            tx1Hex = FfiConverterString.read(buf),
            tx1Txid = FfiConverterString.read(buf),
            tx2Hex = FfiConverterString.read(buf),
            tx2Txid = FfiConverterString.read(buf),
            tx1FeeSats = FfiConverterULong.read(buf),
            tx2FeeSats = FfiConverterULong.read(buf),
            tx2ProtostoneCount = FfiConverterUByte.read(buf),
        )
    }

    override fun allocationSize(value: CreatePoolTwoTxBundleFfi) = (
            FfiConverterString.allocationSize(value.tx1Hex) +
            FfiConverterString.allocationSize(value.tx1Txid) +
            FfiConverterString.allocationSize(value.tx2Hex) +
            FfiConverterString.allocationSize(value.tx2Txid) +
            FfiConverterULong.allocationSize(value.tx1FeeSats) +
            FfiConverterULong.allocationSize(value.tx2FeeSats) +
            FfiConverterUByte.allocationSize(value.tx2ProtostoneCount)
    )

    override fun write(value: CreatePoolTwoTxBundleFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.tx1Hex, buf)
            FfiConverterString.write(value.tx1Txid, buf)
            FfiConverterString.write(value.tx2Hex, buf)
            FfiConverterString.write(value.tx2Txid, buf)
            FfiConverterULong.write(value.tx1FeeSats, buf)
            FfiConverterULong.write(value.tx2FeeSats, buf)
            FfiConverterUByte.write(value.tx2ProtostoneCount, buf)
    }
}
