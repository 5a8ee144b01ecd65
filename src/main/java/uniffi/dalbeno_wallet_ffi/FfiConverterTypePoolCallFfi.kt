/*
 * Moves a PoolCallFfi across the Rust buffer boundary as fourteen fields in a fixed order: a
 * PoolKindFfi, two strings, a Boolean, ten strings, then a UInt. All three methods walk this same
 * sequence. read rebuilds the object from positional arguments, allocationSize totals each field's
 * encoded size, and write appends the fields one after another.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypePoolCallFfi: FfiConverterRustBuffer<PoolCallFfi> {
    /**
     * The buffer stores no field names or tags, so these reads must follow write's order exactly.
     * Adding, removing or swapping a line here but not in write shifts every later field and
     * misreads the buffer.
     */
    override fun read(buf: ByteBuffer): PoolCallFfi {
        return PoolCallFfi(
            FfiConverterTypePoolKindFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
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
     * This must cover exactly the fields that write emits. A total smaller than what write
     * produces would overrun a buffer sized from it.
     */
    override fun allocationSize(value: PoolCallFfi): ULong
            = (
            FfiConverterTypePoolKindFfi.allocationSize(value.`kind`) +
            FfiConverterString.allocationSize(value.`tokenA`) +
            FfiConverterString.allocationSize(value.`tokenB`) +
            FfiConverterBoolean.allocationSize(value.`aIsBtc`) +
            FfiConverterString.allocationSize(value.`symA`) +
            FfiConverterString.allocationSize(value.`symB`) +
            FfiConverterString.allocationSize(value.`amountARaw`) +
            FfiConverterString.allocationSize(value.`amountBRaw`) +
            FfiConverterString.allocationSize(value.`minARaw`) +
            FfiConverterString.allocationSize(value.`minBRaw`) +
            FfiConverterString.allocationSize(value.`lpRaw`) +
            FfiConverterString.allocationSize(value.`estLpRaw`) +
            FfiConverterString.allocationSize(value.`poolId`) +
            FfiConverterUInt.allocationSize(value.`slippageBps`)
    )

    override fun write(value: PoolCallFfi, buf: ByteBuffer) {
        FfiConverterTypePoolKindFfi.write(value.`kind`, buf)
        FfiConverterString.write(value.`tokenA`, buf)
        FfiConverterString.write(value.`tokenB`, buf)
        // The only Boolean sits between the string groups, and it is the fourth argument read
        // passes. Both positions must stay aligned.
        FfiConverterBoolean.write(value.`aIsBtc`, buf)
        FfiConverterString.write(value.`symA`, buf)
        FfiConverterString.write(value.`symB`, buf)
        FfiConverterString.write(value.`amountARaw`, buf)
        FfiConverterString.write(value.`amountBRaw`, buf)
        FfiConverterString.write(value.`minARaw`, buf)
        FfiConverterString.write(value.`minBRaw`, buf)
        FfiConverterString.write(value.`lpRaw`, buf)
        FfiConverterString.write(value.`estLpRaw`, buf)
        FfiConverterString.write(value.`poolId`, buf)
        FfiConverterUInt.write(value.`slippageBps`, buf)
    }
}
