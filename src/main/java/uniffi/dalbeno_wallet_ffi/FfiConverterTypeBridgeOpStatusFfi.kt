/*
 * Turns a bridge operation status into bytes for the native side and back: a string stage, a
 * nested operation handled by its own converter, two booleans and an unsigned 64-bit block number,
 * in that same order in read, write and allocationSize.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBridgeOpStatusFfi: FfiConverterRustBuffer<BridgeOpStatusFfi> {
    override fun read(buf: ByteBuffer): BridgeOpStatusFfi {
        // Arguments are read by position, so they must stay in the same order as the writes below
        // or values land in the wrong fields.
        return BridgeOpStatusFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeBridgeOpFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: BridgeOpStatusFfi) = (
            FfiConverterString.allocationSize(value.`stage`) +
            FfiConverterTypeBridgeOpFfi.allocationSize(value.`op`) +
            FfiConverterBoolean.allocationSize(value.`btcConfirmed`) +
            FfiConverterBoolean.allocationSize(value.`evmUnavailable`) +
            FfiConverterULong.allocationSize(value.`latestBlock`)
    )

    override fun write(value: BridgeOpStatusFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`stage`, buf)
            FfiConverterTypeBridgeOpFfi.write(value.`op`, buf)
            FfiConverterBoolean.write(value.`btcConfirmed`, buf)
            FfiConverterBoolean.write(value.`evmUnavailable`, buf)
            FfiConverterULong.write(value.`latestBlock`, buf)
    }
}
