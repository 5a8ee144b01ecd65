package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.focusGlow
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fractal.FractalSwapForm

// Amount input: the editable amount field and, when a balance is known,
// its balance line.
@Composable
private fun AmountField(
    value: String,
    balanceBase: Long?,
    onValueChange: (String) -> Unit,
) {
    // This is set by onFocusChanged and read by focusGlow.
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(buttonRadius)
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The keyboard type only hints at a decimal keypad, so any text can still reach
        // onValueChange. focusGlow sits before clip so the glow is drawn outside the clipped
        // shape, and padding comes last so it stays inside the background.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            singleLine = true,
            textStyle = TextStyle(
                fontFamily = dalbenoSans,
                fontFeatureSettings = "tnum",
                fontSize = 22.sp,
                color = textPrimary,
            ),
            cursorBrush = SolidColor(frostBright),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier
                .fillMaxWidth()
                .focusGlow(focused, shape)
                .clip(shape)
                .background(glassRaised)
                .onFocusChanged { focused = it.isFocused }
                .padding(horizontal = 14.dp, vertical = 14.dp),
            decorationBox = { inner ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1 lets the input fill the spare width and keeps the unit label at the
                    // end.
                    Box(Modifier.weight(1f)) {
                        // The placeholder "0" shows only while the value is empty. It shares the
                        // box with the input at the same 22.sp size, so the cursor sits over it.
                        if (value.isEmpty()) {
                            Text("0", fontSize = 22.sp, color = textFaded)
                        }
                        inner()
                    }
                    Text(
                        "frFB",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = textMuted,
                    )
                }
            },
        )
        // A null balance means it is unknown, so the line is left out rather than showing zero.
        if (balanceBase != null) {
            Text(
                stringResource(R.string.fractal_balance_frfb_fmt, FractalSwapForm.fbText(balanceBase)),
                fontSize = 12.sp,
                color = textFaded,
            )
        }
    }
}
