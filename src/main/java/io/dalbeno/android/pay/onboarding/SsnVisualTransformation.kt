package io.dalbeno.android.pay.onboarding

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Formats a raw 9-digit string as 123-45-6789 while the user types.
 * The underlying value stays pure digits — this is display-only.
 */
internal class SsnVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Anything past 9 digits is dropped from the display.
        val digits = text.text.filter { it.isDigit() }.take(9)
        val sb = StringBuilder()
        digits.forEachIndexed { index, c ->
            if (index == 3 || index == 5) sb.append('-')
            sb.append(c)
        }
        val formatted = sb.toString()

        val offsetMapping = object : OffsetMapping {
            // Raw offset 4 maps to 5 and offset 6 maps to 8, skipping each dash already passed.
            override fun originalToTransformed(offset: Int): Int {
                // offset is a caret position in the raw (digits-only) string
                var shift = 0
                if (offset > 3) shift++
                if (offset > 5) shift++
                return (offset + shift).coerceAtMost(formatted.length)
            }

            // A caret after a dash maps to the digit before it: 4 ("123-") becomes 3, and 7
            // ("123-45-") becomes 5.
            override fun transformedToOriginal(offset: Int): Int {
                // offset is a caret position in the formatted string (with dashes)
                var shift = 0
                if (offset > 3) shift--
                if (offset > 6) shift--
                return (offset + shift).coerceAtLeast(0).coerceAtMost(digits.length)
            }
        }
        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
