/*
 * Serializes AlkanePoolFfi as eight fields in fixed order, poolId, tokenA, tokenB, reserveA,
 * reserveB, feePer1000, tvlUsd, volume24hUsd, with read, allocationSize and write walking that
 * same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkanePoolFfi: FfiConverterRustBuffer<AlkanePoolFfi> {
    override fun read(buf: ByteBuffer): AlkanePoolFfi {
        // Seven of the eight fields are strings, so a misordered string read still parses without
        // error; only the lone UInt position keeps feePer1000 aligned.
        return AlkanePoolFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: AlkanePoolFfi) = (
            FfiConverterString.allocationSize(value.`poolId`) +
            FfiConverterString.allocationSize(value.`tokenA`) +
            FfiConverterString.allocationSize(value.`tokenB`) +
            FfiConverterString.allocationSize(value.`reserveA`) +
            FfiConverterString.allocationSize(value.`reserveB`) +
            FfiConverterUInt.allocationSize(value.`feePer1000`) +
            FfiConverterString.allocationSize(value.`tvlUsd`) +
            FfiConverterString.allocationSize(value.`volume24hUsd`)
    )

    override fun write(value: AlkanePoolFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`poolId`, buf)
        FfiConverterString.write(value.`tokenA`, buf)
        FfiConverterString.write(value.`tokenB`, buf)
        // Reserves and the USD figures travel as strings rather than numbers, so this converter
        // does no numeric conversion or range checking on them.
        FfiConverterString.write(value.`reserveA`, buf)
        FfiConverterString.write(value.`reserveB`, buf)
        FfiConverterUInt.write(value.`feePer1000`, buf)
        FfiConverterString.write(value.`tvlUsd`, buf)
        FfiConverterString.write(value.`volume24hUsd`, buf)
    }
}
