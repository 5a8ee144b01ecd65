/*
 * Converts a PoolBtcusdRequestFfi to and from its byte layout in a Rust buffer: three strings
 * followed by one UInt. read takes the fields in exactly the order write emits them.
 * allocationSize adds up the same four fields so the buffer can be sized before write fills it.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypePoolBtcusdRequestFfi: FfiConverterRustBuffer<PoolBtcusdRequestFfi> {
    override fun read(buf: ByteBuffer): PoolBtcusdRequestFfi {
        return PoolBtcusdRequestFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: PoolBtcusdRequestFfi): ULong
            = (
            FfiConverterString.allocationSize(value.`key`) +
            FfiConverterString.allocationSize(value.`leaderSym`) +
            FfiConverterString.allocationSize(value.`leaderRaw`) +
            FfiConverterUInt.allocationSize(value.`slippageBps`)
    )

    override fun write(value: PoolBtcusdRequestFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`key`, buf)
        FfiConverterString.write(value.`leaderSym`, buf)
        FfiConverterString.write(value.`leaderRaw`, buf)
        FfiConverterUInt.write(value.`slippageBps`, buf)
    }
}
