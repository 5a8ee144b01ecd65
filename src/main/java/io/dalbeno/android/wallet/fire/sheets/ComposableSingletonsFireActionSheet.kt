package io.dalbeno.android.wallet.fire.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import io.dalbeno.android.ui.textPrimary

// Shared composable lambdas used by FireActionSheet.
object ComposableSingletonsFireActionSheetKt {

    // Back arrow icon of the sheet's top bar.
    internal var backArrowIcon: @Composable () -> Unit = composableLambdaInstance(-88694922, false, @Composable {
        // contentDescription gives accessibility services a spoken label for the icon.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = textPrimary
        )
    }) as @Composable () -> Unit

    /**
     * Created once and held in this object, so each recomposition reuses this lambda instance. The
     * RowScope receiver goes unused.
     */
    internal var closeLabel: @Composable RowScope.() -> Unit = composableLambdaInstance(1111895814, false, @Composable { _: RowScope ->
        Text("Close")
    }) as @Composable RowScope.() -> Unit

    internal var retryLabel: @Composable RowScope.() -> Unit = composableLambdaInstance(-1546972271, false, @Composable { _: RowScope ->
        Text("Retry")
    }) as @Composable RowScope.() -> Unit

    /**
     * Same label as closeLabel, but a separate instance under its own key, so the two are not the
     * same object.
     */
    internal var closeLabelAlt: @Composable RowScope.() -> Unit = composableLambdaInstance(-1635382927, false, @Composable { _: RowScope ->
        Text("Close")
    }) as @Composable RowScope.() -> Unit
}
