/*
 * Wakes suspended pollers whenever a WebSocket server pushes a message. start() opens an OkHttp
 * socket and subscribes to the tx and block channels; each incoming text message posts a tick to a
 * conflated channel, and awaitTickOrTimeout suspends until a tick arrives or the timeout passes.
 * stop() is one-way: it marks the tickler stopped, cancels the socket, shuts down the client's
 * executor and closes the channel, after which waits return at once.
 */
package io.dalbeno.android.wallet

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class MempoolWsTickler(private val url: String) {
    /**
     * A read timeout of 0 means no read timeout, so a quiet socket stays open; pings every 20
     * seconds keep it alive.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .pingInterval(20, TimeUnit.SECONDS)
        .build()
    private var socket: WebSocket? = null
    private val stopped = AtomicBoolean(false)
    // CONFLATED so a wake that fires before any waiter is parked is still consumed.
    private val ticks = Channel<Unit>(capacity = Channel.CONFLATED)

    fun start() {
        if (stopped.get()) return
        val req = Request.Builder().url(url).build()
        socket = client.newWebSocket(req, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("""{"op":"subscribe","channels":["tx","block"]}""")
            }
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Messages arriving before a receive collapse into one tick.
                ticks.trySend(Unit)
            }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // Nothing reconnects here; a later start() opens a fresh socket.
                socket = null
            }
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                socket = null
            }
        })
    }

    /**
     * Suspend until the next event on the socket, or [timeoutMs] elapses — whichever
     * comes first. Failures (such as a closed channel) are swallowed; cancellation is not.
     */
    suspend fun awaitTickOrTimeout(timeoutMs: Long) {
        runCatching {
            withTimeoutOrNull(timeoutMs) { ticks.receive() }
        }.onFailure { if (it is CancellationException) throw it }
    }

    fun stop() {
        stopped.set(true)
        socket?.cancel()
        socket = null
        client.dispatcher.executorService.shutdown()
        ticks.close()
    }
}
