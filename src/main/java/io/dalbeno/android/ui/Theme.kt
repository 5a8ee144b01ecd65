/*
 * Holds two full sets of color and shape tokens and exposes the active set through top-level
 * getters that read ThemeController.palette on every access, so callers never hold a palette
 * themselves. DalbenoTheme turns the same palette into a Material 3 dark color scheme through
 * schemeFor and pairs it with default Material typography switched to Geist. Both are remembered
 * against ThemeController.kind, so kind and palette must change together for Material components
 * and the direct getters to agree.
 */
package io.dalbeno.android.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R

/** The default Dalbeno palette. */
val NormalPalette = DalbenoPalette(
    frostBright = Color(0xFFE9F0F7),
    glacialBright = Color(0xFFAECEE5),
    frost = Color(0xFFA7C6DC),
    frostPressed = Color(0xFF79A7C2),
    frostDim = Color(0x29E9F0F7),
    accentPressed = Color(0xFF79A7C2),
    accentContrast = Color(0xFF08161D),
    fire = Color(0xFFE89255),
    fireBright = Color(0xFFFFB378),
    fireDim = Color(0xFF8A5733),
    diesel = Color(0xFFB47BFF),
    btc = Color(0xFFF7931A),
    danger = Color(0xFFEC4521),
    emerald = Color(0xFF4CC38A),
    amber = Color(0xFFF59E0B),
    canvasDeep = Color(0xFF000000),
    canvasRise = Color(0xFF0A0A0A),
    glass = Color(0xFF202020),
    glassRaised = Color(0xFF373737),
    hairline = Color(0x1FFFFFFF),
    textPrimary = Color(0xFFEEF1F4),
    textMuted = Color(0xFF8B93A0),
    textFaded = Color(0xA6EEF1F4),
    primaryFill = Color(0xFFE9F0F7),
    onPrimary = Color(0xFF212121),
    chipStrong = Color(0xFF373737),
    tabBarFill = Color(0x8F0A0A0A),
    tabBarFillNoBlur = Color(0xEB0A0A0A),
    tabBarBorder = Color(0x1FFFFFFF),
    topHighlight = Color(0x1FFFFFFF),
    controlBorder = Color(0x29E9F0F7),
    buttonBorder = Color(0x2EE9F0F7),
    hairlineFaint = Color(0x14E9F0F7),
    placeholder = Color(0xFF5C6773),
    cardRadius = 12.dp,
    buttonRadius = 10.dp,
    screenGutter = 24.dp,
)

/** The Flex palette: slate surfaces, larger radii and a tighter screen gutter. */
val FlexPalette = DalbenoPalette(
    frostBright = Color(0xFFDCE7F0),
    glacialBright = Color(0xFFC7D6E3),
    frost = Color(0xFFB5C7D6),
    frostPressed = Color(0xFF8FA6B8),
    frostDim = Color(0xFF5E7689),
    accentPressed = Color(0xFF8FA6B8),
    accentContrast = Color(0xFF0F1419),
    fire = Color(0xFFE89255),
    fireBright = Color(0xFFFFB378),
    fireDim = Color(0xFF8A5733),
    diesel = Color(0xFFB47BFF),
    btc = Color(0xFFF7931A),
    danger = Color(0xFFE16D6D),
    emerald = Color(0xFF34D399),
    amber = Color(0xFFF59E0B),
    canvasDeep = Color(0xFF0F1419),
    canvasRise = Color(0xFF161E26),
    glass = Color(0xFF1E2832),
    glassRaised = Color(0xFF283442),
    hairline = Color(0xFF2E3A47),
    textPrimary = Color(0xFFECF2F7),
    textMuted = Color(0xFF93A4B4),
    textFaded = Color(0xFF5E6F7E),
    primaryFill = Color(0xFFB5C7D6),
    onPrimary = Color(0xFF0F1419),
    chipStrong = Color(0xFF283442),
    tabBarFill = Color(0x8F161E26),
    tabBarFillNoBlur = Color(0xFF161E26),
    tabBarBorder = Color(0xFF2E3A47),
    topHighlight = Color(0x1FFFFFFF),
    controlBorder = Color(0xFF2E3A47),
    buttonBorder = Color(0xFF2E3A47),
    hairlineFaint = Color(0xFF2E3A47),
    placeholder = Color(0xFF5E6F7E),
    cardRadius = 14.dp,
    buttonRadius = 12.dp,
    screenGutter = 16.dp,
)

/** Height reserved for the bottom bar; zero unless provided. */
val LocalBottomBarInset: ProvidableCompositionLocal<Dp> = staticCompositionLocalOf { 0.dp }

