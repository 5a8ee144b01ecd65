/*
 * Moves a SimulatedOutput record across the Rust boundary as a flat byte sequence. read rebuilds
 * it field by field from a buffer, allocationSize reserves room for it, and write emits it. All
 * three walk the same five fields in the same order, so reordering one without the others makes
 * every later field decode from the wrong offset.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeSimulatedOutput: FfiConverterRustBuffer<SimulatedOutput> {
    override fun read(buf: ByteBuffer): SimulatedOutput {
        return SimulatedOutput(
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: SimulatedOutput): ULong {
        return (
            FfiConverterUInt.allocationSize(value.`vout`) +
            FfiConverterULong.allocationSize(value.`valueSats`) +
            FfiConverterString.allocationSize(value.`address`) +
            FfiConverterString.allocationSize(value.`scriptType`) +
            FfiConverterString.allocationSize(value.`opReturnHex`)
        )
    }

    override fun write(value: SimulatedOutput, buf: ByteBuffer) {
        FfiConverterUInt.write(value.`vout`, buf)
        FfiConverterULong.write(value.`valueSats`, buf)
        FfiConverterString.write(value.`address`, buf)
        FfiConverterString.write(value.`scriptType`, buf)
        FfiConverterString.write(value.`opReturnHex`, buf)
    }
}
