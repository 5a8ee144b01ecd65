/*
 * Immutable value bundling display text, string pairs, and optional graphic fields that default to
 * null.
 */
package io.dalbeno.android.wallet

import kotlin.Pair

internal data class ReadResult(val display: String, val alkanes: List<Pair<String, String>>, val graphicMime: String? = null, val dataHex: String? = null)
