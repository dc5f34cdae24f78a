/*
 * Holds a count and a nullable list of credit record entries.
 */
package com.lorvirel.appstore.json.model.credit

class CreditRecordModel{
    var size = 0
    var list : List<CreditRecordsModel> ?= null
}
