/*
 * Holds a user's subscription to a category. Equality and hashing key on categoryId, so entries
 * for the same category match whatever their user, date or other fields.
 */
package com.lorvirel.appstore.json.model.subscribe

/**
 * @ClassName     UserSubscribeModel.kt
 * @Describe      用户订阅 内容
 */
class UserSubscribeModel {

    var userId:Int = 0
    var categoryName:String? = null
    var categoryImage:String? = null
    var categoryId:Int = -1

    val packageName: String = ""

    var createDate:Long = 0
    var dnum:String? = null

    override fun equals(other: Any?): Boolean {
        if (other is UserSubscribeModel) {
            if (categoryId == other.categoryId) {
                return true
            }
        }
        // A different categoryId falls back to identity comparison, so two distinct objects are
        // unequal.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return categoryId
    }

}
