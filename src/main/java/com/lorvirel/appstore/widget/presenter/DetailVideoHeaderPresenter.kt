package com.lorvirel.appstore.widget.presenter

import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter

/**
 * Header row of a video-style detail page. Its views are handed to the binder set on it (the
 * detail fragment), as for the app header.
 */
class DetailVideoHeaderPresenter : ComponentPresenter(R.layout.layout_detail_video_header)
