package com.lorvirel.appstore.ui.span

import com.lorvirel.appstore.adapter.setup.ViewBindings

/**
 * Sizes of the grid rows, in pixels.
 */
object SpanConfig {

    object Ad {

        /**
         * Height of an ad row (180dp, as the category list's ads).
         */
        fun heightSpan(): Int = ViewBindings.Dimens.size180
    }
}
