/*
 * Keeps one server-sent-events stream open to the backend for a logged-in device and reconnects
 * with exponential backoff after failures. connect() first tears down any previous stream, checks
 * privacy consent and login, then opens an OkHttp EventSource. Its callback turns stream events
 * (heartbeats, log-upload requests, lock-screen sync payloads, server errors) into calls on the
 * bound listener. Both the synchronized connect/disconnect and the OkHttp callback threads write
 * the shared flags and retry count. Each callback compares its stream with the current one so that
 * stale streams are ignored. Events that arrive before bindListener is called are dropped.
 */
package com.dorravio.looklock.sse

import com.dorravio.looklock.common.context.appContext
import com.dorravio.looklock.common.utils.infos.DeviceInfos
import com.dorravio.looklock.common.utils.moshi
import com.dorravio.looklock.network.interceptor.AuthInterceptor
import com.dorravio.looklock.provider.AppSettings
import com.dorravio.looklock.provider.IUserService
import com.dorravio.looklock.provider.Urls
import com.dorravio.looklock.resource.ResourceManager
import com.dorravio.looklock.sse.listener.LookLockEventSourceListener
import com.dorravio.looklock.sse.model.LockScreenSyncModel
import com.dorravio.looklock.sse.utils.SSELog
import com.squareup.moshi.Types
import com.therouter.TheRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.util.concurrent.TimeUnit

class LookLockSSE {

    /**
     * Delay before the first reconnect, doubled for each later retry by calculateBackoffDelay.
     */
    private val baseDelayMs = 5000L

    /**
     * This one client is reused for every stream connect() opens.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.SECONDS) // 0 means no timeout
        .retryOnConnectionFailure(true)
        .addInterceptor(AuthInterceptor())
        .build()

    companion object {
        // Process-wide instance created on first access, so all the state below is shared by every
        // caller.
        val instance: LookLockSSE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LookLockSSE() }
    }

    private var eventSource: EventSource? = null
    /**
     * Set when a stream is requested and cleared by the open, failure, close or event callbacks;
     * while it is set, connect() returns at once.
     */
    private var isConnecting = false
    /**
     * Becomes true only after the server sends a "connect" event; failure, close and disconnect
     * clear it.
     */
    private var isActive = false
    /**
     * Time of the last "ping" or "connect" event, read by isAbnormal.
     */
    private var lastHeartBeatTime = 0L
    private var listener: LookLockEventSourceListener? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    private var reconnectJob: Job? = null
    /**
     * Counts consecutive scheduled reconnects; a successful open resets it, as does a disconnect
     * with resetRetryCount.
     */
    private var retryCount = 0
    private val maxRetries = Int.MAX_VALUE

    // Looked up on use: TheRouter registers its service providers on a background thread at start.
    private val userService: IUserService? get() = TheRouter.get(IUserService::class.java)


    /**
     * Clamping at each doubling keeps large counts from overflowing: 0 gives 5 s, 1 gives 10 s, 3
     * gives 40 s, 8 gives 1,280,000 ms, and 9 or more gives the 30-minute cap.
     */
    private fun calculateBackoffDelay(retryCount: Int): Long {
        var delay = baseDelayMs
        repeat(retryCount) { delay = (delay * 2).coerceAtMost(30 * 60 * 1000L) }
        return delay.coerceAtMost(30 * 60 * 1000L) // Cap at 30 minutes
    }

    /**
     * The delay uses the count before it is incremented, so the first reconnect waits 5 s.
     * connect(false) keeps the count growing across attempts; the disconnect inside it cancels
     * this same job, but with no suspension point left the call still completes.
     */
    private fun scheduleReconnect() {
        reconnectJob = scope.launch {
            val delayTime = calculateBackoffDelay(retryCount)
            delay(delayTime)
            SSELog.addLog("sse scheduleReconnect delay:$delayTime , retryCount:$retryCount")
            retryCount++
            connect(resetRetryCount = false)
        }
    }

