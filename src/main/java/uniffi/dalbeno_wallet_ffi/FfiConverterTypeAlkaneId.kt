/*
 * Encodes an AlkaneId as its block number, a UInt, followed by its tx number, a ULong. read,
 * allocationSize and write all use that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Alkane identifier: block:tx
 */

public object FfiConverterTypeAlkaneId: FfiConverterRustBuffer<AlkaneId> {
    override fun read(buf: ByteBuffer): AlkaneId {
        return AlkaneId(
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * With UniFFI's 4-byte UInt and 8-byte ULong, this always comes to 12 bytes.
     */
    override fun allocationSize(value: AlkaneId) = (
            FfiConverterUInt.allocationSize(value.`block`) +
            FfiConverterULong.allocationSize(value.`tx`)
    )

    override fun write(value: AlkaneId, buf: ByteBuffer) {
            FfiConverterUInt.write(value.`block`, buf)
            FfiConverterULong.write(value.`tx`, buf)
    }
}
