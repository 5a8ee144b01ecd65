/*
 * Converts an AlkaneHolderFfi between its Kotlin object and its buffer form, which is three
 * strings followed by a UInt rank, in the same order in read, allocationSize and write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneHolderFfi: FfiConverterRustBuffer<AlkaneHolderFfi> {
    override fun read(buf: ByteBuffer): AlkaneHolderFfi {
        return AlkaneHolderFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * The result must equal what write emits. In UniFFI's encoding a string takes a 4-byte length
     * prefix plus its UTF-8 bytes, and a UInt takes 4 bytes.
     */
    override fun allocationSize(value: AlkaneHolderFfi) = (
            FfiConverterString.allocationSize(value.`address`) +
            FfiConverterString.allocationSize(value.`balance`) +
            FfiConverterString.allocationSize(value.`pctSupply`) +
            FfiConverterUInt.allocationSize(value.`rank`)
    )

    override fun write(value: AlkaneHolderFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`address`, buf)
            FfiConverterString.write(value.`balance`, buf)
            FfiConverterString.write(value.`pctSupply`, buf)
            FfiConverterUInt.write(value.`rank`, buf)
    }
}
