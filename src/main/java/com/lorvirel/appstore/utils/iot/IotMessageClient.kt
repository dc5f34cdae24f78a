/*
 * Implements the IoT channel's callbacks by forwarding push messages and limit-check results to
 * the IotManager singleton and logging each connection, heartbeat and error callback under one
 * tag.
 */
package com.lorvirel.appstore.utils.iot

import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.ext.logError
import tv.huan.iot.config.IotMsg
import tv.huan.iot.dto.MsgDTO

/**
 * Receives the IoT channel's callbacks: pushes go to [IotManager.parsePushMsg], pull-limit
 * answers to [IotManager.limitDialog]; the rest is logged.
 */
class IotMessageClient : IotMsg {
    private val tag = "IotMessageClient"

    override fun msg(msgDTO: MsgDTO) {
        IotManager.instance.parsePushMsg(msgDTO)
    }

    override fun error(e: Exception) {
        // Only the exception's message is logged, not its stack trace.
        logError(tag, "error: ${e.message}")
    }

    override fun conned() {
        logDebug(tag, "connected")
    }

    override fun reconned() {
        logDebug(tag, "reconnected")
    }

    override fun heartbeat() {
        logDebug(tag, "heartbeat")
    }

    override fun heartbeatError(e: Exception) {
        logError(tag, "heartbeat error: ${e.message}")
    }

    override fun connectError() {
        logError(tag, "connect error")
    }

    override fun reconnectError(e: Exception) {
        logError(tag, "reconnect error: ${e.message}")
    }

    override fun close(code: Int, reason: String?) {
        // A null reason is printed as "null" by the string template.
        logDebug(tag, "closed: $code $reason")
    }

    override fun getTokenError() {
        logError(tag, "device auth failed")
    }

    override fun checkLimit(success: Boolean?, content: String?) {
        // Both values go on as received, nulls included.
        IotManager.instance.limitDialog(success, content)
    }
}
