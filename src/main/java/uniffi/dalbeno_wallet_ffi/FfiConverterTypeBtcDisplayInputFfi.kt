/*
 * Encodes the input for a BTC display value: three optional unsigned 64-bit numbers, a boolean and
 * a plain unsigned 64-bit count, in one fixed order shared by read, write and allocationSize.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcDisplayInputFfi: FfiConverterRustBuffer<BtcDisplayInputFfi> {
    override fun read(buf: ByteBuffer): BtcDisplayInputFfi {
        // The first, third and fourth fields go through the optional converter, so each can come
        // back as null, while freedSats goes through the plain converter and cannot be null.
        return BtcDisplayInputFfi(
            FfiConverterOptionalULong.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * An optional field takes fewer bytes when it is null than when it holds a value, so this
     * total changes with which fields are set.
     */
    override fun allocationSize(value: BtcDisplayInputFfi) = (
            FfiConverterOptionalULong.allocationSize(value.`liveBtcSats`) +
            FfiConverterBoolean.allocationSize(value.`liveLastGood`) +
            FfiConverterOptionalULong.allocationSize(value.`feedAgeMs`) +
            FfiConverterOptionalULong.allocationSize(value.`sheetSpendableSats`) +
            FfiConverterULong.allocationSize(value.`freedSats`)
    )

    override fun write(value: BtcDisplayInputFfi, buf: ByteBuffer) {
            FfiConverterOptionalULong.write(value.`liveBtcSats`, buf)
            FfiConverterBoolean.write(value.`liveLastGood`, buf)
            FfiConverterOptionalULong.write(value.`feedAgeMs`, buf)
            FfiConverterOptionalULong.write(value.`sheetSpendableSats`, buf)
            FfiConverterULong.write(value.`freedSats`, buf)
    }
}
