/*
 * Mutable record of code, name, img and install flag; name holds an Int defaulting to 1.
 */
package com.lorvirel.appstore.json.model

class SourceModel(){
    var code = ""
    var name = 1
    var img=0
    var isInstall=false
}
