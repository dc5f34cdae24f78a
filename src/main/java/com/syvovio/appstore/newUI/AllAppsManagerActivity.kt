package com.syvovio.appstore.newUI

import com.lorvirel.appstore.newUI.AppManagerFragment

class AllAppsManagerActivity : AppManagerFragment()
