/*
 * Renders a full-screen intro for the card before it is issued: a scrolling column holding a card
 * face, headline, a promo box with an image and a two-by-two security grid, above a footer whose
 * button stays in place while the content scrolls. Two optional callbacks set the behaviour. A
 * non-null onPeekTap makes the card face tappable and replaces its close button with a blurb
 * badge. A non-null onOpenPayMenu enables the button and switches its label. DalbenoCardFace draws
 * the card shape and SecurityGridItem draws each grid cell, both using theme values from the ui
 * package.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.R
import io.dalbeno.android.ui.*

val CardIntroPeekHeight = 64.dp

/** Pre-issuance intro for the Dalbeno card. The CTA is gated on `onOpenPayMenu != null`; without it the
 *  button is disabled and shows card_intro_cta_soon. */
@Composable
fun DalbenoCardIntroScreen(
    onClose: () -> Unit,
    onOpenPayMenu: (() -> Unit)? = null,
    onPeekTap: (() -> Unit)? = null,
) {
    // Scrolling content; the CTA sits in a non-scrolling footer below it.
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives this column all the height left after the footer is measured, so
        // verticalScroll gets a bounded height and the footer always stays on screen however long
        // the content grows.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = screenGutter),
        ) {
        Spacer(Modifier.height(8.dp))

        // ── Interactive card face ──
        val peekLabel = stringResource(R.string.card_intro_peek_title)
        // peekEnabled tests the same condition as the check on onPeekTap below, so the tap
        // handling and the choice of overlay always agree.
        val peekEnabled = onPeekTap != null
        // Uses the same 16dp radius as the card face below, so the tap ripple is clipped exactly
        // to the card's corners.
        val peekShape = RoundedCornerShape(16.dp)
        // Becomes the accessibility click label, which announces the action, while peekLabel below
        // becomes the element's spoken description.
        val peekTapOpen = stringResource(R.string.card_intro_peek_open)

        // When onPeekTap is null the Box gets an empty Modifier, so it is neither clickable nor
        // given the peek description. clip comes before clickable so the ripple stays inside the
        // rounded outline.
        Box(
            Modifier
                .fillMaxWidth()
                .then(
                    if (onPeekTap != null) Modifier
                        .clip(peekShape)
                        .clickable(onClickLabel = peekTapOpen, onClick = onPeekTap)
                        .semantics {
                            contentDescription = peekLabel
                        }
                    else Modifier,
                ),
        ) {
            // The face takes the full width and derives its own height from its fixed aspect
            // ratio.
            DalbenoCardFace(Modifier.fillMaxWidth(), 16.dp)
            // onClose can only be reached through this button, which appears only when onPeekTap
            // is null.
            if (!peekEnabled) {
                // The 40dp touch target sits 6dp in from the card's top-right corner.
                IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd).padding(6.dp).size(40.dp)) {
                    Icon(Icons.Filled.Close, null)
                }
            } else {
                // Pill badge. padding(12.dp) before background is the outer margin from the
                // corner, and the padding after clip and background is the inner space around the
                // text. RoundedCornerShape(50) means 50 percent, so the ends are fully round.
                Text(
                    stringResource(R.string.card_intro_header_blurb),
                    modifier = Modifier.align(Alignment.TopEnd).padding(12.dp)
                        .clip(RoundedCornerShape(50)).background(primaryFill)
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    color = onPrimary, fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = dalbenoSans,
                )
            }
        }

        Spacer(Modifier.height(28.dp))
        Text(
            stringResource(R.string.card_intro_headline),
            color = textPrimary, fontSize = 28.sp,fontWeight = FontWeight.Medium, fontFamily = dalbenoSans,
            lineHeight = 34.sp,
        )
        Spacer(Modifier.height(10.dp))
        Text(
            stringResource(R.string.card_intro_subtitle),
            color = textMuted, fontSize = 14.sp, fontFamily = dalbenoSans, lineHeight = 20.sp,
        )

        Spacer(Modifier.height(24.dp))
        // ── Promo box (card_intro_promo) ──
        Column(
            Modifier.fillMaxWidth().background(glass, RoundedCornerShape(cardRadius)).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // FillWidth scales the image to the column's width and lets its height follow the
            // drawable's own proportions. The border is drawn after the clip, so the hairline
            // follows the 12dp rounded outline.
            Image(
                painter = painterResource(id = R.drawable.card_intro_promo),
                contentDescription = stringResource(R.string.card_intro_app_shot_cd),
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .border(1.dp, hairline, RoundedCornerShape(12.dp)),
                contentScale = ContentScale.FillWidth,
            )
            Spacer(Modifier.height(20.dp))
            Text(
                stringResource(R.string.card_intro_feature_title),
                modifier = Modifier.fillMaxWidth(),
                color = textPrimary, fontSize = 22.sp,fontWeight = FontWeight.Medium, fontFamily = dalbenoSans,
                lineHeight = 28.sp,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                stringResource(R.string.card_intro_feature_body),
                modifier = Modifier.fillMaxWidth(),
                color = textMuted, fontSize = 14.sp, fontFamily = dalbenoSans, lineHeight = 20.sp,
            )
        }

        // ── Security feature grid ──
        Spacer(Modifier.height(16.dp))
        Column(
            Modifier.fillMaxWidth().background(glass, RoundedCornerShape(cardRadius)).padding(20.dp),
        ) {
            Text(
                stringResource(R.string.card_intro_security_title),
                color = textPrimary, fontSize = 22.sp,fontWeight = FontWeight.Medium, fontFamily = dalbenoSans,
            )
            Spacer(Modifier.height(18.dp))
            // Each cell has weight 1f, so both share the row equally after the 16dp gap. For
            // example, a 300dp row gives each cell 142dp. Top alignment keeps the icons level when
            // the body texts wrap to different line counts.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                SecurityGridItem(Icons.Filled.Lock, R.string.card_intro_sec_lock_title, R.string.card_intro_sec_lock_body, Modifier.weight(1f))
                SecurityGridItem(Icons.Filled.Warning, R.string.card_intro_sec_alerts_title, R.string.card_intro_sec_alerts_body, Modifier.weight(1f))
            }
            Spacer(Modifier.height(18.dp))
            // The second row repeats the layout of the first, so the four cells line up in two
            // columns.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                SecurityGridItem(Icons.Filled.Block, R.string.card_intro_sec_merchant_title, R.string.card_intro_sec_merchant_body, Modifier.weight(1f))
                SecurityGridItem(Icons.Filled.Shield, R.string.card_intro_sec_fraud_title, R.string.card_intro_sec_fraud_body, Modifier.weight(1f))
            }
        }

        // Bottom spacing, so the last box does not touch the pinned footer when scrolled to the
        // end.
        Spacer(Modifier.height(20.dp))
        }

        // Pinned CTA — outside the scroll area, with top and bottom padding.
        Column(
            Modifier.fillMaxWidth()
                .padding(horizontal = screenGutter)
                .padding(top = 10.dp, bottom = 16.dp),
        ) {
            // Full-width 54dp button, enabled only when onOpenPayMenu is provided.
            FilledTonalButton(
                onClick = { onOpenPayMenu?.invoke() },
                modifier = Modifier.fillMaxWidth().height(54.dp),
                enabled = onOpenPayMenu != null,
                shape = RoundedCornerShape(buttonRadius),
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = primaryFill, contentColor = onPrimary,
                    disabledContainerColor = glassRaised, disabledContentColor = textFaded,
                ),
            ) { Text(ctaLabel(stringResource(if (onOpenPayMenu != null) R.string.card_intro_cta else R.string.card_intro_cta_soon)), fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = dalbenoSans) }
        }
    }
}

