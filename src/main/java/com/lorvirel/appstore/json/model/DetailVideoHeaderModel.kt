package com.lorvirel.appstore.json.model

/*视频详情：头部*/

class DetailVideoHeaderModel
