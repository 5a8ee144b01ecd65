package io.dalbeno.android.wallet

/**
 * Private at top level, so it is visible only within this file.
 */
private data class VaultRowArt(
    val logo: Int?,
    val glyph: String,
    val title: String,
    val sub: String
)
