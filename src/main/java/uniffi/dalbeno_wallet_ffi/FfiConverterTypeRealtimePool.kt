/*
 * Turns a pool record into bytes and back. The record holds seven strings and then one unsigned
 * 32-bit fee value, all in a fixed order with no field tags. Read, allocationSize and write must
 * list the fields in the same order. Reordering any one of them breaks every field that follows
 * it.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeRealtimePool: FfiConverterRustBuffer<RealtimePool> {
    /**
     * The constructor gets its arguments by position. If two string fields were swapped here, they
     * would decode without error into the wrong properties.
     */
    override fun read(buf: ByteBuffer): RealtimePool {
        return RealtimePool(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * Only the fee field has a fixed size (4 bytes). The seven string sizes depend on their
     * contents.
     */
    override fun allocationSize(value: RealtimePool) = (
            FfiConverterString.allocationSize(value.poolId) +
            FfiConverterString.allocationSize(value.tokenA) +
            FfiConverterString.allocationSize(value.tokenB) +
            FfiConverterString.allocationSize(value.symbolA) +
            FfiConverterString.allocationSize(value.symbolB) +
            FfiConverterString.allocationSize(value.reserveA) +
            FfiConverterString.allocationSize(value.reserveB) +
            FfiConverterUInt.allocationSize(value.totalFeePer1000)
    )

    /**
     * The reserves are written as strings, so their values cross the buffer as text and are not
     * checked as numbers here.
     */
    override fun write(value: RealtimePool, buf: ByteBuffer) {
            FfiConverterString.write(value.poolId, buf)
            FfiConverterString.write(value.tokenA, buf)
            FfiConverterString.write(value.tokenB, buf)
            FfiConverterString.write(value.symbolA, buf)
            FfiConverterString.write(value.symbolB, buf)
            FfiConverterString.write(value.reserveA, buf)
            FfiConverterString.write(value.reserveB, buf)
            FfiConverterUInt.write(value.totalFeePer1000, buf)
    }
}
