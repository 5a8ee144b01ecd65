/*
 * Encodes a pegin route to and from the native byte layout as fifteen values in one sequence.
 * These are a chain id, three strings, two unsigned bytes, a destination string, three optional
 * strings, a preferred-bridge string, three booleans and a native symbol string. read consumes
 * them from the buffer's current position, write appends them, and allocationSize totals their
 * sizes, so all three must keep the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginRouteFfi: FfiConverterRustBuffer<PeginRouteFfi> {
    override fun read(buf: ByteBuffer): PeginRouteFfi {
        // The three adjacent booleans are easy to misplace because they share one converter and so
        // one encoding. Swapping fastLane and gasless here would still decode without error but
        // would quietly exchange their values.
        return PeginRouteFfi(
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PeginRouteFfi) = (
            FfiConverterULong.allocationSize(value.chainId) +
            FfiConverterString.allocationSize(value.chain) +
            FfiConverterString.allocationSize(value.symbol) +
            FfiConverterString.allocationSize(value.token) +
            FfiConverterUByte.allocationSize(value.decimals) +
            FfiConverterUByte.allocationSize(value.assetId) +
            FfiConverterString.allocationSize(value.destinationToken) +
            FfiConverterOptionalString.allocationSize(value.stargatePool) +
            FfiConverterOptionalString.allocationSize(value.forwarder) +
            FfiConverterOptionalString.allocationSize(value.cctpForwarder) +
            FfiConverterString.allocationSize(value.preferredBridge) +
            FfiConverterBoolean.allocationSize(value.fastLane) +
            FfiConverterBoolean.allocationSize(value.gasless) +
            FfiConverterBoolean.allocationSize(value.direct) +
            FfiConverterString.allocationSize(value.nativeSymbol)
    )

    override fun write(value: PeginRouteFfi, buf: ByteBuffer) {
        // chainId is a ULong, so any unsigned 64-bit chain id up to 2^64 - 1 passes through
        // unchanged.
        FfiConverterULong.write(value.chainId, buf)
        FfiConverterString.write(value.chain, buf)
        FfiConverterString.write(value.symbol, buf)
        FfiConverterString.write(value.token, buf)
        // decimals and assetId are UByte, limited to 0 to 255, and they sit side by side. A swap
        // between them also decodes without any error.
        FfiConverterUByte.write(value.decimals, buf)
        FfiConverterUByte.write(value.assetId, buf)
        FfiConverterString.write(value.destinationToken, buf)
        // stargatePool, forwarder and cctpForwarder are nullable strings, and each may be absent
        // regardless of whether the others are set.
        FfiConverterOptionalString.write(value.stargatePool, buf)
        FfiConverterOptionalString.write(value.forwarder, buf)
        FfiConverterOptionalString.write(value.cctpForwarder, buf)
        FfiConverterString.write(value.preferredBridge, buf)
        FfiConverterBoolean.write(value.fastLane, buf)
        FfiConverterBoolean.write(value.gasless, buf)
        FfiConverterBoolean.write(value.direct, buf)
        FfiConverterString.write(value.nativeSymbol, buf)
    }
}
