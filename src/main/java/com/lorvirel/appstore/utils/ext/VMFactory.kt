/*
 * Creates ViewModels through their public no-argument constructor using reflection.
 */
package com.lorvirel.appstore.utils.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 这是一个 ViewModel 工厂，用于创建 ViewModel
 */
class VMFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.newInstance()
    }
}
