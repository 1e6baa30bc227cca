/*
 * Opens a server-sent event stream over OkHttp and hands the data of events typed "msg" to the
 * registered message listener. Callers share one instance from getInstance and chain connect and
 * setMessageListener in either order, because onEvent reads the messageListener field as each
 * event arrives. When a stream opens, the listener records it so cancel can stop it. On any
 * failure other than a SocketException, the failure callback sleeps, then opens a new stream for
 * the same request with the listener stored by the latest connect.
 */
package com.solnevik.lovekeyboard.net

import com.blankj.utilcode.util.LogUtils
import java.net.SocketException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * SSE（Server-Sent Events）客户端类，用于处理服务器发送事件流的连接
 * 采用单例模式，实现连接的创建、管理和消息接收功能
 */
class SseClient private constructor() {
    companion object {
        private const val TAG = "SSEClient"
        // Wait before each reconnect, in milliseconds
        private const val RETRY_DELAY = 3000L
        private var instance: SseClient? = null

        /**
         * 获取SSE客户端单例实例
         */
        @Synchronized
        fun getInstance(): SseClient {
            ensureInstance()
            // Cannot fail, since ensureInstance has just assigned the field while holding the same
            // lock.
            return checkNotNull(instance)
        }

        /**
         * 确保单例实例存在
         */
        private fun ensureInstance():SseClient?{
            if (instance == null){
                instance = SseClient()
            }
            return instance
        }
    }

    /**
     * SSE事件源实例，用于管理SSE连接
     */
    private var eventSource: EventSource? = null

    /**
     * 获取OkHttpClient实例
     */
    private val client: OkHttpClient
        get() = createClient()

    /**
     * 创建OkHttp客户端实例
     */
    private fun createClient():OkHttpClient{
        // Runs on every read of client, so each connect call builds a fresh OkHttpClient with
        // default settings; a build error is rethrown as a RuntimeException.
        return try {
            val builder = OkHttpClient.Builder()
            builder.build()
        }catch (e:Exception){
            throw RuntimeException(e)
        }
    }

    /**
     * 取消当前SSE连接
     */
    fun cancel(){
        // Stops only the stream recorded in onOpen, and does nothing if no stream has opened yet.
        eventSource?.cancel()
    }

    /** 事件监听器，处理SSE连接的生命周期和事件 */
    private var listener: EventSourceListener? = null

    /**
     * 连接到指定URL的SSE服务
     * 处理连接事件、消息接收和异常情况，支持自动重连
     */
    fun connect(url:String):SseClient{
        // 构建请求对象
        val request = Request.Builder().url(url)
            .build()
        // 创建事件源工厂
        val factory = EventSources.createFactory(client)
        val sseListener = object : EventSourceListener(){
            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                LogUtils.dTag(TAG,"建立sse连接关闭")
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                super.onEvent(eventSource, id, type, data)
                LogUtils.dTag(TAG,"建立sse连接成功type-$type data-$data")
                // Events of any other type, or with no type, are only logged and never reach the
                // message listener.
                if (type == "msg"){
                    messageListener?.onMessage(data)
                }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                super.onFailure(eventSource, t, response)
                LogUtils.eTag(TAG,"连接服务端时出现异常-----$t")
                // A SocketException ends the stream for good, with no retry.
                if (t is SocketException){
                    eventSource.cancel()
                }else{
                    if (request != null && listener != null){
                        // 连接异常时进行重试
                        LogUtils.dTag(TAG,"连接异常，正在尝试重新连接...")
                        // The retry reads the listener field, so after a later connect it reuses
                        // that newer listener. Each retry that fails again, other than by
                        // SocketException, retries once more, after RETRY_DELAY so a failing server
                        // is not asked again at once.
                        Thread.sleep(RETRY_DELAY)
                        listener?.let { factory.newEventSource(request, it) }
                    }else{
                        LogUtils.dTag(TAG,"连接异常，请稍后重试")
                    }
                }
            }

            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
                // Qualified with the class name because the callback parameter shadows the field.
                this@SseClient.eventSource = eventSource
                LogUtils.dTag(TAG,"建立sse连接...")
            }

        }
        // Set before the stream opens, so a failure callback already finds a listener to retry
        // with.
        listener = sseListener
        factory.newEventSource(request,sseListener)
        LogUtils.dTag(TAG,"创建sse连接...")
        return this
    }

    // 消息监听器，用于处理接收到的SSE消息
    private var messageListener: MessageListener? = null

    // 定义消息监听器接口
    interface MessageListener {
        fun onMessage(message: String?)
    }

    // 设置消息监听器
    fun setMessageListener(messageListener: MessageListener?): SseClient {
        this.messageListener = messageListener
        return this
    }
}
