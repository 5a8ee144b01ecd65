package io.dalbeno.android

import android.app.Application
import android.content.Context
import android.util.Log

import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder

import io.dalbeno.android.diagnostics.DiagnosticsBootstrap
import io.dalbeno.android.diagnostics.DiagnosticsCrashHandler
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wallet.NetworkPrefs
import io.dalbeno.android.wallet.TransportPrefStore
import io.dalbeno.android.wc.PushProxyRegistrar
import io.dalbeno.android.wc.WcRequestStore

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import uniffi.dalbeno_wallet_ffi.initWalletCache
import uniffi.dalbeno_wallet_ffi.installCrashHooks
import uniffi.dalbeno_wallet_ffi.setTransportPref
import uniffi.dalbeno_wallet_ffi.setTunnelNetwork
import uniffi.dalbeno_wallet_ffi.tunnelWarmup

/**
 * Coil finds this through the Application and uses newImageLoader() for its shared loader, so SVG
 * support covers every Coil load in the app.
 */
class DalbenoApp : Application(), ImageLoaderFactory {
    /** Coil image loader with SVG decoding enabled. */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this).components {
            add(SvgDecoder.Factory())
        }.build()

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the init steps below and anything they start can read appContext; a
        // read before this line throws UninitializedPropertyAccessException.
        appContext = applicationContext

        // Install crash capture early so an init-time failure still gets recorded.
        // The native crash hooks write into filesDir/crashes.
        DiagnosticsCrashHandler.install(applicationContext)
        runCatching {
            // A failure here is only logged; the JVM handler installed above still records
            // crashes.
            installCrashHooks(File(applicationContext.filesDir, "crashes").absolutePath)
        }.onFailure { Log.w("DalbenoApp", "installCrashHooks failed: ${it.message}") }

        // Load the address-kind preference before any screen renders.
        AddressKindPref.init(applicationContext)

        // Best-effort: never block a launch.
        runCatching { WcRequestStore.attach(applicationContext) }
            .onFailure { Log.w("DalbenoApp", "WcRequestQueue store failed: ${it.message}") }
        // Subaccount store must be live before any wallet operation.
        SubaccountStore.init(applicationContext)
        // Warm the keyring's wallet list before the first wallet-scoped operation.
        KeyringStore.list(applicationContext)
        // Initialize the wallet-ffi shared cache at a stable on-disk path so
        // wallets can reuse cached state across launches.
        runCatching {
            // filesDir is app-private and persists across launches, so the cache survives restarts
            // until app data is cleared.
            initWalletCache(applicationContext.filesDir.absolutePath + "/wallet_cache.db")
        }.onFailure { Log.w("DalbenoApp", "initWalletCache failed: ${it.message}") }

        // Apply the persisted transport preference.
        runCatching { setTransportPref(TransportPrefStore.get(applicationContext)) }
            .onFailure { Log.w("DalbenoApp", "setTransportPref failed: ${it.message}") }
        // Read once so the tunnel binding and the diagnostics upload both use the same network.
        val n = NetworkPrefs.launchNetwork(applicationContext)
        // Bind the request tunnel to the launch network, then warm it
        // asynchronously. Never block launch on the network.
        runCatching { setTunnelNetwork(n) }
            .onFailure { Log.w("DalbenoApp", "setTunnelNetwork failed: ${it.message}") }
        // Not tied to any lifecycle, so the warmup can still be running after onCreate returns;
        // the IO dispatcher keeps it off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            runCatching { tunnelWarmup() }
                .onFailure { Log.w("DalbenoApp", "tunnelWarmup failed: ${it.message}") }
        }

        // Upload pending diagnostics only when the user has opted in.
        DiagnosticsBootstrap.submitPendingIfOptedIn(
            applicationContext,
            n,
        )
        // Re-register the push device on boot. Best-effort; never blocks.
        runCatching { PushProxyRegistrar.registerOnBoot(applicationContext) }
            .onFailure { Log.w("DalbenoApp", "PushProxyRegistrar.registerOnBoot failed: ${it.message}") }
    }

    companion object {
        @Volatile
        lateinit var appContext: Context
            /**
             * Only onCreate assigns this.
             */
            private set
    }
}
