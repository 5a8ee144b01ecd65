/*
 * Moves a PeginSourceDepositFfi record between Kotlin and a Rust buffer, one field at a time. read
 * rebuilds the record from fourteen values, allocationSize adds up their encoded sizes so a buffer
 * can be sized before writing, and write emits the same fields. All three must walk the fields in
 * one identical order, and that order must match the Rust side. Otherwise bytes would be read into
 * the wrong fields.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginSourceDepositFfi : FfiConverterRustBuffer<PeginSourceDepositFfi> {
    override fun read(buf: ByteBuffer): PeginSourceDepositFfi {
        // Arguments are taken by position, so this list must follow both the constructor's
        // parameter order and write's order. Swapping two adjacent strings would still decode, but
        // it would quietly exchange their values.
        return PeginSourceDepositFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * This total sizes the buffer before write fills it. In the usual UniFFI encoding a string
     * costs a 4-byte length plus its UTF-8 bytes, so a 42-character ASCII address adds 46 bytes.
     */
    override fun allocationSize(value: PeginSourceDepositFfi) = (
            FfiConverterString.allocationSize(value.address) +
            FfiConverterString.allocationSize(value.factory) +
            FfiConverterString.allocationSize(value.token) +
            FfiConverterUByte.allocationSize(value.decimals) +
            FfiConverterString.allocationSize(value.sendAmount) +
            FfiConverterString.allocationSize(value.sendAmountDisplay) +
            FfiConverterString.allocationSize(value.floor) +
            FfiConverterUShort.allocationSize(value.takeBps) +
            FfiConverterUShort.allocationSize(value.marginBps) +
            FfiConverterUShort.allocationSize(value.overFloorBps) +
            FfiConverterBoolean.allocationSize(value.floorExactIsSweepable) +
            FfiConverterString.allocationSize(value.previewSweepCalldata) +
            FfiConverterString.allocationSize(value.balanceOfCalldata) +
            FfiConverterOptionalString.allocationSize(value.refundCalldata)
    )

    override fun write(value: PeginSourceDepositFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.address, buf)
        FfiConverterString.write(value.factory, buf)
        FfiConverterString.write(value.token, buf)
        FfiConverterUByte.write(value.decimals, buf)
        // The amounts and floor are carried as strings, so this layer places no numeric range on
        // them.
        FfiConverterString.write(value.sendAmount, buf)
        FfiConverterString.write(value.sendAmountDisplay, buf)
        FfiConverterString.write(value.floor, buf)
        FfiConverterUShort.write(value.takeBps, buf)
        FfiConverterUShort.write(value.marginBps, buf)
        FfiConverterUShort.write(value.overFloorBps, buf)
        FfiConverterBoolean.write(value.floorExactIsSweepable, buf)
        FfiConverterString.write(value.previewSweepCalldata, buf)
        FfiConverterString.write(value.balanceOfCalldata, buf)
        // refundCalldata is the only optional field, so an absent value still writes a presence
        // marker rather than nothing.
        FfiConverterOptionalString.write(value.refundCalldata, buf)
    }
}
