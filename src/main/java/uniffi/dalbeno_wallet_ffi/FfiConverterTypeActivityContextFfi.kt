/*
 * Converts the activity context record, made of two string sequences and four optional strings, to
 * and from a byte buffer. Each method handles the six fields in one fixed order, from addresses
 * first to fireStakingIds last. Reordering the fields in one method but not the others would
 * misread every field after the change.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityContextFfi: FfiConverterRustBuffer<ActivityContextFfi> {
    override fun read(buf: ByteBuffer): ActivityContextFfi {
        return ActivityContextFfi(
            addresses = FfiConverterSequenceString.read(buf),
            oylFactoryId = FfiConverterOptionalString.read(buf),
            sfammFactoryId = FfiConverterOptionalString.read(buf),
            frbtcId = FfiConverterOptionalString.read(buf),
            network = FfiConverterOptionalString.read(buf),
            fireStakingIds = FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * The total is expected to equal the number of bytes that write puts out, because the buffer
     * is sized from it before writing.
     */
    override fun allocationSize(value: ActivityContextFfi): ULong = (
            FfiConverterSequenceString.allocationSize(value.addresses) +
            FfiConverterOptionalString.allocationSize(value.oylFactoryId) +
            FfiConverterOptionalString.allocationSize(value.sfammFactoryId) +
            FfiConverterOptionalString.allocationSize(value.frbtcId) +
            FfiConverterOptionalString.allocationSize(value.network) +
            FfiConverterSequenceString.allocationSize(value.fireStakingIds)
    )

    /**
     * The field order here mirrors read exactly, so a value written here reads back unchanged.
     */
    override fun write(value: ActivityContextFfi, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.addresses, buf)
        FfiConverterOptionalString.write(value.oylFactoryId, buf)
        FfiConverterOptionalString.write(value.sfammFactoryId, buf)
        FfiConverterOptionalString.write(value.frbtcId, buf)
        FfiConverterOptionalString.write(value.network, buf)
        FfiConverterSequenceString.write(value.fireStakingIds, buf)
    }
}
