/*
 * Lays out a FeeLegFfi as its sell side followed by four strings: amountIn, minDy, netOut and
 * minOut. read, allocationSize and write all walk the fields in this single order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeLegFfi: FfiConverterRustBuffer<FeeLegFfi> {
  /**
   * The amounts are carried as strings, so this converter does no numeric parsing or range checks
   * on them.
   */
  override fun read(buf: ByteBuffer) = FeeLegFfi(
      FfiConverterTypeFeeLegSideFfi.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      )

  override fun allocationSize(value: FeeLegFfi) = (
      FfiConverterTypeFeeLegSideFfi.allocationSize(value.`sell`)
          + FfiConverterString.allocationSize(value.`amountIn`)
          + FfiConverterString.allocationSize(value.`minDy`)
          + FfiConverterString.allocationSize(value.`netOut`)
          + FfiConverterString.allocationSize(value.`minOut`)
  )

  override fun write(value: FeeLegFfi, buf: ByteBuffer) {
      FfiConverterTypeFeeLegSideFfi.write(value.`sell`, buf)
      FfiConverterString.write(value.`amountIn`, buf)
      FfiConverterString.write(value.`minDy`, buf)
      FfiConverterString.write(value.`netOut`, buf)
      FfiConverterString.write(value.`minOut`, buf)
  }
}
