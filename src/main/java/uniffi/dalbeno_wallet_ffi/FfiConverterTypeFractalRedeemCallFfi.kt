/*
 * Converts a FractalRedeemCallFfi record to and from a flat byte buffer. It visits the record's
 * seven fields in one fixed order: target, opcode, paramsCsv, inputToken, inputAmount,
 * destinationSpk, cellpackHex. read rebuilds the record, allocationSize sums each field's encoded
 * size, and write emits the fields. All three must keep that same sequence, since nothing in the
 * buffer labels a field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalRedeemCallFfi : FfiConverterRustBuffer<FractalRedeemCallFfi> {
    override fun read(buf: ByteBuffer): FractalRedeemCallFfi {
        // Constructor arguments are positional, so each read fills whichever parameter sits at
        // that place. The two AlkaneId reads must stay first and fourth to match target and
        // inputToken.
        return FractalRedeemCallFfi(
            FfiConverterTypeAlkaneId.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeAlkaneId.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: FractalRedeemCallFfi) = (
            FfiConverterTypeAlkaneId.allocationSize(value.`target`) +
                    FfiConverterString.allocationSize(value.`opcode`) +
                    FfiConverterString.allocationSize(value.`paramsCsv`) +
                    FfiConverterTypeAlkaneId.allocationSize(value.`inputToken`) +
                    FfiConverterString.allocationSize(value.`inputAmount`) +
                    FfiConverterString.allocationSize(value.`destinationSpk`) +
                    FfiConverterString.allocationSize(value.`cellpackHex`)
            )

    override fun write(value: FractalRedeemCallFfi, buf: ByteBuffer) {
        FfiConverterTypeAlkaneId.write(value.`target`, buf)
        FfiConverterString.write(value.`opcode`, buf)
        FfiConverterString.write(value.`paramsCsv`, buf)
        FfiConverterTypeAlkaneId.write(value.`inputToken`, buf)
        FfiConverterString.write(value.`inputAmount`, buf)
        FfiConverterString.write(value.`destinationSpk`, buf)
        FfiConverterString.write(value.`cellpackHex`, buf)
    }
}
