/*
 * Converts a ValueOutProbeFfi record to and from a RustBuffer byte stream: a boolean, then two
 * strings, in the order recommended, topupStable, balanceWei.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueOutProbeFfi: FfiConverterRustBuffer<ValueOutProbeFfi> {
    override fun read(buf: ByteBuffer): ValueOutProbeFfi {
        // read hands the three decoded values to the constructor by position, so their order must
        // match the order write emits.
        return ValueOutProbeFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The total must cover every byte write emits; a field written but not counted here would
     * leave the buffer too small.
     */
    override fun allocationSize(value: ValueOutProbeFfi) = (
            FfiConverterBoolean.allocationSize(value.recommended) +
            FfiConverterString.allocationSize(value.topupStable) +
            FfiConverterString.allocationSize(value.balanceWei)
    )

    override fun write(value: ValueOutProbeFfi, buf: ByteBuffer) {
            FfiConverterBoolean.write(value.recommended, buf)
            FfiConverterString.write(value.topupStable, buf)
            FfiConverterString.write(value.balanceWei, buf)
    }
}
