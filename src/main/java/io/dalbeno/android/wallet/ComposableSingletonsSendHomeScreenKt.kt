package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import io.dalbeno.android.R
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted

/**
 * Cached composable lambdas used by the send home screen, so that lambdas
 * which capture nothing are created only once.
 */
object ComposableSingletonsSendHomeScreenKt {
    /**
     * Each lambda reads only composition values such as stringResource and shared colours, so one
     * instance serves every call; the RowScope receiver fits a Material 3 button's content slot.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = @Composable {
            Icon(imageVector = Icons.Filled.Apps, contentDescription = stringResource(R.string.common_select_wallet))
        }

    /**
     * 18.dp is smaller than the 24.dp Material icon default; lambda_3 and lambda_12 use the same
     * size, so change them together.
     */
    internal val lambda_2: @Composable () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Filled.SwapVert,
                contentDescription = stringResource(R.string.send_home_toggle_usd_content_desc),
                modifier = Modifier.size(18.dp),
                tint = frostBright,
            )
        }

    /**
     * Same Apps icon as lambda_1 but with a different description string.
     */
    internal val lambda_3: @Composable () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Filled.Apps,
                contentDescription = stringResource(R.string.send_home_app_button),
                modifier = Modifier.size(18.dp),
                tint = frostBright
            )
        }

    internal val lambda_4: @Composable () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Filled.ContentCopy,
                contentDescription = stringResource(R.string.send_home_copy_address_content_desc),
                tint = frostBright,
            )
        }

    internal val lambda_5: @Composable () -> Unit = @Composable { Text(stringResource(R.string.send_home_recipient_label), color = textMuted) }

    internal val lambda_6: @Composable () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Filled.ContentPaste,
                contentDescription = stringResource(R.string.send_home_paste_content_desc),
                tint = frostBright
            )
        }

    /**
     * lambda_12 uses this string as its content description, so editing it changes both the
     * visible text and the spoken label.
     */
    internal val lambda_7: @Composable () -> Unit = @Composable { Text(stringResource(R.string.send_scan_qr_cd), color = frostBright) }

    internal val lambda_8: @Composable () -> Unit = @Composable { Text(stringResource(R.string.common_cancel), color = textMuted) }

    /**
     * Takes the Loading state as its parameter, which fits SubcomposeAsyncImage's loading slot, so
     * it shows only while the image loads.
     */
    internal val lambda_9: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = @Composable {
            CircularProgressIndicator(color = frostBright)
        }

    internal val lambda_10: @Composable () -> Unit = @Composable { Text(stringResource(R.string.send_home_pick_file_button), color = frostBright) }

    internal val lambda_11: @Composable () -> Unit = @Composable { Text(stringResource(R.string.send_home_process_button), color = textMuted) }

    internal val lambda_12: @Composable () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Filled.QrCodeScanner,
                contentDescription = stringResource(R.string.send_scan_qr_cd),
                modifier = Modifier.size(18.dp),
                tint = frostBright,
            )
        }
}
