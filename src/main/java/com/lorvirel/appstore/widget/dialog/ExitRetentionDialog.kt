package com.lorvirel.appstore.widget.dialog

import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lorvirel.appstore.databinding.DialogExitRetentionBinding
import com.lorvirel.appstore.databinding.ItemExitRetentionAppBinding
import com.lorvirel.appstore.databinding.ItemExitRetentionPosterBinding
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.RecommendModel
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.widget.R

/**
 * Exit retention dialog. The recommend model's subType decides between a single poster, up to
 * three posters, or up to three app entries.
 */
class ExitRetentionDialog : BaseBindingDialogFragment() {
    private lateinit var binding: DialogExitRetentionBinding
    private var onConfirmClick: (() -> Unit)? = null
    private var onCloseClick: (() -> Unit)? = null
    private var recommend: RecommendModel? = null
    private var apps: List<App>? = null
    /**
     * 0 means a single poster, 1 a poster row and 2 an app list. It is set from subType in
     * initData, and routeToApp reads it to pick the route.
     */
    private var showType = 0

    override fun initData() {
        binding = super.dataBinding as DialogExitRetentionBinding
        // The confirm button takes focus first, so it is the default target for key navigation.
        binding.btnConfirm.requestFocus()
        MouseFocusHelper.attach(binding.btnConfirm)
        MouseFocusHelper.attach(binding.btnClose)
        // Confirm and close handlers are attached only when their callbacks were set before
        // initData runs.
        onConfirmClick?.let {
            binding.btnConfirm.setOnClickListener { view ->
                if (showType == 0) {
                    apps?.get(0)?.let { app ->
                        routeToApp(app)
                    }
                }
                
                // The callback runs after any routing, then the dialog is dismissed.
                it.invoke()
                dismiss()
            }
        }

        onCloseClick?.let {
            binding.btnClose.setOnClickListener { view ->
                it.invoke()
                dismiss()
            }
        }

        
        // All text and content below come from recommend. If it is null, only the buttons are
        // wired.
        recommend?.apply {
            // A titleShowState of 0 hides the title. Otherwise an empty title falls back to a
            // string resource chosen by subType.
            if (titleShowState == 0) {
                binding.tvTitle.visibility = View.GONE
            } else {
                if (title.isNullOrEmpty()) {
                    if (subType == 1){
                        binding.tvTitle.text = getText(com.lorvirel.widget.R.string.text_yaoqingyou)
                    } else {
                        binding.tvTitle.text = getText(com.lorvirel.widget.R.string.title_yaoqing)
                    }
                } else {
                    binding.tvTitle.text = title
                }
            }
            
            
            // An empty subtitle still gets the default tip text but stays INVISIBLE, so it keeps
            // its space in the layout.
            if (subTitle.isNullOrEmpty()) {
                
                binding.tvSubtitle.text = getText(com.lorvirel.widget.R.string.exit_ad_tips)
                binding.tvSubtitle.visibility = View.INVISIBLE
            } else {
                binding.tvSubtitle.text = subTitle
                binding.tvSubtitle.visibility = View.VISIBLE
            }
            if (buttonName.isNullOrEmpty()){
                binding.btnConfirm.text = getText(com.lorvirel.widget.R.string.exit_confirm)
            }else{
                binding.btnConfirm.text = buttonName
            }
            // Any subType other than 0, 1 or 2 closes the dialog.
            when (subType){
                0 -> {
                    app?.let {detail->
                        binding.layoutContent.setBackgroundResource(R.color.transparent)
                        binding.layoutApps.visibility = View.GONE
                        binding.layoutPosters.visibility = View.GONE
                        binding.imgPoster.visibility = View.VISIBLE
                        showType = 0
                        // Only the first entry is shown, so the list must hold at least one item.
                        val item = detail[0]
                        GlideLoader.loadImage(item.poster, binding.imgPoster, R.color.transparent)
                        binding.imgPoster.setOnClickListener { view ->
                            handleSingleAppClick(item, view)
                        }
                        binding.imgPoster.onFocusChangeListener =
                            View.OnFocusChangeListener { view, b ->
                                onButtonFocusChange(view, b)
                            }

                    }
                }
                1 -> {
                    app?.let {detail->
                        showType = 1
                        binding.layoutContent.setBackgroundResource(com.lorvirel.widget.R.drawable.rc_bg_exit_background)
                        binding.layoutPosters.visibility = View.VISIBLE
                        binding.imgPoster.visibility = View.GONE
                        binding.layoutApps.visibility = View.GONE
                        val showItem = arrayListOf<App>()
                        // Takes the first min(3, size) items. For example, 5 items give 3 and 2
                        // items give 2.
                        for (k in 0 until 3) {
                            if (k < detail.size){
                                showItem.add(detail[k])
                            } else {
                                break
                            }
                        }
                        // 最多展示3张海报
                        showItem.forEachIndexed { index, item ->
                            val binding1 =
                                DataBindingUtil.inflate<ItemExitRetentionPosterBinding>(
                                    LayoutInflater.from(context),
                                    com.lorvirel.widget.R.layout.item_exit_retention_poster,
                                    binding.layoutPosters,
                                    false
                                )
                            GlideLoader.loadImage(item.poster, binding1.img, R.color.transparent)
                            binding1.title.text = item.title
                            binding1.detail.text = item.description
                            if (item.icon.isNullOrEmpty()){
                                binding1.imgIcon.visibility = View.GONE
                            } else {
                                binding1.imgIcon.visibility = View.VISIBLE
                                GlideLoader.loadImage(item.icon, binding1.imgIcon, R.color.transparent)
                            }
                            binding1.root.setOnClickListener { view ->
                                handlePosterClick(item, view)
                            }
                            binding1.root.onFocusChangeListener =
                                View.OnFocusChangeListener { view, b ->
                                    onPosterFocusChange(binding1, view, b)
                                }
                            // Inserting at index keeps the posters in list order.
                            binding.layoutPosters.addView(binding1.root, index)
                        }
                    }
                }
                2 -> {
                    app?.let {detail->
                        showType = 2
                        binding.layoutContent.setBackgroundResource(com.lorvirel.widget.R.drawable.rc_bg_exit_background)
                        binding.layoutApps.visibility = View.VISIBLE
                        binding.imgPoster.visibility = View.GONE
                        binding.layoutPosters.visibility = View.GONE
                        
                        val showItem = arrayListOf<App>()
                        for (k in 0 until 3) {
                            if (k < detail.size){
                                showItem.add(detail[k])
                            } else {
                                break
                            }
                        }
                        
                        
                        showItem.forEachIndexed { index, item ->
                            val binding1 =
                                DataBindingUtil.inflate<ItemExitRetentionAppBinding>(
                                    LayoutInflater.from(context),
                                    com.lorvirel.widget.R.layout.item_exit_retention_app,
                                    binding.layoutApps,
                                    false
                                )
                            GlideLoader.loadImage(item.icon, binding1.img, R.color.transparent)
                            binding1.title.text = item.title
                            // The detail line falls back in order: stag, appSimpleIntroduce,
                            // category, then description.
                            if (!item.stag.isNullOrEmpty()){
                                binding1.detail.text = item.stag
                            } else if (!item.appSimpleIntroduce.isNullOrEmpty()){
                                binding1.detail.text = item.appSimpleIntroduce
                            } else if (!item.category.isNullOrEmpty()){
                                binding1.detail.text = item.category
                            } else {
                                binding1.detail.text = item.description
                            }
                            binding1.root.setOnClickListener { view ->
                                handleListItemClick(item, view)
                            }
                            
                            binding.layoutApps.addView(binding1.root, index)
                        }
                    }
                }
                else ->{
                    dismiss()
                }
            }
        }
    }

    
    private fun handlePosterClick(item: App, view: View){
        routeToApp(item)
    }
    private fun onButtonFocusChange(view: View, b: Boolean) {

    }

    
    private fun onPosterFocusChange(binding1: ItemExitRetentionPosterBinding, view: View, b: Boolean) {
        // A focused poster switches to dark text on a white index background, and unfocused ones
        // use light text.
        if (b){
            binding1.title.setTextColor(Color.parseColor("#000000"))
            binding1.detail.setTextColor(Color.parseColor("#80000000"))
            binding1.index.setBackgroundResource(R.color.white)
        } else {
            binding1.title.setTextColor(Color.parseColor("#ffffff"))
            binding1.detail.setTextColor(Color.parseColor("#80ffffff"))
            binding1.index.setBackgroundResource(R.color.white_6)
        }
    }
    
    private fun handleListItemClick(item: App, view: View){
        routeToApp(item)
    }

    private fun handleSingleAppClick(item: App, view: View){
        routeToApp(item)
    }
    
    private fun routeToApp(app: App) {
        // The app-list type opens the detail page by package name. The other types build a launch
        // config from the item's own fields.
        if (showType == 2){
            applicationContext().router("APPDETAIL?apkpkgname=${app.apkpkgname}", 47, PointConstants.defaultChannel())
        }else{
            val config = PlateDetailConfig().also {
                it.action = app.action
                // contentType and monitorCodes must be non-null here, or !! throws
                // NullPointerException before routing.
                it.contentType = app.contentType!!
                it.urlscheme = app.urlscheme
                it.packageName = app.apkpkgname
                it.openType = app.openType
                it.activity = app.activity
                it.parameter = app.parameter
                it.monitorReports = app.monitorCodes!!
            }
            applicationContext().router(config, channelId = 47, channelName = PointConstants.defaultChannel())
        }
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

    /**
     * Must be called before initData, since the content is read only there.
     */
    fun setRecommend(recommend1: RecommendModel?){
        this.recommend = recommend1
    }
}
