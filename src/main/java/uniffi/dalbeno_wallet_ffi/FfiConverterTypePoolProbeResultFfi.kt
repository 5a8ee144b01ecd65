/*
 * Serialises a PoolProbeResultFfi as its cacheKey string followed by its PoolProbeFfi result.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolProbeResultFfi: FfiConverterRustBuffer<PoolProbeResultFfi> {
  override fun read(buf: ByteBuffer): PoolProbeResultFfi {
    return PoolProbeResultFfi(
      FfiConverterString.read(buf),
      FfiConverterTypePoolProbeFfi.read(buf),
      )
  }

  /**
   * The result always adds 4 bytes, so only the cacheKey length varies the total size.
   */
  override fun allocationSize(value: PoolProbeResultFfi) = (
      FfiConverterString.allocationSize(value.`cacheKey`) +
      FfiConverterTypePoolProbeFfi.allocationSize(value.`result`)      )

  override fun write(value: PoolProbeResultFfi, buf: ByteBuffer) {
      FfiConverterString.write(value.`cacheKey`, buf)
      FfiConverterTypePoolProbeFfi.write(value.`result`, buf)
  }
}
