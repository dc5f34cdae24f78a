/*
 * Returns the package's credit flag. An app with no credit record counts as having credit.
 */
package com.lorvirel.appstore.newUI.detail

import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.utils.CreditManager

suspend fun hasCredit(detailModel: DetailModel): Boolean {
    val app = CreditManager.getInstance().getCreditApp(detailModel.apkpkgname)
    return (app?.hasCredit) ?: true
}
