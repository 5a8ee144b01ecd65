/*
 * Composable callable that renders a quoted write's fee, input and output counts, change and any
 * alkane change as labelled rows in a rounded glass card.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.glass

/** Shows the fee, input/output counts and change of a quoted write. */
internal class WriteQuoteSummary(private val stage: WriteStage) { @Composable operator fun invoke() {
    // Throws ClassCastException if the stage is not Quoted, so compose this only in the quoted
    // state.
    val quoted = stage as WriteStage.Quoted
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        WriteQuoteRow("Fee", "${quoted.quote.feeSats} sats")
        WriteQuoteRow("Inputs / Outputs", "${quoted.quote.numInputs} / ${quoted.quote.numOutputs}")
        WriteQuoteRow("Change", "${quoted.quote.changeSats} sats")
        // The alkane-change row is left out when the list is empty; otherwise entries are joined
        // with commas, so two entries render as "a, b".
        if (quoted.quote.alkaneChange.isNotEmpty()) {
            WriteQuoteRow(
                "Alkane change",
                quoted.quote.alkaneChange.joinToString(", "),
            )
        }
    }
}
}
