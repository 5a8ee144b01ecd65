/*
 * Serializes a FirePreparation into a byte buffer and back by chaining the per-field converters:
 * three strings, then a UInt, then three ULongs. read, write and allocationSize all walk the
 * fields in the same order. read hands its results to the constructor positionally, so a change to
 * any one of the three must be repeated in the others.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFirePreparation: FfiConverterRustBuffer<FirePreparation> {
    override fun read(buf: ByteBuffer): FirePreparation {
        // The three ULong reads fill feeSats, changeSats and vsizeVb in that order. Because they
        // share a type, swapping them would still compile but would mix up the amounts.
        return FirePreparation(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: FirePreparation) = (
            FfiConverterString.allocationSize(value.`txHex`) +
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterString.allocationSize(value.`psbtHex`) +
            FfiConverterUInt.allocationSize(value.`numInputs`) +
            FfiConverterULong.allocationSize(value.`feeSats`) +
            FfiConverterULong.allocationSize(value.`changeSats`) +
            FfiConverterULong.allocationSize(value.`vsizeVb`)
    )

    override fun write(value: FirePreparation, buf: ByteBuffer) {
        FfiConverterString.write(value.`txHex`, buf)
        FfiConverterString.write(value.`txid`, buf)
        FfiConverterString.write(value.`psbtHex`, buf)
        FfiConverterUInt.write(value.`numInputs`, buf)
        FfiConverterULong.write(value.`feeSats`, buf)
        FfiConverterULong.write(value.`changeSats`, buf)
        FfiConverterULong.write(value.`vsizeVb`, buf)
    }
}
