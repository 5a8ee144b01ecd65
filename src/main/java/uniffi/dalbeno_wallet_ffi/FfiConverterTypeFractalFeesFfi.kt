/*
 * Packs the three fee rates of a FractalFeesFfi as doubles in slow, avg, fast order and reads them
 * back in that same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalFeesFfi: FfiConverterRustBuffer<FractalFeesFfi> {
  override fun read(buf: ByteBuffer): FractalFeesFfi {
    return FractalFeesFfi(
      FfiConverterDouble.read(buf),
      FfiConverterDouble.read(buf),
      FfiConverterDouble.read(buf),
      )
  }

  /**
   * Each double takes a fixed eight bytes, so this comes to 24 for any value.
   */
  override fun allocationSize(value: FractalFeesFfi) = (
      FfiConverterDouble.allocationSize(value.`slow`) +
      FfiConverterDouble.allocationSize(value.`avg`) +
      FfiConverterDouble.allocationSize(value.`fast`)
  )

  override fun write(value: FractalFeesFfi, buf: ByteBuffer) {
      FfiConverterDouble.write(value.`slow`, buf)
      FfiConverterDouble.write(value.`avg`, buf)
      FfiConverterDouble.write(value.`fast`, buf)
  }
}
