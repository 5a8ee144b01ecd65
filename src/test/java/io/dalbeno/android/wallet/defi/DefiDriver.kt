package io.dalbeno.android.wallet.defi

import io.dalbeno.android.testing.AppDriver

/** A funded devnet wallet holding DIESEL and frBTC, with the AMM deployed and its pools seeded. */
fun defiWallet(): AppDriver {
    val d = AppDriver.launch().createWallet().fundOnDevnet()
    d.openSettings("Network")
    for (b in listOf("Faucet DIESEL", "Faucet frBTC", "Deploy AMM + seed pool")) { d.click(b); d.advance(1000) }
    d.click("Close", exact = true); d.advance(2000)
    return d
}

/** A [defiWallet] that bought frUSD with 0.1 BTC through the BTCUSD pool (mined). */
fun frusdWallet(): AppDriver = defiWallet().apply {
    swapForm("BTC", "frUSD", "0.1")
    click("Review", exact = true); advance(2000)
    signAndSend(); mine()
}

/** The text [off] non-blank nodes after [label]. */
fun AppDriver.after(label: String, off: Int) = nodes().filter { textOf(it).isNotBlank() }.let { ns -> ns[ns.indexOfFirst { textOf(it) == label } + off] }

/** Picks [sym] in the token chip [off] nodes after [label] unless it is there already. */
fun AppDriver.pick(label: String, off: Int, sym: String) {
    val chip = after(label, off)
    if (textOf(chip) != sym) { click(chip); click(findAll(sym, exact = true).last()) }
}

/** Swap tab: [amount] of [from] for [to]; returns the quoted output. */
fun AppDriver.swapForm(from: String, to: String, amount: String): String {
    click("Swap", exact = true); advance(1000)
    pick("You pay", 3, from); pick("You receive", 2, to)
    setText(0, amount); advance(1000)
    return textOf(after("You receive", 1))
}

/** Signs the reviewed transaction and comes back from its detail page to home. */
fun AppDriver.signAndSend() {
    click("Sign and send"); advance(3000)
    waitFor("Net BTC delta")
    back(); advance(1000)
}

/** Mines one block from the devnet panel. */
fun AppDriver.mine() { openSettings("Network"); click("+1", exact = true); advance(500); click("Close", exact = true); advance(1000) }

/** The amount of the home asset row of alkane [id]. */
fun AppDriver.holding(id: String): Double = textOf(after(id, 1)).toDouble()

/** Supply tab, add direction: [amountA] of [a] with [b] (B follows the pool's price), reviewed and sent. */
fun AppDriver.addLiquidity(a: String, b: String, amountA: String) {
    click("Swap", exact = true); click("Supply", exact = true)
    if (has("Remove liquidity ⇄")) click("Remove liquidity ⇄")
    advance(1000)
    pick("Token A", 5, a); pick("Token B", 5, b)
    setText(0, amountA); advance(1500)
    click("Supply liquidity"); advance(2000)
    signAndSend()
}

/** Waits (in real time too: the app's reads run off the main thread) until [ok] holds, for at most about 30 s. */
fun AppDriver.until(ok: () -> Boolean) { repeat(150) { if (!ok()) { Thread.sleep(100); advance(100) } } }

/** Goes back until the wallet home shows. */
fun AppDriver.home() { repeat(6) { if (!has("Total value")) back() }; advance(1000) }
