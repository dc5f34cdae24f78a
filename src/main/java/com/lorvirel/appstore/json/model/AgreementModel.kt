/*
 * Holds an agreement's numeric type, name and url, which default to zero and empty strings.
 */
package com.lorvirel.appstore.json.model

class AgreementModel {
    var type = 0
    var name = ""
    var url = ""

}
