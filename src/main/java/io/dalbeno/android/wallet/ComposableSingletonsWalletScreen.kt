package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Cached composable lambdas used by WalletScreen.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$WalletScreenKt` {
  /**
   * Each entry wraps a shared INSTANCE once, so every use reuses the same lambda object instead of
   * allocating one per composition. The integer identifies this lambda's group to the Composer.
   * False marks it as not tracking captured values, so it has none to update.
   */
  internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1337241710, false, `ComposableSingletons$WalletScreenKt$1`.INSTANCE)
      as Function3<RowScope, Composer, Int, Unit>

  /**
   * Field order does not follow the INSTANCE suffixes: lambda_2 wraps $8 and lambda_10 wraps $2,
   * so check the referenced class rather than counting.
   */
  internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1477746254, false, `ComposableSingletons$WalletScreenKt$8`.INSTANCE)
      as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_3: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-550991501, false, `ComposableSingletons$WalletScreenKt$9`.INSTANCE)
      as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_4: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-1121680214, false, `ComposableSingletons$WalletScreenKt$10`.INSTANCE)
      as Function3<RowScope, Composer, Int, Unit>

  /**
   * Function2 entries take no RowScope receiver, only the Composer and the changed-flags Int.
   */
  internal val lambda_5: Function2<Composer, Int, Unit> =
    composableLambdaInstance(876662324, false, `ComposableSingletons$WalletScreenKt$11`.INSTANCE)
      as Function2<Composer, Int, Unit>

  internal val lambda_6: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-5953356, false, `ComposableSingletons$WalletScreenKt$12`.INSTANCE)
      as Function2<Composer, Int, Unit>

  internal val lambda_7: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(535629105, false, `ComposableSingletons$WalletScreenKt$13`.INSTANCE)
      as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_8: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-2000913389, false, `ComposableSingletons$WalletScreenKt$14`.INSTANCE)
      as Function2<Composer, Int, Unit>

  internal val lambda_9: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-1828499308, false, `ComposableSingletons$WalletScreenKt$15`.INSTANCE)
      as Function2<Composer, Int, Unit>

  internal val lambda_10: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-342553797, false, `ComposableSingletons$WalletScreenKt$2`.INSTANCE)
      as Function2<Composer, Int, Unit>

  internal val lambda_11: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1726775373, false, `ComposableSingletons$WalletScreenKt$3`.INSTANCE)
      as Function2<Composer, Int, Unit>

  internal val lambda_12: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1492237316, false, `ComposableSingletons$WalletScreenKt$4`.INSTANCE)
      as Function2<Composer, Int, Unit>

  internal val lambda_13: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(-576071991, false, `ComposableSingletons$WalletScreenKt$5`.INSTANCE)
      as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_14: Function2<Composer, Int, Unit> =
    composableLambdaInstance(-1004839631, false, `ComposableSingletons$WalletScreenKt$6`.INSTANCE)
      as Function2<Composer, Int, Unit>

  internal val lambda_15: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(1147657433, false, `ComposableSingletons$WalletScreenKt$7`.INSTANCE)
      as Function3<RowScope, Composer, Int, Unit>
}
