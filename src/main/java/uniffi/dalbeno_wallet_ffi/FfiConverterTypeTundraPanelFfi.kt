/*
 * Encodes and decodes TundraPanelFfi, the largest record here, through a byte buffer. The required
 * primary and secondary fields come first, then an optional blocker, six optional strings and
 * three optional nested records. read rebuilds the record from fields in order, allocationSize
 * sums each field's encoded size so the buffer can be sized in advance, and write emits the fields
 * in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraPanelFfi: FfiConverterRustBuffer<TundraPanelFfi> {
    /**
     * The constructor arguments are positional, so this sequence must match both the record's
     * parameter order and the order that write uses.
     */
    override fun read(buf: ByteBuffer): TundraPanelFfi {
        return TundraPanelFfi(
            FfiConverterTypeTundraPrimaryFfi.read(buf),
            FfiConverterTypeTundraSecondaryFfi.read(buf),
            FfiConverterOptionalTypeTundraBlockerFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeTundraDrawRangeFfi.read(buf),
            FfiConverterOptionalTypeTundraHealthFfi.read(buf),
            FfiConverterOptionalTypeTundraRepayFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraPanelFfi): ULong = (
            FfiConverterTypeTundraPrimaryFfi.allocationSize(value.`primary`)
            + FfiConverterTypeTundraSecondaryFfi.allocationSize(value.`secondary`)
            + FfiConverterOptionalTypeTundraBlockerFfi.allocationSize(value.`marketBlocker`)
            + FfiConverterOptionalString.allocationSize(value.`supplyMax`)
            + FfiConverterOptionalString.allocationSize(value.`withdrawMax`)
            + FfiConverterOptionalString.allocationSize(value.`drawMax`)
            + FfiConverterOptionalString.allocationSize(value.`collateralMax`)
            + FfiConverterOptionalString.allocationSize(value.`repayAll`)
            + FfiConverterOptionalString.allocationSize(value.`withdrawShares`)
            + FfiConverterOptionalTypeTundraDrawRangeFfi.allocationSize(value.`drawRange`)
            + FfiConverterOptionalTypeTundraHealthFfi.allocationSize(value.`healthAfter`)
            + FfiConverterOptionalTypeTundraRepayFfi.allocationSize(value.`repay`)
    )

    override fun write(value: TundraPanelFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraPrimaryFfi.write(value.`primary`, buf)
        FfiConverterTypeTundraSecondaryFfi.write(value.`secondary`, buf)
        FfiConverterOptionalTypeTundraBlockerFfi.write(value.`marketBlocker`, buf)
        // The six optional strings from supplyMax through withdrawShares share one converter, so
        // two swapped calls would still decode cleanly but put the values in the wrong fields.
        FfiConverterOptionalString.write(value.`supplyMax`, buf)
        FfiConverterOptionalString.write(value.`withdrawMax`, buf)
        FfiConverterOptionalString.write(value.`drawMax`, buf)
        FfiConverterOptionalString.write(value.`collateralMax`, buf)
        FfiConverterOptionalString.write(value.`repayAll`, buf)
        FfiConverterOptionalString.write(value.`withdrawShares`, buf)
        // The nested optional records come last, and each is sized and written by its own
        // converter.
        FfiConverterOptionalTypeTundraDrawRangeFfi.write(value.`drawRange`, buf)
        FfiConverterOptionalTypeTundraHealthFfi.write(value.`healthAfter`, buf)
        FfiConverterOptionalTypeTundraRepayFfi.write(value.`repay`, buf)
    }
}
