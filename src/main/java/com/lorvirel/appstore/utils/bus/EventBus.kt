package com.lorvirel.appstore.utils.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The app's event bus: one LiveData channel per event class, shared by every poster and observer.
 * An observer gets only the values posted after it subscribed.
 */
class EventBus private constructor() {

    companion object {
        private val bus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventBus() }

        @JvmStatic
        fun getInstance(): EventBus = bus
    }

    private val channels = HashMap<Class<*>, BusMutableLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(type: Class<T>): BusMutableLiveData<T> =
        channels.getOrPut(type) { BusMutableLiveData<T>() } as BusMutableLiveData<T>

    /**
     * A channel that counts its values, so that an observer added after a value was set doesn't
     * receive that earlier value.
     */
    class BusMutableLiveData<T> : MutableLiveData<T>() {

        private var version = 0

        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        override fun setValue(value: T?) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, wrap(observer))
        }

        override fun observeForever(observer: Observer<in T>) {
            super.observeForever(wrap(observer))
        }

        override fun removeObserver(observer: Observer<in T>) {
            // LiveData.removeObservers(owner) hands in the wrappers themselves.
            val wrapper = synchronized(wrappers) { wrappers.remove(observer) }
            if (wrapper != null) {
                super.removeObserver(wrapper)
                return
            }
            synchronized(wrappers) { wrappers.entries.removeAll { it.value === observer } }
            super.removeObserver(observer)
        }

        private fun wrap(observer: Observer<in T>): Observer<T> = synchronized(wrappers) {
            wrappers.getOrPut(observer) {
                val since = version
                Observer<T> { if (version > since) observer.onChanged(it) }
            }
        }
    }
}
