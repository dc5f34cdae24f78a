/*
 * Shows an exit-retention dialog that promotes apps from a RecommendModel and lets the user
 * confirm or close. Callers supply the model and the two callbacks through the setters before the
 * dialog is shown. initData then fills in the title, subtitle and confirm label, and the model's
 * subType picks one of three layouts: a single poster, up to three posters, or up to three app
 * rows. Any other subType dismisses the dialog at once. The chosen layout is recorded in showType,
 * which the confirm button and routeToApp read at click time to decide what to open. Every item
 * click goes through routeToApp, which opens the target and dismisses.
 */
package com.lorvirel.appstore.widget.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lorvirel.appstore.databinding.ButtonRowBinding
import com.lorvirel.appstore.databinding.AppItemBinding11
import com.lorvirel.appstore.databinding.ImageGridItemBinding
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.RecommendModel
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.widget.R

class ExitRetentionDialog : BaseBindingDialogFragment() {
    private lateinit var binding: ButtonRowBinding
    /**
     * Runs on confirm after any routing; when it is null, the first button gets no handler here.
     */
    private var onConfirmClick: (() -> Unit)? = null
    private var onCloseClick: (() -> Unit)? = null
    private var recommend: RecommendModel? = null
    /**
     * Only the subType 0 branch fills this, and the confirm button opens its first entry.
     */
    private var apps: List<App>? = null
    /**
     * 0 means the single poster, 1 the poster row and 2 the app list. It stays 0 when recommend is
     * null or subType is 0.
     */
    private var showType = 0

