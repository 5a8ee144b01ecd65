/*
 * Turns a completed future's Rust buffer into a BtcusdRemovePreparation by delegating to
 * FfiConverterTypeBtcusdRemovePreparation.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object BtcusdRemoveLiquidityPrepareLift: Lambda<BtcusdRemovePreparation>(1), (RustBuffer.ByValue) -> BtcusdRemovePreparation {
    override fun invoke(it: RustBuffer.ByValue): BtcusdRemovePreparation = FfiConverterTypeBtcusdRemovePreparation.lift(it)
}