// ─── Accessors for the tokens of the active palette ────
val themeIsNormal: Boolean get() = ThemeController.kind == DalbenoThemeKind.NORMAL

/**
 * Every accessor here is a getter rather than a stored value, so each read looks up
 * ThemeController.palette anew; a caller that copies the result into its own field or remember
 * block keeps the previous palette's color after a switch.
 */
val frostBright: Color get() = ThemeController.palette.frostBright
val glacialBright: Color get() = ThemeController.palette.glacialBright
val frost: Color get() = ThemeController.palette.frost
val frostPressed: Color get() = ThemeController.palette.frostPressed
val frostDim: Color get() = ThemeController.palette.frostDim
val accentPressed: Color get() = ThemeController.palette.accentPressed
val accentContrast: Color get() = ThemeController.palette.accentContrast
/**
 * fire, fireBright, fireDim, diesel and btc hold identical values in both palettes, so switching
 * theme never changes them.
 */
val fire: Color get() = ThemeController.palette.fire
val fireBright: Color get() = ThemeController.palette.fireBright
val fireDim: Color get() = ThemeController.palette.fireDim
val diesel: Color get() = ThemeController.palette.diesel
val btc: Color get() = ThemeController.palette.btc
val danger: Color get() = ThemeController.palette.danger

/**
 * The canvas and glass tokens feed schemeFor: canvasDeep becomes background, canvasRise surface,
 * glass both surfaceVariant and surfaceContainer, and glassRaised surfaceContainerHigh.
 */
val canvasDeep: Color get() = ThemeController.palette.canvasDeep
val canvasRise: Color get() = ThemeController.palette.canvasRise
val glass: Color get() = ThemeController.palette.glass
val glassRaised: Color get() = ThemeController.palette.glassRaised
val hairline: Color get() = ThemeController.palette.hairline
/**
 * Derived rather than stored: frost with its alpha replaced by 0.22, so with NormalPalette's frost
 * 0xFFA7C6DC the result keeps RGB A7C6DC at roughly 56 of 255 alpha, and with FlexPalette it
 * follows B5C7D6 instead.
 */
val frostGlassEdge: Color get() = frost.copy(alpha = 0.22f)
val textPrimary: Color get() = ThemeController.palette.textPrimary
val textMuted: Color get() = ThemeController.palette.textMuted
/**
 * In NormalPalette textFaded is textPrimary's RGB at alpha 0xA6, while in FlexPalette it is a
 * separate opaque color, so it only blends with the background in the normal theme.
 */
val textFaded: Color get() = ThemeController.palette.textFaded
/**
 * emerald and amber have no Material role in schemeFor, so they reach the UI only through these
 * getters.
 */
val emerald: Color get() = ThemeController.palette.emerald
val amber: Color get() = ThemeController.palette.amber
/** Light tints for text on the warning and error banners; the same in both palettes. */
val amber200: Color = Color(0xFFFDE68A)
val red200: Color = Color(0xFFFECACA)

/** Primary fill + the ink drawn on it. */
val primaryFill: Color get() = ThemeController.palette.primaryFill
/**
 * onPrimary is also passed as Material's onPrimary, but Material's primary is frost rather than
 * primaryFill; in NormalPalette those differ (0xFFA7C6DC versus 0xFFE9F0F7), so Material primary
 * components and primaryFill surfaces do not share a fill.
 */
val onPrimary: Color get() = ThemeController.palette.onPrimary

val chipStrong: Color get() = ThemeController.palette.chipStrong

/** The theme's top inner highlight. */
val topHighlight: Color get() = ThemeController.palette.topHighlight

/** Control and button borders. */
val controlBorder: Color get() = ThemeController.palette.controlBorder
val buttonBorder: Color get() = ThemeController.palette.buttonBorder
val hairlineFaint: Color get() = ThemeController.palette.hairlineFaint

/** Placeholder text. */
val placeholder: Color get() = ThemeController.palette.placeholder

/** Tab-bar fills and border. */
val tabBarFill: Color get() = ThemeController.palette.tabBarFill
/**
 * tabBarFillNoBlur shares tabBarFill's RGB but is more opaque: alpha 0xEB versus 0x8F in
 * NormalPalette, fully opaque in FlexPalette.
 */
val tabBarFillNoBlur: Color get() = ThemeController.palette.tabBarFillNoBlur
val tabBarBorder: Color get() = ThemeController.palette.tabBarBorder

// Shape + layout tokens.
val cardRadius: Dp get() = ThemeController.palette.cardRadius

