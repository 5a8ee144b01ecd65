/*
 * Encodes AssetLossCountsFfi as five unsigned ints in a row, with no tags or lengths between them.
 * All the fields share one type, so read assigns them by position alone: the first value becomes
 * inscriptionsBurn and the fifth becomes runesMayLeave.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossCountsFfi: FfiConverterRustBuffer<AssetLossCountsFfi> {
    override fun read(buf: ByteBuffer): AssetLossCountsFfi {
        return AssetLossCountsFfi(
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * The size is the five unsigned int widths added together, and it does not depend on the
     * counts stored.
     */
    override fun allocationSize(value: AssetLossCountsFfi) = (
            FfiConverterUInt.allocationSize(value.`inscriptionsBurn`) +
            FfiConverterUInt.allocationSize(value.`brc20NoPopup`) +
            FfiConverterUInt.allocationSize(value.`coinsUnread`) +
            FfiConverterUInt.allocationSize(value.`runesStay`) +
            FfiConverterUInt.allocationSize(value.`runesMayLeave`)
    )

    override fun write(value: AssetLossCountsFfi, buf: ByteBuffer) {
            FfiConverterUInt.write(value.`inscriptionsBurn`, buf)
            FfiConverterUInt.write(value.`brc20NoPopup`, buf)
            FfiConverterUInt.write(value.`coinsUnread`, buf)
            FfiConverterUInt.write(value.`runesStay`, buf)
            FfiConverterUInt.write(value.`runesMayLeave`, buf)
    }
}
