package io.dalbeno.android.wc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.ctaLabel

/**
 * Draws the "Approve" button's content: a [DalbenoSnowflake] spinner plus [Spacer] while
 * [busyState] is true, then the "Approve" [Text] label via [stringResource]/[ctaLabel].
 */
@Composable
fun RowScope.ApproveButtonContent(busyState: MutableState<Boolean>) {
    // The spinner and its 8dp gap are added ahead of the label rather than replacing it, so the
    // Approve text stays visible while busy.
    if (busyState.value) {
        DalbenoSnowflake(size = 24.dp, glow = false)
        Spacer(Modifier.width(8.dp))
    }
    Text(ctaLabel(stringResource(R.string.wc_pair_approve)))
}

// Label of the approve button; shows a spinner while work is in progress.
internal class ApproveButtonContent(private val working: MutableState<Boolean>) {

    /**
     * RowScope receiver so the spinner, gap and label sit side by side in the button's row.
     */
    @Composable
    fun RowScope.Content() {
        // The snowflake and its 8dp gap appear only while working is true; the label always
        // follows.
        if (readWorking(working)) {
            DalbenoSnowflake(size = 20.dp)
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            ctaLabel(stringResource(R.string.wc_sign_approve)),
        )
    }
}
