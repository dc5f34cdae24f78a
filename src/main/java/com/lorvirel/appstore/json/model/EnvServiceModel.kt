/*
 * An observable name/value entry for data binding. Setting name or value notifies listeners with a
 * fixed property id, while arrayResType and typeName change without notifying. valueOf sets all
 * four fields on this same instance and returns it.
 */
package com.lorvirel.appstore.json.model

import androidx.databinding.BaseObservable

//显示的环境数据Model
class EnvServiceModel : BaseObservable() {

    var name: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(11)
        }

    var value: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(16)
        }

    var arrayResType: Int = 0

    var typeName: String = ""

    fun valueOf(
        name: String,
        value: String,
        typeName: String,
        arrayResType: Int
    ) : EnvServiceModel {
        this.name = name
        this.value = value
        this.typeName = typeName
        this.arrayResType = arrayResType
        return this
    }
}
