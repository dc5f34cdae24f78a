/*
 * Fills VMScope-annotated fields with ViewModels. Each scope name maps to one shared VMStore, so
 * owners asking for the same scope and class get the same instance until all of them are
 * destroyed.
 */
package com.lorvirel.appstore.utils.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** 按作用域名称缓存的 VMStore */
internal val vMStores = hashMapOf<String, VMStore>()


fun LifecycleOwner.injectViewModel(clazz: Class<*>) {
    // Only fields declared directly on clazz are scanned, and each field's type is used as the
    // ViewModel class.
    clazz.declaredFields.forEach { field ->
        val annotation = field.getAnnotation(VMScope::class.java)
        annotation?.apply {
            @Suppress("UNCHECKED_CAST")
            val vmClazz = field.type as Class<ViewModel>
            field[this@injectViewModel] = this@injectViewModel.injectViewModel(scopeName, vmClazz)
        }
    }
}


fun <VM : ViewModel> LifecycleOwner.injectViewModel(element: String, clazz: Class<VM>): VM {
    // The store cached under element is reused; otherwise a new store is created and cached.
    val vmStore: VMStore =
        if (vMStores.keys.contains(element)) vMStores[element]!!
        else VMStore().run { vMStores[element] = this;this }
    // Registering ties the store's lifetime to this owner.
    vmStore.register(this@injectViewModel)
    return ViewModelProvider(vmStore, VMFactory())[clazz]
}
