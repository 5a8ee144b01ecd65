/*
 * Draws a numeric PIN pad in Compose and reports each press through callbacks. It holds no state,
 * so the caller keeps the entered PIN. PayPinKeypad lays out the rows and hands each circular
 * button to PayDigitKey or PayIconKey, which share one 64dp size, shape and colour so that the
 * columns line up. Digit keys pass their number to onDigit, and the backspace key calls
 * onBackspace.
 */
package io.dalbeno.android.pay.onboarding.pinui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised

/**
 * 3x4 numeric PIN keypad: a 3x3 grid of digits 1-9, then a row with 0 and backspace.
 */
@Composable
fun PayPinKeypad(
    onDigit: (Int) -> Unit,
    onBackspace: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        for (row in 0 until 3) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(22.dp),
                verticalAlignment = Alignment.Top,
            ) {
                for (col in 0 until 3) {
                    // Digits run row by row, for example row 1, col 2 gives 1*3+2+1 = 6, so the
                    // rows read 1-3, 4-6 and 7-9.
                    val digit = row * 3 + col + 1
                    // Each pass of the loop captures its own digit value, so every key reports its
                    // own number.
                    PayDigitKey(digit.toString(), onClick = { onDigit(digit) })
                }
            }
        }
        // The Spacer below must stay the same 64dp size as the keys, or 0 and backspace drift out
        // of the columns above.
        Row(
            horizontalArrangement = Arrangement.spacedBy(22.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Empty slot so that 0 lines up under the middle column.
            Spacer(modifier = Modifier.size(64.dp))
            PayDigitKey("0", onClick = { onDigit(0) })
            // Backspace sends no digit; it calls onBackspace with no argument.
            PayIconKey(
                icon = Icons.AutoMirrored.Filled.Backspace,
                onClick = onBackspace,
                contentDescription = "Backspace",
            )
        }
    }
}

@Composable
private fun PayDigitKey(label: String, onClick: () -> Unit) {
    // The 64dp circle sets the grid pitch that the Spacer in PayPinKeypad copies.
    Surface(
        onClick = onClick,
        modifier = Modifier.size(64.dp),
        shape = CircleShape,
        color = glassRaised,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = label,
                color = frostBright,
                fontSize = 26.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * Uses the same size, shape and colour as PayDigitKey so it fills one grid cell.
 */
@Composable
private fun PayIconKey(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    onClick: () -> Unit,
    contentDescription: String,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.size(64.dp),
        shape = CircleShape,
        color = glassRaised,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription gives screen readers a label, since this key shows no text.
            Icon(
                icon,
                contentDescription = contentDescription,
                modifier = Modifier.size(24.dp),
                tint = frostBright,
            )
        }
    }
}
