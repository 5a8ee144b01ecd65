/*
 * Converts the given RustBuffer.ByValue into a BtcusdRemoveLiquidityFfi by delegating to its
 * FfiConverter's lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object Dalbeno_wallet_ffiKt_estimateBtcusdRemoveLiquidity_5: Function1<RustBuffer.ByValue, BtcusdRemoveLiquidityFfi>{ 
    override fun invoke(it: RustBuffer.ByValue): BtcusdRemoveLiquidityFfi {
        return FfiConverterTypeBtcusdRemoveLiquidityFfi.lift(it)
    }
    
}