    @Synchronized
    fun connect(resetRetryCount: Boolean = true) {
        // 如果正在连接，则不进行连接
        if (isConnecting) return

        // Runs before the consent and login checks, so a call that fails those checks still leaves
        // no stream and no pending reconnect.
        disconnect(resetRetryCount)

        if (!AppSettings.isAgreedPrivacyPolicy) return

        // With no user service or no login, no stream is opened and isConnecting stays false.
        if (userService?.isLogin() == true) {
            isConnecting = true

            val req = Request.Builder()
                .url("${Urls.BASE_URL}/sse/v1/makeconnection?deviceId=${DeviceInfos.deviceId}")
                .build()

            // Kept from the start, so a disconnect during the handshake cancels it too.
            eventSource = EventSources.createFactory(okHttpClient).newEventSource(req, object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: Response) {
                    this@LookLockSSE.eventSource = eventSource
                    SSELog.addLog("sse onOpen")

                    // A successful open restarts the backoff at 5 s.
                    retryCount = 0
                    listener?.onOpen()

                    isConnecting = false
                }

                override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                    // A stream replaced by a newer one is ignored. One cancelled by disconnect() (its
                    // error is "Canceled" or "Socket closed") is reported, not retried.
                    val current = current()
                    if (current != null && current !== eventSource) return
                    t?.printStackTrace()
                    isActive = false
                    isConnecting = false
                    SSELog.addLog("sse onFailure ${t?.message}")

                    listener?.onError(t ?: Throwable(ResourceManager.getString(appContext, "error_sse_connection_failed")))
                    // Check if we should retry
                    if (t?.message?.contains("CANCEL", ignoreCase = true) != true && current != null) {
                        // Every failure reschedules, including a null throwable; only a message
                        // containing "cancel" in any case, or a stream disconnect() cancelled, skips
                        // the reconnect.
                        scheduleReconnect()
                    }
                }

                override fun onClosed(eventSource: EventSource) {
                    super.onClosed(eventSource)
                    val current = current()
                    // The same staleness check as in onFailure: closing a replaced stream must not
                    // clear the new stream's flags.
                    if (current != null && current !== eventSource) return
                    SSELog.addLog("sse onClosed")

                    isActive = false
                    isConnecting = false
                    listener?.onClose()
                }

                // Event types not listed below are only logged.
                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    SSELog.addLog("sse onEvent type:$type \t data:$data")
                    when(type) {
                        "ping" -> {
                            lastHeartBeatTime = System.currentTimeMillis()
                            listener?.onHeartBeat()
                        }
                        "upload-log" -> {
                            // Data is parsed as a JSON object of strings; empty or malformed data
                            // gives an empty map, so onUploadLog receives "" when "date" is
                            // missing.
                            val map: Map<String, String> = if (data.isEmpty()) emptyMap()
                            else {
                                val mapType = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
                                val adapter = moshi.adapter<Map<String, String>>(mapType)
                                try {
                                    adapter.fromJson(data) ?: emptyMap()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    emptyMap()
                                }
                            }
                            listener?.onUploadLog(map["date"] ?: "")
                        }
                        "error" -> {
                            // The current stream is not cancelled here; the reconnect's connect()
                            // call does that through disconnect once the delay ends.
                            scheduleReconnect()
                            listener?.onError(Throwable(data))
                        }
                        "connect" -> {
                            // This is the only event that marks the link active, so isAbnormal
                            // stays true until the server sends it.
                            isActive = true
                            lastHeartBeatTime = System.currentTimeMillis()
                            listener?.onConnect()
                        }
                        "lockscreen-sync" -> {
                            val model = if (data.isEmpty()) null
                            else {
                                val adapter = moshi.adapter(LockScreenSyncModel::class.java)
                                try {
                                    adapter.fromJson(data)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            }
                            // Returning here leaves onEvent without reaching the isConnecting
                            // reset at the end.
                            if (model == null) return
                            listener?.onLockScreenSync(model)
                        }
                    }

                    isConnecting = false
                }
            })
        }

    }

    /**
     * Reads under the instance lock so that callbacks on OkHttp threads see the stream that
     * connect or disconnect last stored.
     */
    private fun current(): EventSource? = synchronized(this) { eventSource }

    /**
     * Nulling eventSource after cancel is what lets the cancelled stream's callbacks tell it apart
     * from one replaced by a newer connect.
     */
    @Synchronized
    fun disconnect(resetRetryCount: Boolean = true) {
        reconnectJob?.cancel()
        eventSource?.cancel()
        eventSource = null
        isActive = false
        if (resetRetryCount) {
            retryCount = 0
        }
    }

    /**
     * True when not active or when no heartbeat has arrived for over 120 s; for example, a last
     * ping 130 s ago counts as abnormal.
     */
    fun isAbnormal(): Boolean = !isActive || System.currentTimeMillis() - lastHeartBeatTime > 120000

    /**
     * Replaces any earlier listener and returns this for chaining.
     */
    fun bindListener(listener: LookLockEventSourceListener): LookLockSSE {
        this.listener = listener
        return this
    }

    fun isActive(): Boolean {
        return isActive
    }
}
