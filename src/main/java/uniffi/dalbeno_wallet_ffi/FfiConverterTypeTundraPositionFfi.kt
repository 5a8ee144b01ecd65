/*
 * Serializes a position as five strings, a boolean, three more strings and a health value, in one
 * fixed order shared by read, allocationSize and write. Collateral, borrowShares and debtAssets
 * travel as strings rather than numbers, so this side enforces no numeric range on them. Fields
 * are matched only by position, so swapping two string fields would still decode without error but
 * put values in the wrong properties.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraPositionFfi: FfiConverterRustBuffer<TundraPositionFfi> {
    override fun read(buf: ByteBuffer): TundraPositionFfi {
        return TundraPositionFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeTundraHealthFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraPositionFfi) = (
            FfiConverterString.allocationSize(value.`marketId`) +
            FfiConverterString.allocationSize(value.`poolId`) +
            FfiConverterString.allocationSize(value.`keyHex`) +
            FfiConverterString.allocationSize(value.`collateralToken`) +
            FfiConverterString.allocationSize(value.`loanToken`) +
            FfiConverterBoolean.allocationSize(value.`exists`) +
            FfiConverterString.allocationSize(value.`collateral`) +
            FfiConverterString.allocationSize(value.`borrowShares`) +
            FfiConverterString.allocationSize(value.`debtAssets`) +
            FfiConverterTypeTundraHealthFfi.allocationSize(value.`health`)
    )

    override fun write(value: TundraPositionFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`marketId`, buf)
            FfiConverterString.write(value.`poolId`, buf)
            FfiConverterString.write(value.`keyHex`, buf)
            FfiConverterString.write(value.`collateralToken`, buf)
            FfiConverterString.write(value.`loanToken`, buf)
            // exists is the only non-string before health and is written sixth; read must take it
            // at the same place or every later string is decoded from the wrong offset.
            FfiConverterBoolean.write(value.`exists`, buf)
            FfiConverterString.write(value.`collateral`, buf)
            FfiConverterString.write(value.`borrowShares`, buf)
            FfiConverterString.write(value.`debtAssets`, buf)
            FfiConverterTypeTundraHealthFfi.write(value.`health`, buf)
    }
}
