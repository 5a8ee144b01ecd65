/*
 * Converts a ProjectedWalletViewFfi to and from the FFI buffer: four satoshi amounts, a flag and a
 * list of pending items. read, allocationSize and write share one field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeProjectedWalletViewFfi: FfiConverterRustBuffer<ProjectedWalletViewFfi> {
    override fun read(buf: ByteBuffer): ProjectedWalletViewFfi {
        return ProjectedWalletViewFfi(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceTypePendingItemFfi.read(buf),
        )
    }

    override fun allocationSize(value: ProjectedWalletViewFfi) = (
            FfiConverterULong.allocationSize(value.`confirmedBtcSats`) +
            FfiConverterULong.allocationSize(value.`projectedBtcSats`) +
            FfiConverterLong.allocationSize(value.`pendingBtcDeltaSats`) +
            FfiConverterULong.allocationSize(value.`availableBtcSats`) +
            FfiConverterBoolean.allocationSize(value.`viewCold`) +
            FfiConverterSequenceTypePendingItemFfi.allocationSize(value.`items`)
    )

    override fun write(value: ProjectedWalletViewFfi, buf: ByteBuffer) {
        FfiConverterULong.write(value.`confirmedBtcSats`, buf)
        FfiConverterULong.write(value.`projectedBtcSats`, buf)
        FfiConverterLong.write(value.`pendingBtcDeltaSats`, buf)
        FfiConverterULong.write(value.`availableBtcSats`, buf)
        FfiConverterBoolean.write(value.`viewCold`, buf)
        FfiConverterSequenceTypePendingItemFfi.write(value.`items`, buf)
    }
}
