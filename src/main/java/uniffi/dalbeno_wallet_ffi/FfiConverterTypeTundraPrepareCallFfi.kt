/*
 * Serializes a prepare call as an action kind, amount and collateral strings, and a fee mode. All
 * three methods use this one order, so a call written on one side is rebuilt field by field on the
 * other.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraPrepareCallFfi: FfiConverterRustBuffer<TundraPrepareCallFfi> {
    override fun read(buf: ByteBuffer): TundraPrepareCallFfi {
        return TundraPrepareCallFfi(
            FfiConverterTypeTundraActionKindFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeTundraFeeModeFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraPrepareCallFfi) = (
            FfiConverterTypeTundraActionKindFfi.allocationSize(value.`action`) +
            FfiConverterString.allocationSize(value.`amount`) +
            FfiConverterString.allocationSize(value.`collateral`) +
            FfiConverterTypeTundraFeeModeFfi.allocationSize(value.`feeMode`)
    )

    override fun write(value: TundraPrepareCallFfi, buf: ByteBuffer) {
            FfiConverterTypeTundraActionKindFfi.write(value.`action`, buf)
            // amount and collateral are both strings, so swapping these two writes would still
            // parse but land each value in the wrong field.
            FfiConverterString.write(value.`amount`, buf)
            FfiConverterString.write(value.`collateral`, buf)
            FfiConverterTypeTundraFeeModeFfi.write(value.`feeMode`, buf)
    }
}
