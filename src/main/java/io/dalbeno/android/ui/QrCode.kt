/*
 * Renders a string as a QR code in Compose. Both public functions choose colours and an error
 * correction level, then hand off to one private renderer. That renderer encodes the data with
 * ZXing and paints each dark cell as a rectangle on a Canvas. The Canvas sits inside a rounded,
 * padded box.
 */
package io.dalbeno.android.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/** Plain QR code on white background */
@Composable
fun QrCode(
    data: String,
    size: Dp = 200.dp,
    modifier: Modifier = Modifier
) {
    QrCodeInternal(data, size, modifier, Color.White, Color.Black, ErrorCorrectionLevel.M)
}

/** Dalbeno-branded QR code with frost background and border */
@Composable
fun DalbenoQrCode(
    data: String,
    size: Dp = 220.dp,
    modifier: Modifier = Modifier
) {
    // Level H tolerates more damage than the plain variant's level M, and this variant also passes
    // a border colour.
    QrCodeInternal(data, size, modifier, Color(0xFFF2F6FA), Color(0xFF0E1A26), ErrorCorrectionLevel.H, Color(0xFFA7C6DC))
}

@Composable
private fun QrCodeInternal(
    data: String,
    size: Dp,
    modifier: Modifier,
    background: Color,
    foreground: Color,
    errorLevel: ErrorCorrectionLevel,
    border: Color? = null
) {
    // Keyed on data and errorLevel only, so a new size or colour redraws the same matrix without
    // encoding again.
    val matrix = remember(data, errorLevel) {
        // A zero margin leaves out the quiet zone, so the box's background and 12 dp padding have
        // to supply that space.
        val hints = mapOf(
            EncodeHintType.MARGIN to 0,
            EncodeHintType.ERROR_CORRECTION to errorLevel,
            EncodeHintType.CHARACTER_SET to "UTF-8"
        )
        QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 256, 256, hints)
    }

    Box(
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(12.dp))
            .background(background)
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Draw border if specified
            if (border != null) {
                // The -2 offset and +4 enlargement put the 2 px stroke just outside the canvas, in
                // the padding area.
                drawRect(
                    color = border,
                    topLeft = Offset(-2f, -2f),
                    size = Size(this.size.width + 4f, this.size.height + 4f),
                    style = Stroke(width = 2f)
                )
            }

            // Dimensions are read back from the matrix rather than assumed to be the requested
            // 256.
            val matrixWidth = matrix.width
            val matrixHeight = matrix.height
            // For example, a 200 px canvas over 256 cells gives about 0.78 px per cell.
            val cellWidth = this.size.width / matrixWidth
            val cellHeight = this.size.height / matrixHeight

            for (y in 0 until matrixHeight) {
                for (x in 0 until matrixWidth) {
                    if (matrix[x, y]) {
                        // The extra 0.5 px lets neighbouring cells overlap, hiding hairline seams
                        // caused by fractional positions.
                        drawRect(
                            color = foreground,
                            topLeft = Offset(x * cellWidth, y * cellHeight),
                            size = Size(cellWidth + 0.5f, cellHeight + 0.5f)
                        )
                    }
                }
            }
        }

    }
}
