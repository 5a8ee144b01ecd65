/*
 * Converts a SectionUsdLpRowFfi, the element type of the lps list in SectionUsdInputFfi, to and
 * from RustBuffer bytes as four optional fields in a fixed order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeSectionUsdLpRowFfi: FfiConverterRustBuffer<SectionUsdLpRowFfi> {
    override fun read(buf: ByteBuffer): SectionUsdLpRowFfi {
        // Every field is optional, so each carries a presence marker, and a null is encoded as
        // that marker alone. A row with all four fields null is still valid and round-trips as all
        // nulls.
        return SectionUsdLpRowFfi(
            venue = FfiConverterOptionalString.read(buf),
            token0Id = FfiConverterOptionalString.read(buf),
            token1Id = FfiConverterOptionalString.read(buf),
            valueUsd = FfiConverterOptionalDouble.read(buf),
            )
    }

    override fun allocationSize(value: SectionUsdLpRowFfi) = (
            FfiConverterOptionalString.allocationSize(value.venue) +
            FfiConverterOptionalString.allocationSize(value.token0Id) +
            FfiConverterOptionalString.allocationSize(value.token1Id) +
            FfiConverterOptionalDouble.allocationSize(value.valueUsd)
    )

    override fun write(value: SectionUsdLpRowFfi, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.venue, buf)
        FfiConverterOptionalString.write(value.token0Id, buf)
        FfiConverterOptionalString.write(value.token1Id, buf)
        FfiConverterOptionalDouble.write(value.valueUsd, buf)
    }
}
