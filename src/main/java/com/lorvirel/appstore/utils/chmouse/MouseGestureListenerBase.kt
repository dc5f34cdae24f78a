package com.lorvirel.appstore.utils.chmouse

import android.view.GestureDetector

/**
 * Base of the screens' mouse and touch gesture listeners; it consumes nothing itself.
 */
open class MouseGestureListenerBase : GestureDetector.SimpleOnGestureListener()
