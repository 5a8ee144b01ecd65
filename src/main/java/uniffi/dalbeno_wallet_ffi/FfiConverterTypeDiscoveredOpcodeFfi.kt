/*
 * Converts DiscoveredOpcodeFfi records to and from a buffer as seven fields: an unsigned long, a
 * string, three booleans, a string and a boolean. write emits them in declaration order, and
 * allocationSize adds up their sizes so the buffer can be sized before writing. read takes them
 * back in that same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Reads and writes DiscoveredOpcodeFfi records field by field.
 */


public object FfiConverterTypeDiscoveredOpcodeFfi: FfiConverterRustBuffer<DiscoveredOpcodeFfi> {
    override fun read(buf: ByteBuffer): DiscoveredOpcodeFfi {
        // Five of the seven values are booleans, so only their position tells them apart, and
        // these reads must follow the write sequence below exactly.
        return DiscoveredOpcodeFfi(
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: DiscoveredOpcodeFfi) = (
            FfiConverterULong.allocationSize(value.`opcode`) +
            FfiConverterString.allocationSize(value.`classification`) +
            FfiConverterBoolean.allocationSize(value.`fromMeta`) +
            FfiConverterBoolean.allocationSize(value.`readOnly`) +
            FfiConverterBoolean.allocationSize(value.`stateDependent`) +
            FfiConverterString.allocationSize(value.`staticResultHex`) +
            FfiConverterBoolean.allocationSize(value.`staticResultValid`)
    )

    override fun write(value: DiscoveredOpcodeFfi, buf: ByteBuffer) {
            FfiConverterULong.write(value.`opcode`, buf)
            FfiConverterString.write(value.`classification`, buf)
            FfiConverterBoolean.write(value.`fromMeta`, buf)
            FfiConverterBoolean.write(value.`readOnly`, buf)
            FfiConverterBoolean.write(value.`stateDependent`, buf)
            FfiConverterString.write(value.`staticResultHex`, buf)
            FfiConverterBoolean.write(value.`staticResultValid`, buf)
    }
}
