/*
 * Converts one emission row, FireEmissionRowFfi, to and from a buffer. It serves as the element
 * converter for an emission record's rows list and itself nests a list of FireEmissionShareFfi
 * entries in parts. The same seven-field order runs through read, allocationSize and write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFireEmissionRowFfi: FfiConverterRustBuffer<FireEmissionRowFfi> {
    override fun read(buf: ByteBuffer): FireEmissionRowFfi {
        return FireEmissionRowFfi(
            pool = FfiConverterString.read(buf),
            sharePct = FfiConverterUInt.read(buf),
            minted = FfiConverterString.read(buf),
            allocation = FfiConverterString.read(buf),
            mintedBps = FfiConverterUInt.read(buf),
            ratePerBlock = FfiConverterString.read(buf),
            parts = FfiConverterSequenceTypeFireEmissionShareFfi.read(buf),
        )
    }

    /**
     * The fixed-width fields are sharePct and mintedBps, 4 bytes each and 8 in total. pool,
     * minted, allocation, ratePerBlock and parts vary with their content.
     */
    override fun allocationSize(value: FireEmissionRowFfi) = (
            FfiConverterString.allocationSize(value.pool) +
            FfiConverterUInt.allocationSize(value.sharePct) +
            FfiConverterString.allocationSize(value.minted) +
            FfiConverterString.allocationSize(value.allocation) +
            FfiConverterUInt.allocationSize(value.mintedBps) +
            FfiConverterString.allocationSize(value.ratePerBlock) +
            FfiConverterSequenceTypeFireEmissionShareFfi.allocationSize(value.parts)
    )

    override fun write(value: FireEmissionRowFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.pool, buf)
        FfiConverterUInt.write(value.sharePct, buf)
        FfiConverterString.write(value.minted, buf)
        FfiConverterString.write(value.allocation, buf)
        FfiConverterUInt.write(value.mintedBps, buf)
        FfiConverterString.write(value.ratePerBlock, buf)
        // parts comes last, so a row's share entries are written after all of its scalar fields
        // and are read back only after them.
        FfiConverterSequenceTypeFireEmissionShareFfi.write(value.parts, buf)
    }
}
