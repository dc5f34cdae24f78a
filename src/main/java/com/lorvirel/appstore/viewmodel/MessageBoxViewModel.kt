/*
 * Loads the message-center list from one of two sources, chosen by a config value that is read
 * once and then cached: stored IOT messages, or online recommended messages merged with locally
 * stored records. getMessageData is the entry point; it picks a loader, and the loader posts to
 * the list LiveData and updates messageType. getRecommendMessage keeps its merged result in
 * messageList, so later calls reuse it instead of fetching again. notifyMessage later inserts the
 * newest stored message at the front of the list already shown.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.Message
import com.lorvirel.appstore.architecture.db.entity.MessageInfo
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.json.model.DataState
import com.lorvirel.appstore.repository.MessageBoxRepository
import com.lorvirel.appstore.utils.controller.AppConfig
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 消息中心对应的ViewModel
 */
class MessageBoxViewModel : ListViewModel<MessageInfo>() {
    private val repository = MessageBoxRepository()

    /**
     * 消息类型
     * -1 : 初始次加载数据
     * 0 : 无新消息
     * 1 : 有新消息
     */
    var messageType = -1
        private set

    var unreadLiveData = MediatorLiveData<Boolean>()
        private set

    /**
     * Config message type; it stays -1 until the first read, and the read value is reused after
     * that.
     */
    private var loadedMessageType = -1

    /**
     * When true, items already recorded locally are dropped from the list instead of being moved
     * to its end.
     */
    var paused = false

    /**
     * 保存的消息列表（避免多次拉取）
     */
    var messageList: ArrayList<MessageInfo>? = null
        private set

    private suspend fun getIOTMessageData() {
        val result = withContext(Dispatchers.IO) {
            val messageInfos = AppDatabase.instance.getMessageInfos()
            val messageInfoList = AppDatabase.instance.getMessageInfoList()
            messageInfos to messageInfoList
        }

        val infos = result.first
        val iotList = result.second
        // IOT消息列表不为空时标记为有新消息
        if (!iotList.isNullOrEmpty() && messageType != 0) {
            messageType = 1
        }
        // The stored infos are posted even when the IOT list is empty; that list only decides the
        // new-message flag.
        getListData().value = infos
    }

    /**
     * 获取推荐消息
     */
    private suspend fun getRecommendMessage(isRefresh: Boolean) {
        // 获取在线的消息列表信息
        val messageList = messageList
        // A non-empty cached list is reused. Otherwise it is fetched, and a failed status is
        // reported only on refresh, which returns without touching the list.
        val onlineList = if (messageList != null && messageList.isNotEmpty()) {
            messageList
        } else {
            val result = withContext(Dispatchers.IO) {
                repository.getMessageBoxData()
            }
            if (isRefresh && result.dataStatus == -1) {
                // 处理失败的情况
                dataState?.value = DataState.FAILED
                return
            }
            result.data?.forEach {
                it.type = 1
            }
            result.data
        }

        val dbList = withContext(Dispatchers.IO) {
            AppDatabase.instance.getMessages()
        }
        // With no online messages, messageType becomes 0 and the displayed list is left as it was.
        if (onlineList.isNullOrEmpty()) {
            messageType = 0
            return
        }

        // 本地列表为空
        if (dbList.isNullOrEmpty()) {
            messageType = 1
        }

        // 查询远程的消息列表是否在本地数据库中
        val iterator = onlineList.listIterator()
        val unreadMessageList = ArrayList<MessageInfo>()
        while (iterator.hasNext()) {
            val messageInfo = iterator.next()
            var index = -1
            // 首先检查本地是否有存储推荐的消息列表信息
            if (!dbList.isNullOrEmpty()) {
                // The probe carries only messageId, so indexOf matches by Message equality.
                // Removing the match means each stored row can pair with at most one online item.
                val message = Message().apply {
                    messageId = messageInfo.messageId.toInt()
                }
                index = dbList.indexOf(message)
                // 存在，则删除本地列表中的数据
                if (index != -1) {
                    (dbList as ArrayList<Message>).remove(message)
                }
            }
            // 存在的情况，设置已读状态，并移到列表末尾
            if (index != -1) {
                messageInfo.setReadable(false)
                // Worked example: online ids [5, 7] and stored id [7] give [5, 7], with 7 marked
                // read and moved to the end. Id 5 keeps its flag and sets messageType to 1.
                iterator.remove()
                // 未暂停时重新加入列表
                if (!paused) {
                    unreadMessageList.add(messageInfo)
                }
            }
            // 如果是出现了新的消息，则置为显示新消息的状态
            if (messageInfo.isReadable() == true && messageType != 0) {
                messageType = 1
            }
        }

        // 重新拼接列表信息
        if (!paused) {
            // The iterator removed these items from onlineList, which may be the cached
            // messageList itself, so they must be re-added here to stay in it.
            onlineList.addAll(unreadMessageList)
        }
        this@MessageBoxViewModel.messageList = onlineList
        // 无论如何，先把当前消息显示出来
        getListData().value = onlineList
    }

    fun getMessageData() {
        launch {
            // 从本地中获取数据
            val messageType = if (loadedMessageType != -1) {
                loadedMessageType
            } else {
                withContext(Dispatchers.IO) {
                    val messageType = AppConfig.instance.controllerModel?.messageType ?: -1
                    loadedMessageType = messageType
                    messageType
                }
            }

            logDebug("getMessageData", "messageType:$messageType")

            when (messageType) {
                0 -> {
                    getIOTMessageData()
                }
                1 -> {
                    getRecommendMessage(true)
                }
                -1 -> {
                    // An unknown config type clears the list.
                    getListData().value = null
                }
            }
        }
    }

    fun resetMessageType() {
        // Most new-message checks skip while messageType is 0. The exception is the
        // empty-local-list case, which sets 1 regardless.
        messageType = 0
    }

    fun notifyMessage() {
        launch {
            val latestMessage = withContext(Dispatchers.IO) {
                AppDatabase.instance.getLatestMessage()
            }
            val currentList = getListData().value
            // This only acts when a list is already showing. A duplicate is detected by
            // MessageInfo equality, and the new message is added by mutating the shown list in
            // place.
            if (latestMessage != null && !currentList.isNullOrEmpty()) {
                val list = currentList as ArrayList<MessageInfo>
                if (!list.contains(latestMessage)) {
                    logDebug("notifyMessage", "add Message " + latestMessage.title)
                    // 最新消息插入到列表最前面
                    list.add(0, latestMessage)
                    unreadLiveData.value = latestMessage.isReadable()
                }
            }
        }
    }
}
