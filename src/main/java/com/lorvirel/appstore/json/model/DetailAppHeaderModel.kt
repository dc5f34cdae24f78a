package com.lorvirel.appstore.json.model

/*应用详情：头部*/

class DetailAppHeaderModel
