/*
 * Converts a PoolProbeRequestFfi to and from a ByteBuffer as three strings in a fixed order:
 * alkaneA, alkaneB, then cacheKey.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolProbeRequestFfi: FfiConverterRustBuffer<PoolProbeRequestFfi> {
  override fun read(buf: ByteBuffer): PoolProbeRequestFfi {
    return PoolProbeRequestFfi(
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      )
  }

  override fun allocationSize(value: PoolProbeRequestFfi) = (
      FfiConverterString.allocationSize(value.`alkaneA`) +
      FfiConverterString.allocationSize(value.`alkaneB`) +
      FfiConverterString.allocationSize(value.`cacheKey`)      )

  /**
   * The order here must match read's constructor arguments, or alkaneA and alkaneB swap silently
   * because all three fields have the same type.
   */
  override fun write(value: PoolProbeRequestFfi, buf: ByteBuffer) {
      FfiConverterString.write(value.`alkaneA`, buf)
      FfiConverterString.write(value.`alkaneB`, buf)
      FfiConverterString.write(value.`cacheKey`, buf)
  }
}
