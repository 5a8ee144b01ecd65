/*
 * Encodes and decodes a TundraSupplyFfi record as five strings placed end to end in one buffer,
 * with read, allocationSize and write all visiting the fields in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraSupplyFfi: FfiConverterRustBuffer<TundraSupplyFfi> {
    override fun read(buf: ByteBuffer): TundraSupplyFfi {
        // Every field is a string, so a read in the wrong order still succeeds but shifts the
        // values, for example putting poolId into marketId; keep this order identical to write.
        return TundraSupplyFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: TundraSupplyFfi) = (
            FfiConverterString.allocationSize(value.`marketId`) +
            FfiConverterString.allocationSize(value.`poolId`) +
            FfiConverterString.allocationSize(value.`loanToken`) +
            FfiConverterString.allocationSize(value.`shares`) +
            FfiConverterString.allocationSize(value.`assets`)
    )

    override fun write(value: TundraSupplyFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`marketId`, buf)
        FfiConverterString.write(value.`poolId`, buf)
        FfiConverterString.write(value.`loanToken`, buf)
        FfiConverterString.write(value.`shares`, buf)
        FfiConverterString.write(value.`assets`, buf)
    }
}
