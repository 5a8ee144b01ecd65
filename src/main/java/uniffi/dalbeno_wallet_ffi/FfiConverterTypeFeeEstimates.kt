/*
 * Packs FeeEstimates as three Float values in the order fast, normal, slow. read, allocationSize
 * and write all use that order, and the size is the sum of the three Float sizes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeEstimates: FfiConverterRustBuffer<FeeEstimates> {
  /**
   * The arguments are positional, so the first Float read becomes the fast rate.
   */
  override fun read(buf: ByteBuffer) = FeeEstimates(
      FfiConverterFloat.read(buf),
      FfiConverterFloat.read(buf),
      FfiConverterFloat.read(buf),
      )

  override fun allocationSize(value: FeeEstimates) = (
      FfiConverterFloat.allocationSize(value.`fastSatPerVb`)
          + FfiConverterFloat.allocationSize(value.`normalSatPerVb`)
          + FfiConverterFloat.allocationSize(value.`slowSatPerVb`)
  )

  override fun write(value: FeeEstimates, buf: ByteBuffer) {
      FfiConverterFloat.write(value.`fastSatPerVb`, buf)
      FfiConverterFloat.write(value.`normalSatPerVb`, buf)
      FfiConverterFloat.write(value.`slowSatPerVb`, buf)
  }
}
