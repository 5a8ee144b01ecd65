package io.dalbeno.android.addressbook

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.security.MessageDigest

/**
 * Tiny deterministic 5×5 identicon for an address.
 *
 *   1. Hash the address (SHA-256, lowercased to normalise).
 *   2. Read the first five bytes:
 *        - bytes 0–1 → 15 pattern bits, one per cell of the left
 *          three columns
 *        - bytes 2–4 → foreground red, green and blue; the
 *          background is the inverted channels, darkened
 *   3. Rasterise that into a 5×5 grid mirrored horizontally.
 */
@Composable
fun AddressIdenticon(
    address: String,
    size: Dp = 32.dp,
) {
    // Keyed on address, so hashing reruns only when the address changes.
    val params = remember(address) { identiconParams(address) }
    val pattern = params.pattern
    val bg = params.bg
    val fg = params.fg

    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(bg),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(modifier = Modifier.size(size)) {
            val cell = this.size.width / 5f
            for (r in 0 until 5) {
                for (c in 0 until 5) {
                    // Mirror columns: c=3 mirrors c=1, c=4 mirrors c=0.
                    val srcCol = if (c < 3) c else 4 - c
                    // Each row stores three cells, so row 2, column 4 reads srcCol 0 and gives idx
                    // 6.
                    val idx = r * 3 + srcCol
                    if (pattern[idx]) {
                        drawRect(
                            color = fg,
                            topLeft = Offset(c * cell, r * cell),
                            size = Size(cell, cell),
                        )
                    }
                }
            }
        }
    }
}

private fun identiconParams(address: String): IdenticonParams {
    // Lowercasing first gives one icon to addresses that differ only in letter case.
    val bytes = MessageDigest.getInstance("SHA-256")
        .digest(address.lowercase().toByteArray(Charsets.UTF_8))

    // 5×5 with vertical symmetry — only the left 3 columns vary,
    // the right 2 mirror them. 15 cells total = 15 pattern bits.
    // Pull 16 bits from the first two bytes; we only need 15.
    val pattern = BooleanArray(15)
    // Masking with 0xFF reads each byte as 0–255, so bytes 0x12 and 0x34 give word 0x1234.
    val word = ((bytes[0].toInt() and 0xFF) shl 8) or (bytes[1].toInt() and 0xFF)
    for (i in 0 until 15) {
        // Cell i takes bit i counting from the low end, so bit 15 is never used.
        pattern[i] = (word shr i) and 1 == 1
    }

    // Derive a foreground colour from the next three bytes.
    val r = bytes[2].toInt() and 0xFF
    val g = bytes[3].toInt() and 0xFF
    val b = bytes[4].toInt() and 0xFF
    // With r = 200, foreground red is 200/255 ≈ 0.78 and background red is 55/255 × 0.18 ≈ 0.039.
    val fg = Color(
        red = clamp(r),
        green = clamp(g),
        blue = clamp(b),
    )
    // Background = the inverted channels, darkened to 18%.
    val bg = Color(
        red = clamp(255 - r) * 0.18f,
        green = clamp(255 - g) * 0.18f,
        blue = clamp(255 - b) * 0.18f,
    )
    return IdenticonParams(fg = fg, bg = bg, pattern = pattern)
}

/**
 * Maps a 0–255 channel onto Compose's 0f–1f range, for example 51 → 0.2f.
 */
private fun clamp(v: Int): Float = (v.coerceIn(0, 255)) / 255f
