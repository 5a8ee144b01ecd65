package io.dalbeno.android.wallet

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Deep-link helpers for opening a dapp URL in an EVM wallet.
 *
 * MetaMask Mobile provides `metamask.app.link/dapp/<url>`, which opens a given dapp URL in
 * MetaMask's built-in browser.
 */
object EvmWalletLaunch {

    private const val METAMASK_DAPP_LINK = "https://metamask.app.link/dapp/"
    const val METAMASK_PACKAGE = "io.metamask"

    /** True if MetaMask Mobile is installed on this device. */
    fun isMetaMaskInstalled(ctx: Context): Boolean = try {
        ctx.packageManager.getPackageInfo(METAMASK_PACKAGE, 0)
        true
    } catch (_: PackageManager.NameNotFoundException) {
        false
    }

    /** Build the `metamask.app.link/dapp/<url>` universal link for an https URL, or null if not https. */
    fun metamaskDappLink(httpsUrl: String): String? {
        // Only https URLs are accepted, so an http URL or any other scheme gives null rather than
        // a link.
        if (!httpsUrl.startsWith("https://")) return null
        val withoutScheme = httpsUrl.removePrefix("https://")
        return METAMASK_DAPP_LINK + withoutScheme
    }

    /**
     * Open [httpsUrl] in MetaMask's in-app browser. Returns false if the URL isn't https,
     * MetaMask isn't installed or the link can't be opened.
     */
    fun openInMetaMask(ctx: Context, httpsUrl: String): Boolean {
        val link = metamaskDappLink(httpsUrl) ?: return false
        // Without this check, setPackage below would leave no app to handle the link on devices
        // without MetaMask.
        if (!isMetaMaskInstalled(ctx)) return false
        return try {
            ctx.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(METAMASK_PACKAGE)
            )
            true
        } catch (_: ActivityNotFoundException) {
            false
        }
    }

    /** Open the URL in the system default browser. Returns false if none handled it. */
    fun openInBrowser(ctx: Context, url: String): Boolean = try {
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        true
    } catch (_: ActivityNotFoundException) {
        false
    }
}
