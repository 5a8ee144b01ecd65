/*
 * Encodes and decodes a FractalRedeemEstimateFfi as five ULong amounts, burnSats through dustSats,
 * followed by the absorbed flag and an optional absorbedReason. allocationSize and write visit
 * those seven fields in the same order that read consumes them.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalRedeemEstimateFfi : FfiConverterRustBuffer<FractalRedeemEstimateFfi> {
    override fun read(buf: ByteBuffer): FractalRedeemEstimateFfi {
        // Swapping two ULong reads would still decode without error but put amounts into the wrong
        // fields, because all five share one converter and the buffer carries no names.
        return FractalRedeemEstimateFfi(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeFractalAbsorbedReasonFfi.read(buf),
        )
    }

    override fun allocationSize(value: FractalRedeemEstimateFfi) = (
            FfiConverterULong.allocationSize(value.`burnSats`) +
                    FfiConverterULong.allocationSize(value.`redeemFeeSats`) +
                    FfiConverterULong.allocationSize(value.`payFeeSats`) +
                    FfiConverterULong.allocationSize(value.`netSats`) +
                    FfiConverterULong.allocationSize(value.`dustSats`) +
                    FfiConverterBoolean.allocationSize(value.`absorbed`) +
                    FfiConverterOptionalTypeFractalAbsorbedReasonFfi.allocationSize(value.`absorbedReason`)
            )

    override fun write(value: FractalRedeemEstimateFfi, buf: ByteBuffer) {
        FfiConverterULong.write(value.`burnSats`, buf)
        FfiConverterULong.write(value.`redeemFeeSats`, buf)
        FfiConverterULong.write(value.`payFeeSats`, buf)
        FfiConverterULong.write(value.`netSats`, buf)
        FfiConverterULong.write(value.`dustSats`, buf)
        FfiConverterBoolean.write(value.`absorbed`, buf)
        // absorbedReason may be null, and the optional converter encodes that case. Nothing here
        // ties its presence to the absorbed flag.
        FfiConverterOptionalTypeFractalAbsorbedReasonFfi.write(value.`absorbedReason`, buf)
    }
}