/** Button radius — one notch smaller than cards. */
val buttonRadius: Dp get() = ThemeController.palette.buttonRadius
/**
 * screenGutter is 24.dp in NormalPalette and 16.dp in FlexPalette; card and button radii are 12/10
 * and 14/12, so buttons stay 2.dp tighter than cards in both.
 */
val screenGutter: Dp get() = ThemeController.palette.screenGutter

/** Geist family in three weights; serves as both the sans and the mono face. */
private val GeistFamily: FontFamily = FontFamily(
    Font(R.font.geist_regular, FontWeight.Normal),
    Font(R.font.geist_medium, FontWeight.Medium),
    Font(R.font.geist_semibold, FontWeight.SemiBold),
)

/**
 * dalbenoMono and dalbenoSans return the same FontFamily object, so mono and sans text render in
 * one face; giving mono its own face means pointing this getter at a different FontFamily.
 */
val dalbenoMono: FontFamily get() = GeistFamily

val dalbenoSans: FontFamily get() = GeistFamily

/** Sans text without the platform font padding, line box centered and untrimmed. */
val NoFontPadding = TextStyle(
    fontFamily = dalbenoSans,
    letterSpacing = 0.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None,
    ),
)

/** CTA label → caps. */
fun ctaLabel(label: String): String = label.uppercase()

/**
 * Only the roles listed are set and every other Material role keeps darkColorScheme's default;
 * secondary and tertiary take diesel and fire with canvasDeep drawn on both, and outline and
 * outlineVariant share the one hairline color.
 */
private fun schemeFor(p: DalbenoPalette) = darkColorScheme(
    primary = p.frost,
    onPrimary = p.onPrimary,
    primaryContainer = p.frostDim,
    onPrimaryContainer = p.textPrimary,
    secondary = p.diesel,
    onSecondary = p.canvasDeep,
    tertiary = p.fire,
    onTertiary = p.canvasDeep,
    background = p.canvasDeep,
    onBackground = p.textPrimary,
    surface = p.canvasRise,
    onSurface = p.textPrimary,
    surfaceVariant = p.glass,
    onSurfaceVariant = p.textMuted,
    error = p.danger,
    outline = p.hairline,
    outlineVariant = p.hairline,
    surfaceContainer = p.glass,
    surfaceContainerHigh = p.glassRaised,
)

/** Applies [MaterialTheme] with the active palette's color scheme and the Geist typography;
 *  both are rebuilt when the theme kind changes. */
@Composable
fun DalbenoTheme(content: @Composable () -> Unit) {
    // Keyed on kind although nothing inside reads the palette, since dalbenoSans returns Geist for
    // either theme; the fifteen styles copied keep Material's default sizes, weights and line
    // heights, and only fontFamily is replaced.
    val typography = remember(ThemeController.kind) {
        Typography().let { t ->
            t.copy(
                displayLarge = t.displayLarge.copy(fontFamily = dalbenoSans),
                displayMedium = t.displayMedium.copy(fontFamily = dalbenoSans),
                displaySmall = t.displaySmall.copy(fontFamily = dalbenoSans),
                headlineLarge = t.headlineLarge.copy(fontFamily = dalbenoSans),
                headlineMedium = t.headlineMedium.copy(fontFamily = dalbenoSans),
                headlineSmall = t.headlineSmall.copy(fontFamily = dalbenoSans),
                titleLarge = t.titleLarge.copy(fontFamily = dalbenoSans),
                titleMedium = t.titleMedium.copy(fontFamily = dalbenoSans),
                titleSmall = t.titleSmall.copy(fontFamily = dalbenoSans),
                bodyLarge = t.bodyLarge.copy(fontFamily = dalbenoSans),
                bodyMedium = t.bodyMedium.copy(fontFamily = dalbenoSans),
                bodySmall = t.bodySmall.copy(fontFamily = dalbenoSans),
                labelLarge = t.labelLarge.copy(fontFamily = dalbenoSans),
                labelMedium = t.labelMedium.copy(fontFamily = dalbenoSans),
                labelSmall = t.labelSmall.copy(fontFamily = dalbenoSans),
            )
        }
    }
    // Rebuilt only when kind changes, so if ThemeController.palette were replaced while kind
    // stayed the same, this scheme would keep the old colors while the direct getters showed the
    // new ones.
    val scheme = remember(ThemeController.kind) { schemeFor(ThemeController.palette) }
    // Content sees the scheme and typography through MaterialTheme, while the token getters above
    // ignore this call and read ThemeController directly, so they return values even outside
    // DalbenoTheme.
    MaterialTheme(
        colorScheme = scheme,
        typography = typography,
        content = content,
    )
}
