/*
 * Serializes an AlkaneFlow to and from the byte buffer that carries it across the Rust boundary,
 * one field after another in a fixed order: alkane id, optional input index, output vout, amount,
 * then source. The buffer holds no field names, so read, allocationSize and write must all keep
 * that same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneFlow: FfiConverterRustBuffer<AlkaneFlow> {
    override fun read(buf: ByteBuffer): AlkaneFlow {
        return AlkaneFlow(
            FfiConverterString.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: AlkaneFlow) = (
            FfiConverterString.allocationSize(value.`alkaneId`) +
            FfiConverterOptionalUInt.allocationSize(value.`fromInputIdx`) +
            FfiConverterUInt.allocationSize(value.`toOutputVout`) +
            FfiConverterString.allocationSize(value.`amountSubunits`) +
            FfiConverterString.allocationSize(value.`source`)
    )

    override fun write(value: AlkaneFlow, buf: ByteBuffer) {
            FfiConverterString.write(value.`alkaneId`, buf)
            // The optional index writes a presence tag before its value, so a null fromInputIdx is
            // written as the tag alone.
            FfiConverterOptionalUInt.write(value.`fromInputIdx`, buf)
            FfiConverterUInt.write(value.`toOutputVout`, buf)
            FfiConverterString.write(value.`amountSubunits`, buf)
            FfiConverterString.write(value.`source`, buf)
    }
}
