/*
 * Moves an AlkaneSourceFfi record across the UniFFI boundary as a flat sequence of thirteen
 * fields. allocationSize reports how many bytes write will need, write appends each field in turn,
 * and read pulls them back in the same sequence to call the constructor. The byte stream carries
 * no field names or tags, so adding, dropping or reordering a field means changing all three
 * methods together.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeAlkaneSourceFfi : FfiConverterRustBuffer<AlkaneSourceFfi> {
    override fun read(buf: ByteBuffer): AlkaneSourceFfi {
        // The thirteen reads are positional, so swapping two adjacent String reads would still
        // compile but would silently exchange their values.
        return AlkaneSourceFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * This must cover every byte that write produces for these same fields, or writing would
     * overrun the buffer.
     */
    override fun allocationSize(value: AlkaneSourceFfi): ULong =
        FfiConverterBoolean.allocationSize(value.found) +
            FfiConverterBoolean.allocationSize(value.verified) +
            FfiConverterString.allocationSize(value.verdict) +
            FfiConverterDouble.allocationSize(value.matchPct) +
            FfiConverterString.allocationSize(value.origin) +
            FfiConverterString.allocationSize(value.repo) +
            FfiConverterString.allocationSize(value.owner) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterString.allocationSize(value.commit) +
            FfiConverterString.allocationSize(value.subdir) +
            FfiConverterString.allocationSize(value.`package`) +
            FfiConverterString.allocationSize(value.entrypoint) +
            FfiConverterUInt.allocationSize(value.fileCount)

    override fun write(value: AlkaneSourceFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.found, buf)
        FfiConverterBoolean.write(value.verified, buf)
        FfiConverterString.write(value.verdict, buf)
        FfiConverterDouble.write(value.matchPct, buf)
        FfiConverterString.write(value.origin, buf)
        FfiConverterString.write(value.repo, buf)
        FfiConverterString.write(value.owner, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterString.write(value.commit, buf)
        FfiConverterString.write(value.subdir, buf)
        // The backticks are needed because package is a Kotlin keyword.
        FfiConverterString.write(value.`package`, buf)
        FfiConverterString.write(value.entrypoint, buf)
        FfiConverterUInt.write(value.fileCount, buf)
    }
}