    override fun initData() {
        binding = getDataBinding() as ButtonRowBinding
        // Gives the confirm button the initial focus.
        binding.firstButton.requestFocus()
        MouseFocusHelper.attach(binding.firstButton)
        MouseFocusHelper.attach(binding.secondButton)
        onConfirmClick?.let {
            binding.firstButton.setOnClickListener { view ->
                if (showType == 0) {
                    apps?.get(0)?.let { app ->
                        routeToApp(app)
                    }
                }
                
                it.invoke()
                dismiss()
            }
        }

        onCloseClick?.let {
            binding.secondButton.setOnClickListener { view ->
                it.invoke()
                dismiss()
            }
        }

        
        recommend?.apply {
            // A state of 0 removes the title from the layout. Otherwise an empty title falls back
            // to a string chosen by subType, and 1 has its own wording.
            if (titleShowState == 0) {
                binding.titleText.visibility = View.GONE
            } else {
                if (title.isNullOrEmpty()) {
                    if (subType == 1){
                        binding.titleText.text = getText(com.lorvirel.widget.R.string.text_yaoqingyou)
                    } else {
                        binding.titleText.text = getText(com.lorvirel.widget.R.string.title_yaoqing)
                    }
                } else {
                    binding.titleText.text = title
                }
            }
            
            
            // An empty subtitle still gets default text but is INVISIBLE, so unlike GONE it keeps
            // its space in the layout.
            if (subTitle.isNullOrEmpty()) {
                
                binding.contentText.text = getText(com.lorvirel.widget.R.string.exit_ad_tips)
                binding.contentText.visibility = View.INVISIBLE
            } else {
                binding.contentText.text = subTitle
                binding.contentText.visibility = View.VISIBLE
            }
            if (buttonName.isNullOrEmpty()){
                binding.firstButton.text = getText(com.lorvirel.widget.R.string.exit_confirm)
            }else{
                binding.firstButton.text = buttonName
            }
            when (subType){
                0 -> {
                    // Only a non-empty list switches to the single poster; a null or empty list
                    // leaves all three layouts as inflated.
                    app?.takeIf { it.isNotEmpty() }?.let {detail->
                        binding.thirdLayout.setBackgroundResource(R.color.transparent)
                        binding.firstLayout.visibility = View.GONE
                        binding.secondLayout.visibility = View.GONE
                        binding.iconImage.visibility = View.VISIBLE
                        showType = 0
                        apps = detail
                        // Only the first app is shown, and it is the same app the confirm button
                        // opens.
                        val item = detail[0]
                        GlideLoader.loadImage(item.poster, binding.iconImage, R.color.transparent)
                        binding.iconImage.setOnClickListener { view ->
                            handleSingleAppClick(item, view)
                        }
                        binding.iconImage.onFocusChangeListener =
                            View.OnFocusChangeListener { view, hasFocus ->
                                onButtonFocusChange(view, hasFocus)
                            }

                    }
                }
                // Switches to the poster row with the shared background; showType 1 makes clicks
                // use the PlateDetailConfig route.
                1 -> {
                    app?.let {detail->
                        showType = 1
                        binding.thirdLayout.setBackgroundResource(com.lorvirel.widget.R.drawable.rc_bg_exit_background)
                        binding.secondLayout.visibility = View.VISIBLE
                        binding.iconImage.visibility = View.GONE
                        binding.firstLayout.visibility = View.GONE
                        val showItem = arrayListOf<App>()
                        // Copies the first min(3, size) apps: with 5 apps it takes indexes 0–2,
                        // and with 2 it breaks at k = 2.
                        for (k in 0 until 3) {
                            if (k < detail.size){
                                showItem.add(detail[k])
                            } else {
                                break
                            }
                        }
                        // 最多展示3张海报
                        showItem.forEachIndexed { index, item ->
                            val posterBinding =
                                DataBindingUtil.inflate<ImageGridItemBinding>(
                                    LayoutInflater.from(context),
                                    com.lorvirel.widget.R.layout.item_exit_retention_poster,
                                    binding.secondLayout,
                                    false
                                )
                            GlideLoader.loadImage(item.poster, posterBinding.thumbnail, R.color.transparent)
                            posterBinding.title.text = item.title
                            posterBinding.subtitle.text = item.description
                            // A missing icon is set to GONE, so it takes no space in the poster.
                            if (item.icon.isNullOrEmpty()){
                                posterBinding.icon.visibility = View.GONE
                            } else {
                                posterBinding.icon.visibility = View.VISIBLE
                                GlideLoader.loadImage(item.icon, posterBinding.icon, R.color.transparent)
                            }
                            posterBinding.root.setOnClickListener { view ->
                                handlePosterClick(item, view)
                            }
                            // Focus switches the poster text to dark colours on a white badge, and
                            // losing focus switches back to light colours.
                            posterBinding.root.onFocusChangeListener =
                                View.OnFocusChangeListener { view, hasFocus ->
                                    onPosterFocusChange(posterBinding, view, hasFocus)
                                }
                            // The view is inflated with attachToRoot false and added here; the
                            // index keeps the posters in list order ahead of any children the
                            // layout already has.
                            binding.secondLayout.addView(posterBinding.root, index)
                        }
                    }
                }
                // Like subType 1, but the rows go into firstLayout, and clicks open the detail
                // page because showType becomes 2.
                2 -> {
                    app?.let {detail->
                        showType = 2
                        binding.thirdLayout.setBackgroundResource(com.lorvirel.widget.R.drawable.rc_bg_exit_background)
                        binding.firstLayout.visibility = View.VISIBLE
                        binding.iconImage.visibility = View.GONE
                        binding.secondLayout.visibility = View.GONE
                        
                        val showItem = arrayListOf<App>()
                        for (k in 0 until 3) {
                            if (k < detail.size){
                                showItem.add(detail[k])
                            } else {
                                break
                            }
                        }
                        
                        
                        showItem.forEachIndexed { index, item ->
                            val appBinding =
                                DataBindingUtil.inflate<AppItemBinding11>(
                                    LayoutInflater.from(context),
                                    com.lorvirel.widget.R.layout.item_exit_retention_app,
                                    binding.firstLayout,
                                    false
                                )
                            GlideLoader.loadImage(item.icon, appBinding.iconView, R.color.transparent)
                            appBinding.nameView.text = item.title
                            // The second line shows the first non-empty value of stag,
                            // appSimpleIntroduce and category, and falls back to description.
                            if (!item.stag.isNullOrEmpty()){
                                appBinding.sizeView.text = item.stag
                            } else if (!item.appSimpleIntroduce.isNullOrEmpty()){
                                appBinding.sizeView.text = item.appSimpleIntroduce
                            } else if (!item.category.isNullOrEmpty()){
                                appBinding.sizeView.text = item.category
                            } else {
                                appBinding.sizeView.text = item.description
                            }
                            appBinding.root.setOnClickListener { view ->
                                handleListItemClick(item, view)
                            }
                            
                            binding.firstLayout.addView(appBinding.root, index)
                        }
                    }
                }
                else ->{
                    // An unknown subType closes the dialog without showing any content.
                    dismiss()
                }
            }
        }
    }

    
    private fun handlePosterClick(item: App, view: View){
        routeToApp(item)
    }
    private fun onButtonFocusChange(view: View, hasFocus: Boolean) {

    }

    
    private fun onPosterFocusChange(posterBinding: ImageGridItemBinding, view: View, hasFocus: Boolean) {
        if (hasFocus){
            posterBinding.title.setTextColor(Color.parseColor("#000000"))
            posterBinding.subtitle.setTextColor(Color.parseColor("#80000000"))
            posterBinding.badge.setBackgroundResource(R.color.white)
        } else {
            posterBinding.title.setTextColor(Color.parseColor("#ffffff"))
            posterBinding.subtitle.setTextColor(Color.parseColor("#80ffffff"))
            posterBinding.badge.setBackgroundResource(R.color.white_6)
        }
    }
    
    private fun handleListItemClick(item: App, view: View){
        routeToApp(item)
    }

    private fun handleSingleAppClick(item: App, view: View){
        routeToApp(item)
    }
    
    /**
     * showType 2 opens the app detail page by package name. Other types build a PlateDetailConfig
     * from the app's launch fields.
     */
    private fun routeToApp(app: App) {
        if (showType == 2){
            applicationContext().router("APPDETAIL?apkpkgname=${app.apkpkgname}", 47, PointConstants.defaultChannel())
        }else{
            val config = PlateDetailConfig().also {
                it.action = app.action
                // contentType and monitorCodes must be non-null, because the !! operator throws
                // NullPointerException otherwise.
                it.contentType = app.contentType!!
                it.urlscheme = app.urlscheme
                it.packageName = app.apkpkgname
                it.openType = app.openType
                it.activity = app.activity
                it.parameter = app.parameter
                it.monitorReports = app.monitorCodes!!
            }
            applicationContext().router(config, pointType = 47, pointChannel = PointConstants.defaultChannel())
        }
        // Closes the dialog after every route, including when this is reached from the confirm
        // button.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = com.lorvirel.widget.R.layout.dialog_exit_retention
    }

    fun setOnConfirmClick(listener: (() -> Unit)?) {
        onConfirmClick = listener
    }

    fun setOnCloseClick(listener: (() -> Unit)?) {
        onCloseClick = listener
    }

    fun setRecommend(recommend: RecommendModel?){
        this.recommend = recommend
    }
}
