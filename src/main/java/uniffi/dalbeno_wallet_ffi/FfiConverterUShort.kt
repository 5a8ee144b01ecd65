/*
 * Converts unsigned 16-bit values to and from the signed Short used across the foreign boundary,
 * either directly or as two bytes in a ByteBuffer.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterUShort: FfiConverter<UShort, Short> {
    /**
     * The same 16 bits are reinterpreted, so Short -1 lifts to 65535 and lower maps it back.
     */
    override @OptIn(kotlin.ExperimentalUnsignedTypes::class) fun lift(value: Short): UShort {
        return value.toUShort()
    }

    override @OptIn(kotlin.ExperimentalUnsignedTypes::class) fun read(buf: ByteBuffer): UShort {
        return lift(buf.getShort())
    }

    override @OptIn(kotlin.ExperimentalUnsignedTypes::class) fun lower(value: UShort): Short {
        return value.toShort()
    }

    override @OptIn(kotlin.ExperimentalUnsignedTypes::class) fun allocationSize(value: UShort): ULong = 2UL

    /**
     * Advances the buffer position by the 2 bytes allocationSize reports, matching what read
     * consumes.
     */
    override @OptIn(kotlin.ExperimentalUnsignedTypes::class) fun write(value: UShort, buf: ByteBuffer) {
        buf.putShort(value.toShort())
    }
}
