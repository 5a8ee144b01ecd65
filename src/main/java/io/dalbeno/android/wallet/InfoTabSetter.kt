/*
 * Function object that switches the selected info tab, for example to "holders".
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Info-tab setter lambda. */
internal class InfoTabSetter(private val infoTab: MutableState<String>) : (String) -> Unit {
    override fun invoke(tab: String) { infoTab.value = tab }
}
