/*
 * Serializes FireEmissionFfi, a status record whose rows field is a list of FireEmissionRowFfi
 * passed through a sequence converter. read, allocationSize and write visit the same seven fields
 * in the same order, and that order is the byte layout both sides depend on.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFireEmissionFfi: FfiConverterRustBuffer<FireEmissionFfi> {
    override fun read(buf: ByteBuffer): FireEmissionFfi {
        return FireEmissionFfi(
            status = FfiConverterString.read(buf),
            moved = FfiConverterBoolean.read(buf),
            switchHeight = FfiConverterULong.read(buf),
            movedAmount = FfiConverterString.read(buf),
            rows = FfiConverterSequenceTypeFireEmissionRowFfi.read(buf),
            reason = FfiConverterString.read(buf),
            snapshotHeight = FfiConverterULong.read(buf),
        )
    }

    /**
     * The fixed part is 1 byte for moved plus 8 bytes each for switchHeight and snapshotHeight, 17
     * bytes in all. The three strings and rows add sizes that depend on their contents.
     */
    override fun allocationSize(value: FireEmissionFfi) = (
            FfiConverterString.allocationSize(value.status) +
            FfiConverterBoolean.allocationSize(value.moved) +
            FfiConverterULong.allocationSize(value.switchHeight) +
            FfiConverterString.allocationSize(value.movedAmount) +
            FfiConverterSequenceTypeFireEmissionRowFfi.allocationSize(value.rows) +
            FfiConverterString.allocationSize(value.reason) +
            FfiConverterULong.allocationSize(value.snapshotHeight)
    )

    override fun write(value: FireEmissionFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.status, buf)
        // moved is a Boolean sitting between a string and a ULong. Dropping it on one side only
        // would shift switchHeight and everything after it.
        FfiConverterBoolean.write(value.moved, buf)
        FfiConverterULong.write(value.switchHeight, buf)
        FfiConverterString.write(value.movedAmount, buf)
        FfiConverterSequenceTypeFireEmissionRowFfi.write(value.rows, buf)
        FfiConverterString.write(value.reason, buf)
        FfiConverterULong.write(value.snapshotHeight, buf)
    }
}
