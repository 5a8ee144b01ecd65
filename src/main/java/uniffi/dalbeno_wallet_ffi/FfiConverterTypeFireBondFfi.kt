/*
 * Converts FireBondFfi to and from a buffer as seven fields back to back: bond id and fire amount
 * as strings, start and end times as unsigned ints, then claimed, claimable-now and bond serial as
 * strings. allocationSize adds up each field converter's size for the same seven fields, and read
 * consumes them in the order write produced them, so the three methods share one field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFireBondFfi: FfiConverterRustBuffer<FireBondFfi> {
    override fun read(buf: ByteBuffer): FireBondFfi {
        // Positional arguments: this read sequence must match both write and the FireBondFfi
        // constructor parameters, or values land in the wrong fields.
        return FireBondFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: FireBondFfi) = (
            FfiConverterString.allocationSize(value.`bondId`) +
            FfiConverterString.allocationSize(value.`fireAmount`) +
            FfiConverterUInt.allocationSize(value.`startTime`) +
            FfiConverterUInt.allocationSize(value.`endTime`) +
            FfiConverterString.allocationSize(value.`claimed`) +
            FfiConverterString.allocationSize(value.`claimableNow`) +
            FfiConverterString.allocationSize(value.`bondSerial`)
    )

    override fun write(value: FireBondFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`bondId`, buf)
        FfiConverterString.write(value.`fireAmount`, buf)
        FfiConverterUInt.write(value.`startTime`, buf)
        FfiConverterUInt.write(value.`endTime`, buf)
        FfiConverterString.write(value.`claimed`, buf)
        FfiConverterString.write(value.`claimableNow`, buf)
        FfiConverterString.write(value.`bondSerial`, buf)
    }
}
