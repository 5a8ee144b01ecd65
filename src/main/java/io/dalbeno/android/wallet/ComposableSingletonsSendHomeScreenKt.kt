/*
 * Holds the icons and labels of the send home screen as composable lambda values, each reading its
 * string resource only when it is composed. Every icon is tinted frostBright, while labels use
 * frostBright or textMuted. Most lambdas take no receiver; selectWalletIcon takes RowScope so it
 * fits a Row-based content slot, and imageLoadingSpinner matches Coil's image-loading slot. The
 * lambdas share no state, so any one can be passed to a slot of its type, in any order.
 */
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
     * The RowScope receiver lets this be passed straight to a Row-based content slot. It shows the
     * same Apps image as appsIcon but keeps the default size, has no tint and uses the
     * common_select_wallet description.
     */
    internal val selectWalletIcon: @Composable RowScope.() -> Unit = @Composable {
            Icon(imageVector = Icons.Filled.Apps, contentDescription = stringResource(R.string.common_select_wallet))
        }

    /**
     * 18.dp is smaller than the 24.dp Material icon default; appsIcon and scanQrIcon use the same
     * size, so change them together.
     */
    internal val toggleUsdIcon: @Composable () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Filled.SwapVert,
                contentDescription = stringResource(R.string.send_home_toggle_usd_content_desc),
                modifier = Modifier.size(18.dp),
                tint = frostBright,
            )
        }

    /**
     * Same Apps icon as selectWalletIcon but with a different description string.
     */
    internal val appsIcon: @Composable () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Filled.Apps,
                contentDescription = stringResource(R.string.send_home_app_button),
                modifier = Modifier.size(18.dp),
                tint = frostBright
            )
        }

    /**
     * With no size modifier this icon stays at the 24.dp Material default, so it is larger than
     * the 18.dp icons in this object.
     */
    internal val copyAddressIcon: @Composable () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Filled.ContentCopy,
                contentDescription = stringResource(R.string.send_home_copy_address_content_desc),
                tint = frostBright,
            )
        }

    /**
     * Drawn in textMuted, like cancelText and processText. scanQrText and pickFileText use
     * frostBright instead.
     */
    internal val recipientLabel: @Composable () -> Unit = @Composable { Text(stringResource(R.string.send_home_recipient_label), color = textMuted) }

    /**
     * Like copyAddressIcon, this has no size modifier, so it keeps the default icon size.
     */
    internal val pasteIcon: @Composable () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Filled.ContentPaste,
                contentDescription = stringResource(R.string.send_home_paste_content_desc),
                tint = frostBright
            )
        }

    /**
     * scanQrIcon uses this string as its content description, so editing it changes both the
     * visible text and the spoken label.
     */
    internal val scanQrText: @Composable () -> Unit = @Composable { Text(stringResource(R.string.send_scan_qr_cd), color = frostBright) }

    /**
     * The muted colour sets Cancel apart from the frostBright labels.
     */
    internal val cancelText: @Composable () -> Unit = @Composable { Text(stringResource(R.string.common_cancel), color = textMuted) }

    /**
     * The parameter type matches the loading slot of Coil's SubcomposeAsyncImage. The Loading
     * state passed in is ignored, so the spinner is indeterminate and looks the same whatever the
     * load progress.
     */
    internal val imageLoadingSpinner: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = @Composable {
            CircularProgressIndicator(color = frostBright)
        }

    /**
     * The label is drawn in frostBright, matching scanQrText.
     */
    internal val pickFileText: @Composable () -> Unit = @Composable { Text(stringResource(R.string.send_home_pick_file_button), color = frostBright) }

    /**
     * The label is drawn in textMuted rather than frostBright, so it looks like cancelText rather
     * than pickFileText.
     */
    internal val processText: @Composable () -> Unit = @Composable { Text(stringResource(R.string.send_home_process_button), color = textMuted) }

    /**
     * An icon-only lambda, so its content description is the only label it gives to screen
     * readers.
     */
    internal val scanQrIcon: @Composable () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Filled.QrCodeScanner,
                contentDescription = stringResource(R.string.send_scan_qr_cd),
                modifier = Modifier.size(18.dp),
                tint = frostBright,
            )
        }
}
