package io.dalbeno.android.testing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import io.dalbeno.android.MainActivity
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController

/**
 * Drives the running app the way a user does, through the Compose semantics tree (no ui-test):
 * launch [MainActivity] from the launcher intent, find nodes by text or content description,
 * click, type, settle, and screenshot (the test class needs `@GraphicsMode(NATIVE)` for pixels).
 */
class AppDriver private constructor(val controller: ActivityController<MainActivity>) {
    val activity: MainActivity get() = controller.get()

    companion object {
        /** The recovery password [createWallet] sets unless told otherwise. */
        const val PASSWORD = "correct horse 42"

        private val roots = mutableListOf<ViewRootForTest>()
        private val launched = mutableListOf<AppDriver>()

        /**
         * Closes the apps the test launched (an @After step) and runs the main thread's queue dry, so no frame or
         * dispatch the UI toolkit still awaits is dropped when the next test resets the looper (the next launch
         * would no longer recompose).
         */
        fun closeAll() {
            launched.forEach { runCatching { it.controller.pause().stop().destroy() } }
            launched.clear()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }

        /** Starts the app as the launcher does and lets the first screen settle. */
        fun launch(): AppDriver {
            roots.clear()
            AndroidKeyStoreStandIn.install()
            standin.articles.ArticleService.start() // articles.example, through this JVM's https proxy
            standin.hardware.HardwareWallet.start() // the BLE hardware wallet, switched on beside the phone
            org.robolectric.shadows.ShadowLog.stream = System.out // the app's log, for failures
            // Every Compose root (the activity's and each dialog's) reports itself here.
            ViewRootForTest.onViewCreatedCallback = { synchronized(roots) { roots += it } }
            val app = RuntimeEnvironment.getApplication()
            // The device: no enrolled biometric and no screen lock (a test may change either before launch).
            org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
                app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name)
            // Frames wait for the clock during setup's idle(), which an endless animation (a spinner) would never let end.
            ShadowChoreographer.setPaused(true)
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            ShadowChoreographer.setPaused(false)
            return AppDriver(controller).also { launched += it; it.settle() }
        }
    }

    /** The recovery phrase shown while [createWallet] made the wallet. */
    var phrase: List<String> = emptyList()

    /** From the start screen of a fresh install: Create, note the phrase, confirm it, set [password]; ends on the wallet home. */
    fun createWallet(password: String = PASSWORD): AppDriver {
        click("Create New Bitcoin Wallet")
        waitFor("I have saved my recovery phrase")
        phrase = texts().let { t -> (1..12).map { t[t.indexOf("$it") + 1] } }
        click("I have saved my recovery phrase"); click("Continue")
        setText(0, password); setText(1, password); click("Continue")
        waitFor("Total value", 100)
        return this
    }

    /** Closes the app (the activity is destroyed; files and the native core's state stay) and launches it again. */
    fun relaunch(): AppDriver {
        controller.pause().stop().destroy()
        return launch()
    }

    /** Opens the settings drawer from the shell, then its [category] page when given. */
    fun openSettings(category: String? = null): AppDriver {
        click(find("Settings", exact = true))
        category?.let { click(it, exact = true) }
        return this
    }

    /**
     * Funds the wallet on the local chain as a user does: Settings › Network › Devnet (the app
     * starts on mainnet), where the devnet panel boots the chain; "Fund wallet" pays 50 BTC to the
     * wallet and mines it, and [blocks] more blocks are mined. Ends on the shell, on devnet.
     */
    fun fundOnDevnet(blocks: Int = 1): AppDriver {
        openDevnetPanel().awaitDevnetSeeded()
        click("Fund wallet · 50 BTC"); awaitGone("Funding wallet…")
        repeat(blocks) { click("+1", exact = true); awaitGone("Mining 1 block(s)…") }
        click("Close", exact = true)
        // Home shows what the chain now holds once a refresh has read it (the button is back when it has).
        click("Refresh", exact = true)
        repeat(200) { if (has("Refresh", exact = true)) return this; Thread.sleep(20); settle() }
        return this
    }

    /** Settings › Network › Devnet: switches to devnet unless on it; ends on the devnet panel, ready. */
    fun openDevnetPanel(): AppDriver {
        openSettings("Network")
        // Picking a network closes the panel; on devnet already, its panel is open here.
        if (!has("Devnet ready")) { click("Devnet", exact = true); if (!has("Devnet ready")) openSettings("Network") }
        waitFor("Devnet ready", 100)
        return this
    }

    /** Settles (in real time too) until no node shows [text], e.g. a running action's status. */
    fun awaitGone(text: String) {
        repeat(200) { if (!has(text)) return; Thread.sleep(20); settle() }
        error("\"$text\" still on screen: ${texts()}")
    }

    /** Waits (in real time too) until the first switch to devnet has seeded the chain (the wallet funded, the AMM deployed). */
    fun awaitDevnetSeeded(): AppDriver {
        val prefs = activity.getSharedPreferences("devnet_selection", android.content.Context.MODE_PRIVATE)
        repeat(200) { if (prefs.contains("seeded_at")) return this; Thread.sleep(20); settle() }
        error("the devnet was not seeded")
    }

    private fun liveRoots(): List<ViewRootForTest> = synchronized(roots) { roots.filter { it.view.isAttachedToWindow } }

    /** Every semantics node of every live root, unmerged, parents before children. */
    fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        liveRoots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** The visible text of a node: its Text, editable text and content description. */
    fun textOf(n: SemanticsNode): String = buildList {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { add(it.text) }
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { add(it.text) }
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.let { addAll(it) }
    }.joinToString(" ")

    /** All texts on screen, in tree order. */
    fun texts(): List<String> = nodes().map(::textOf).filter { it.isNotBlank() }

    /** The text right after [label] on screen. */
    fun after(label: String) = texts().let { it[it.indexOf(label) + 1] }

    /** The BTC row's balance on home, in sats. */
    fun btcSats() = texts().first { it.matches(Regex("\\d+\\.\\d{8}")) }.replace(".", "").toLong()

    fun findAll(text: String, exact: Boolean = false): List<SemanticsNode> =
        nodes().filter { n -> textOf(n).let { if (exact) it == text else it.contains(text, ignoreCase = true) } }

    fun has(text: String, exact: Boolean = false): Boolean = findAll(text, exact).isNotEmpty()

    fun find(text: String, exact: Boolean = false): SemanticsNode =
        findAll(text, exact).firstOrNull() ?: error("no node with text \"$text\"; on screen: ${texts()}")

    /** Settles until [text] shows, or fails after [rounds] settle rounds (background threads get real time too). */
    fun waitFor(text: String, rounds: Int = 100): SemanticsNode {
        repeat(rounds) { if (has(text)) return find(text); Thread.sleep(20); settle() }
        return find(text)
    }

    private fun ancestors(n: SemanticsNode) = generateSequence(n) { it.parent }

    /** Clicks the node with [text] (or its nearest clickable ancestor), then settles. */
    fun click(text: String, exact: Boolean = false) = click(find(text, exact))

    fun click(node: SemanticsNode) {
        fun clickable(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.OnClick) != null
        fun below(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap(::below)
        // the node or an ancestor; else a clickable sibling, such as the checkbox beside a label
        val target = ancestors(node).firstOrNull(::clickable) ?: node.parent?.let { below(it).firstOrNull(::clickable) }
            ?: error("nothing clickable at \"${textOf(node)}\"")
        check(!target.config.contains(SemanticsProperties.Disabled)) { "\"${textOf(node)}\" is disabled" }
        target.config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }

    /** Types [value] into the field found by [label] (its text, placeholder or current value). */
    fun setText(label: String, value: String) = setText(find(label), value)

    /** Types [value] into the [index]-th editable field on screen. */
    fun setText(index: Int, value: String) = setText(fields()[index], value)

    fun fields(): List<SemanticsNode> = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    fun setText(node: SemanticsNode, value: String) {
        val field = (ancestors(node) + node.children.asSequence()).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: error("no editable field at \"${textOf(node)}\"")
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        settle()
    }

    /**
     * Lets the app settle: applies snapshot changes, runs the main looper, advances the clock a
     * little for frames, animations and delays, and gives background coroutines a moment, until
     * the screen's texts stop changing (or [maxRounds] rounds).
     */
    fun settle(maxRounds: Int = 40, stepMs: Long = 50) {
        var last: List<String>? = null
        var stable = 0
        for (i in 0 until maxRounds) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            liveRoots().forEach { it.measureAndLayoutForTest() }
            Thread.sleep(5)
            val now = texts()
            if (now == last && ++stable >= 3) return
            if (now != last) stable = 0
            last = now
        }
    }

    /** Advances the app's clock by [ms] in steps, settling as it goes. */
    fun advance(ms: Long) {
        var left = ms
        while (left > 0) { val step = minOf(left, 1000L); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step)); left -= step }
        settle()
    }

    /** Presses the system back button. */
    fun back() { activity.onBackPressedDispatcher.onBackPressed(); settle() }

    /** Draws the activity's window into [file] as a PNG (real pixels need `@GraphicsMode(NATIVE)`). */
    fun screenshot(file: File): File {
        val view = activity.window.decorView
        val bmp = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        file.parentFile?.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
