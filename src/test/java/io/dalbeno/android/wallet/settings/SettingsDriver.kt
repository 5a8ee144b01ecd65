package io.dalbeno.android.wallet.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.dalbeno.android.testing.AppDriver

/** Launches the app as [AppDriver.launch] does. */
internal fun launchApp(): AppDriver = AppDriver.launch()

/** Closes the app and launches it again. */
internal fun AppDriver.restart(): AppDriver = relaunch()

/** Closes the apps a test left (an @After step): [AppDriver.closeAll]. */
internal fun closeApps() = AppDriver.closeAll()

/** Opens settings page [name] from the shell, the drawer first when it is closed. */
internal fun AppDriver.page(name: String): AppDriver {
    if (!has("Close", exact = true)) openSettings()
    click(name, exact = true)
    return this
}

/** Clicks the last node reading exactly [text]: the one in the newest dialog. */
internal fun AppDriver.clickLast(text: String) = click(findAll(text, exact = true).last())

/** Clickable nodes that show no text (buttons whose labels the app leaves blank), in tree order. */
internal fun AppDriver.unlabelled() = nodes().filter { n ->
    n.config.getOrNull(SemanticsActions.OnClick) != null && textOf(n).isEmpty() && n.children.all { textOf(it).isEmpty() }
}

/** Clicks the [fromEnd]-th unlabelled button from the end (1: the last, e.g. a dialog's confirm button). */
internal fun AppDriver.clickUnlabelled(fromEnd: Int = 1) = click(unlabelled().let { it[it.size - fromEnd] })

/** Settles until no node reads exactly [text] (a dialog closed), or fails after [rounds] rounds. */
internal fun AppDriver.waitGone(text: String, rounds: Int = 40) {
    repeat(rounds) { if (!has(text, exact = true)) return; settle() }
    error("\"$text\" still on screen: ${texts()}")
}

/** Whether the button holding this node (or the node itself) takes clicks. */
internal fun SemanticsNode.isEnabled() = !(generateSequence(this) { it.parent }
    .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: this).config.contains(SemanticsProperties.Disabled)

/** Types [values] into the last fields on screen, in order: those of the newest dialog. */
internal fun AppDriver.type(vararg values: String) =
    fields().takeLast(values.size).forEachIndexed { i, f -> setText(f, values[i]) }

/** The status bar's latency ("12ms"), the part of the bar shown without the connection details. */
internal fun AppDriver.latency() = nodes().last { textOf(it).matches(Regex("\\d+ms")) }

/** Security › Export keystore, sealed under [password]: the JSON the dialog shows. */
internal fun AppDriver.exportKeystore(password: String): String {
    page("Security").click("Export keystore", exact = true)
    if (has("Continue", exact = true)) click("Continue", exact = true) // "you already have a recovery file"
    type(password)
    click("Export", exact = true)
    return textOf(nodes().first { textOf(it).startsWith("{") })
}

