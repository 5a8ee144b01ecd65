/*
 * Converts OrdinalMove records to and from a buffer as five fields: an id string, txIndex as an
 * unsigned 32-bit integer, an optional unsigned 32-bit vout, a destination string and an ignored
 * flag. All three methods must keep this order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeOrdinalMove: FfiConverterRustBuffer<OrdinalMove> {
    override fun read(buf: ByteBuffer): OrdinalMove {
        return OrdinalMove(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: OrdinalMove) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterUInt.allocationSize(value.`txIndex`) +
            FfiConverterOptionalUInt.allocationSize(value.`vout`) +
            FfiConverterString.allocationSize(value.`destination`) +
            FfiConverterBoolean.allocationSize(value.`ignored`)
    )

    override fun write(value: OrdinalMove, buf: ByteBuffer) {
            FfiConverterString.write(value.`id`, buf)
            FfiConverterUInt.write(value.`txIndex`, buf)
            // vout goes through the optional converter, so a null vout is encoded rather than
            // rejected. allocationSize asks that same converter for its size, so the null and
            // present cases are both counted.
            FfiConverterOptionalUInt.write(value.`vout`, buf)
            FfiConverterString.write(value.`destination`, buf)
            FfiConverterBoolean.write(value.`ignored`, buf)
    }
}