/** Card face: flat canvas-rise fill with a frost wash (frost at 0.1 alpha → transparent) fading downward,
 *  clipped to a rounded shape with a hairline border. */
@Composable
fun DalbenoCardFace(modifier: Modifier = Modifier, cornerRadius: Dp = 16.dp) {
    // One shape is shared by clip and border, so the fill and the outline follow the same corners.
    val shape = RoundedCornerShape(cornerRadius)
    // aspectRatio sets height to width divided by 1.586, so a 320dp-wide face is about 201.8dp
    // tall. The backgrounds stack in call order: canvasRise first, then a gradient on top that
    // goes from frost at 10 percent alpha at the top edge to fully transparent at the bottom.
    BoxWithConstraints(
        modifier
            .aspectRatio(1.586f)
            .clip(shape)
            .background(canvasRise)                                   // base dark fill
            .background(Brush.verticalGradient(0f to frost.copy(alpha = .10f), 1f to Color.Transparent)) // frost wash fading down
            .border(1.dp, hairline, shape),
    ) {
    }
}

/**
 * One grid cell: a 16dp frost-tinted icon, a semibold title and a muted body, stacked. Its width
 * comes from the modifier the caller passes, here a row weight. The icon has no content
 * description; the title text after it carries the label.
 */
@Composable
private fun SecurityGridItem(icon: ImageVector, titleRes: Int, bodyRes: Int, modifier: Modifier = Modifier) {
    Column(modifier) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = frost,
        )
        Spacer(Modifier.height(8.dp))
        // The title and body are looked up from the given resource ids at composition, so any
        // string resource id can be passed.
        Text(
            stringResource(titleRes),
            color = textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = dalbenoSans,
        )
        Spacer(Modifier.height(3.dp))
        // The 16sp line height on 12sp text keeps wrapped body lines evenly spaced within the
        // narrow cell.
        Text(
            stringResource(bodyRes),
            color = textMuted, fontSize = 12.sp, fontFamily = dalbenoSans, lineHeight = 16.sp,
        )
    }
}
