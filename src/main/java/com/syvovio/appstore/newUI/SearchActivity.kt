package com.syvovio.appstore.newUI

import com.lorvirel.appstore.newUI.SearchActivityParent

class SearchActivity : SearchActivityParent() {

}
