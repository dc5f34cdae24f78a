/*
 * A tab bar for the home screen that shows HomeMenuModel entries in a TvRecyclerView and acts as
 * that list's ItemBinder, so every row is drawn through bindTabView. setData filters the list,
 * resets the selection and installs a new BaseBindingAdapter over menuList. It may also inflate a
 * stub image after two seconds. With D-pad input, TvRecyclerView callbacks go through selectItem,
 * which sets each model's focusStatus and reports the position to selectTabBlock. With mouse input
 * those callbacks return early, and hover and click listeners restyle the rows instead. Whole-list
 * refreshes pass a Boolean payload, which the payload bind overload reads as whether the bar has
 * focus.
 */
package com.lorvirel.appstore.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.InputDevice
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.adapter.impl.BaseBindingAdapter
import com.lorvirel.appstore.databinding.HomeMenuItemBinding
import com.lorvirel.appstore.databinding.ImageBinding2
import com.lorvirel.appstore.databinding.ListPageBinding3
import com.lorvirel.appstore.download.file.DownloadTask
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.HomeMenuModel
import com.lorvirel.appstore.utils.FileUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.common.ext.liveValue
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.common.utils.NetworkStatusHelper
import com.owen.tvrecyclerview.widget.TvRecyclerView
import java.io.File
import pl.droidsonroids.gif.GifDrawable

/**
 * Two focus schemes share these fields: in SOURCE_DPAD mode focusStatus drives styling, and in
 * SOURCE_MOUSE mode hover and click listeners do.
 */
class TabLayout : FrameLayout, ItemBinder<HomeMenuModel> {

    /**
     * Assigned in the three-argument constructor before initListeners runs, which reads
     * binding.recyclerView, so that order must be kept.
     */
    private lateinit var binding: ListPageBinding3

    /**
     * Index into menuList, written by selectItem. setData resets it to 0, so it stays below the
     * new list size.
     */
    var selectPosition: Int = 0
        private set
    /**
     * The same LiveData is handed to BaseBindingAdapter in setData, so writes to a model's
     * focusStatus here change what the next bind of that row draws.
     */
    private val menuList: MutableLiveData<List<HomeMenuModel>?> = MutableLiveData()

    /**
     * Starts as SOURCE_DPAD. When it equals SOURCE_MOUSE, onItemSelected and onItemClick return at
     * once, and bindTabView stops applying focusStatus styling.
     */
    private var inputModel: Int = InputDevice.SOURCE_DPAD

    /**
     * Receives (selectPosition, null, click) from selectItem, or (-1, communityId, false) from
     * handleKeyDown when left is pressed on the first tab while the stub is inflated.
     */
    var selectTabBlock: ((selectPosition: Int?, communityId: Int?, click: Boolean) -> Unit)? = null
    /**
     * Receives every focus change of the recycler view, after any refresh for focus loss has been
     * queued.
     */
    var tabFocusBlock: ((hasFocus: Boolean) -> Unit)? = null

    private var stubPicUrl: String? = null
    private var stubImage: ImageView? = null
    /**
     * Set only inside the stub's inflate listener; it gates onVisibilityChanged and the left-key
     * community callback.
     */
    private var stubInflated = false

    /**
     * Lets the whole-list payload refresh in onItemSelected run once per stay of focus; the
     * recycler's focus-loss listener clears it.
     */
    private var refreshing = false
    private var enabled: Boolean = true
    /**
     * The row view last given to onItemPreSelected or selectItem; selectItem rebinds it with
     * focusStatus 0 when another position is selected.
     */
    private var focusedView: View? = null
    private var lastItemView: View? = null

    /**
     * Once true it is never cleared here, so each instance freezes the GIF at most once.
     */
    private var gifPaused = false
    /**
     * The first menuType 3 entry found by setData; such entries are removed from the tab list
     * itself.
     */
    private var communityMenu: HomeMenuModel? = null
    /**
     * Makes the left-key community callback fire once, until onWindowVisibilityChanged clears it.
     */
    private var communityTriggered = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated attached to this FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_tab, this, true)
        initListeners()
    }

    /**
     * Acts only when the mode really changes. Switching to SOURCE_MOUSE restyles focusedView as
     * the selected tab, using the model at selectPosition: highlight colour, bold label, divider
     * hidden. Switching away restyles nothing here.
     */
    fun setInputModel(model: Int) {
        if (inputModel != model) {
            inputModel = model
            if (model == InputDevice.SOURCE_MOUSE) {
                menuList.value?.get(selectPosition)?.let { data ->
                    focusedView?.let { view ->
                        val label = view.findViewById<TextView>(R.id.label)!!
                        val icon = view.findViewById<ImageView>(R.id.icon)!!
                        val badge = view.findViewById<ImageView>(R.id.badge)!!
                        val divider = view.findViewById<View>(R.id.divider)!!

                        // A type 2 row shows unFocusPic at full alpha, and a type 9 row tints its
                        // badge with the highlight colour.
                        if (data.menuType == 2) {
                            icon?.loadTabImage(data.unFocusPic, 1f)
                        } else if (data.menuType == 9) {
                            badge?.setImageResource(data.localResId)
                            badge?.setColorFilter(resources.getColor(R.color.main_fg_highlight_txt_color))
                            badge?.setBackgroundColor(Color.TRANSPARENT)
                        }
                        label?.setTextColor(resources.getColor(R.color.main_fg_highlight_txt_color))
                        label?.typeface = Typeface.DEFAULT_BOLD
                        divider?.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun initListeners() {
        binding.recyclerView.isFocusable = false
        binding.recyclerView.isEnabled = false

        // On focus loss it clears refreshing and posts a full-range refresh with payload false.
        // The payload bind turns that into the dimmed look for every row except selectPosition.
        // Posting runs the notify after the current focus callback returns.
        binding.recyclerView.setOnFocusChangeListener { v, hasFocus ->
            binding.recyclerView.adapter?.let { adapter ->
                if (!hasFocus) {
                    refreshing = false
                    binding.recyclerView.post {
                        adapter.notifyItemRangeChanged(0, binding.recyclerView.itemCount, false)
                    }
                }
            }
            tabFocusBlock?.invoke(hasFocus)
        }

        binding.recyclerView.setOnItemListener(object : TvRecyclerView.OnItemListener {

            // Runs inside tryCatch. It marks the model at the stored selectPosition with
            // focusStatus 2 and records itemView as focusedView. In mouse mode it restyles the row
            // by hand and returns; otherwise only menuType 2 and 9 rows are rebound at once.
            override fun onItemPreSelected(parent: TvRecyclerView, itemView: View, position: Int) {
                tryCatch {
                    if (inputModel == InputDevice.SOURCE_MOUSE) { /** --------触控方案， START-------- */
                        val menu = menuList.liveValue!!
                        menu[selectPosition].focusStatus = 2 // 有焦点 加粗 & 下划线
                        val data = menu[selectPosition]
                        focusedView = itemView

                        val label = itemView.findViewById<TextView>(R.id.label)!!
                        val icon = itemView.findViewById<ImageView>(R.id.icon)!!
                        val badge = itemView.findViewById<ImageView>(R.id.badge)!!
                        val divider = itemView.findViewById<View>(R.id.divider)!!

                        if (data.menuType == 2) {
                            icon.loadTabImage(data.unFocusPic, 1f)
                        } else if (data.menuType == 9) {
                            badge.setImageResource(data.localResId)
                            badge.setColorFilter(Color.TRANSPARENT)
                            badge.setBackgroundColor(Color.TRANSPARENT)
                        }
                        label.typeface = Typeface.DEFAULT
                        divider.visibility = View.GONE

                        return@tryCatch
                    } /** --------触控方案， END-------- */

                    /** --------遥控方案（默认）， START-------- */
                    val menu = menuList.liveValue!!
                    menu[selectPosition].focusStatus = 2 // 有焦点 加粗 & 下划线
                    val data = menu[selectPosition]
                    focusedView = itemView

                    if (inputModel == InputDevice.SOURCE_MOUSE) {
                        val label = itemView.findViewById<TextView>(R.id.label)!!
                        val icon = itemView.findViewById<ImageView>(R.id.icon)!!
                        val badge = itemView.findViewById<ImageView>(R.id.badge)!!
                        val divider = itemView.findViewById<View>(R.id.divider)!!

                        if (data.menuType == 2) {
                            icon.loadTabImage(data.unFocusPic, 1f)
                        } else if (data.menuType == 9) {
                            badge.setImageResource(data.localResId)
                            badge.setColorFilter(Color.TRANSPARENT)
                            badge.setBackgroundColor(Color.TRANSPARENT)
                        }

                        label.typeface = Typeface.DEFAULT
                        divider.visibility = View.GONE
                    }

                    // Icon and badge rows are rebound here so their images show focusStatus 2
                    // straight away.
                    if (data.menuType == 2 || data.menuType == 9) {
                        bindTabView(itemView, data, selectPosition)
                    }
                }
            }

            // The first selection after focus arrives triggers one full-range refresh with payload
            // true, so rows other than selectPosition switch to full opacity. Later selections
            // skip that refresh until focus loss clears refreshing.
            override fun onItemSelected(parent: TvRecyclerView, itemView: View, position: Int) {
                if (inputModel == InputDevice.SOURCE_MOUSE) return
                if (!refreshing) {
                    refreshing = true
                    binding.recyclerView.adapter?.let {
                        it.notifyItemRangeChanged(0, binding.recyclerView.itemCount, true)
                    }
                }
                lastItemView = itemView
                selectItem(parent, itemView, position)
            }

            // Same path as selection, except that click=true is passed on to selectTabBlock.
            override fun onItemClick(parent: TvRecyclerView, itemView: View, position: Int) {
                if (inputModel == InputDevice.SOURCE_MOUSE) return
                selectItem(parent, itemView, position, true)
            }
        })
    }

    /**
     * When position differs, the old model is set to focusStatus 0 and focusedView is rebound with
     * the old index before selectPosition changes, so that rebind must come first. Example: moving
     * from 1 to 3 resets menu[1], rebinds its view, sets selectPosition to 3, invokes the callback
     * with (3, null, click), then sets menu[3].focusStatus to 1.
     */
    private fun selectItem(parent: TvRecyclerView, itemView: View, position: Int, click: Boolean = false) {
        val menu = menuList.liveValue!!
        /** 上一个焦点 */
        if (position != selectPosition) {
            menu[selectPosition].focusStatus = 0 // 无焦点
            focusedView?.let { _focusedView -> bindTabView(_focusedView, menu[selectPosition], selectPosition) }
        }
        focusedView = itemView
        selectPosition = position
        val data = menu[selectPosition]
        // The callback runs before the new model's focusStatus is set to 1, so a listener reading
        // that model sees its earlier value.
        selectTabBlock?.invoke(selectPosition, null, click)

        menu[selectPosition].focusStatus = 1
        // In mouse mode there is no direct rebind; a posted full-range refresh with payload false
        // restyles the other rows instead.
        if (inputModel == InputDevice.SOURCE_MOUSE) {
            /** ------ 可以任意位置点击触控改变样式，遥控时不触发 ------ */
            binding.apply {
                recyclerView.adapter?.let {
                    refreshing = true
                    binding.recyclerView.post { it.notifyItemRangeChanged(0, binding.recyclerView.itemCount, false) }
                }
            }
            return
        }

        // Both branches make the same call; rows of other types are not rebound here.
        if (data.menuType == 2) {
            bindTabView(itemView, data, selectPosition)
        } else if (data.menuType == 9) {
            bindTabView(itemView, data, selectPosition)
        }
    }

    /**
     * Returns true only for left or right, and only when FocusFinder finds no other target inside
     * this view from the current focus, which means the bar's edge. A focused view that is this
     * view itself, or lies outside it, counts as no focus, so the search starts from the edge in
     * that direction. Example: right on the last tab finds null and returns true, so the key is
     * consumed.
     */
    private fun canMoveFocus(direction: Int): Boolean {
        var focused: View? = findFocus()
        if (focused === this) {
            focused = null
        } else if (focused != null) {
            var isChild = false
            var parent: ViewParent? = focused.parent
            while (parent is ViewGroup) {
                if (parent === this) {
                    isChild = true
                    break
                }
                parent = parent.parent
            }
            if (!isChild) {
                var focusableName = "${focused.javaClass.simpleName}"
                parent = focused.parent
                while (parent is ViewGroup) {
                    focusableName += " => ${parent.javaClass.simpleName}"
                    parent = parent.parent
                }
                focused = null
            }
        }
        val next = FocusFinder.getInstance().findNextFocus(this, focused, direction)
        return (next == null || next == focused) && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)
    }

    /**
     * Sees only key-down events that the children did not handle. Left is consumed whenever the
     * first tab is selected, so focus cannot leave the bar to the left. Right is consumed when
     * canMoveFocus finds no target.
     */
    private fun handleKeyDown(keyEvent: KeyEvent): Boolean {
        if (keyEvent.action != KeyEvent.ACTION_DOWN) return false
        when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val isFirst = selectPosition == 0
                if (isFirst && stubInflated) {
                    // The community callback needs the stub inflated, the video-model check to
                    // pass, a communityId, and no earlier trigger since the last window visibility
                    // change.
                    if (GlobalConfig.isVideoModel(checkVideo = true) &&
                        communityMenu?.communityId != null &&
                        !communityTriggered) {
                        communityTriggered = true
                        selectTabBlock?.invoke(-1, communityMenu!!.communityId, false)
                    }
                }
                return isFirst
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                return canMoveFocus(View.FOCUS_RIGHT)
            }
        }
        return false
    }

    /**
     * Acts only when the adapter is a BaseBindingAdapter. It passes data to addItem, then
     * refreshes from position for a count equal to menuList's size, or 1 when the list is null.
     */
    fun updateItem(data: HomeMenuModel, position: Int) {
        with(binding.recyclerView.adapter) {
            if (this !is BaseBindingAdapter<*>) return
            @Suppress("UNCHECKED_CAST")
            (this as BaseBindingAdapter<HomeMenuModel>).run {
                addItem(data, position)
                notifyItemRangeChanged(position, menuList.value?.size ?: 1)
            }
        }
    }

    /**
     * Children get the event first; handleKeyDown decides only when none of them consumed it, and
     * true is returned when either did.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (!super.dispatchKeyEvent(event)) {
            if (!handleKeyDown(event!!)) return false
        }
        return true
    }

    override fun bind(
        dataBinding: ViewDataBinding,
        data: HomeMenuModel,
        position: Int
    ) {
        // A full bind always goes through bindTabView, which also reinstalls that row's listeners.
        val itemView = (dataBinding as HomeMenuItemBinding).root
        bindTabView(itemView, data, position)
    }

    /**
     * After super, for rows other than selectPosition with a non-empty payload list, the first
     * payload is read as a Boolean focus flag. With true, a type 2 row shows unFocusPic, a badge
     * gets alpha 1 and any other label turns white. With false, a type 2 row shows menuPic at
     * alpha 0.5, a badge gets alpha 0.5 and a label takes the white_50 colour. The selected row is
     * left to bindTabView.
     */
    override fun bind(
        dataBinding: ViewDataBinding,
        data: HomeMenuModel,
        position: Int,
        payloads: List<Any?>
    ) {
        super.bind(dataBinding, data, position, payloads)
        payloads.takeIf { !it.isNullOrEmpty() && position != selectPosition }?.let {
            val hasFocus = it[0] as Boolean
            with(dataBinding as HomeMenuItemBinding) {
                if (hasFocus) {
                    when (data.menuType) {
                        2 -> icon.loadTabImage(data.unFocusPic, 1f)
                        9 -> {
                            badge.setImageResource(data.localResId)
                            badge.setColorFilter(Color.TRANSPARENT)
                            badge.setBackgroundColor(Color.TRANSPARENT)
                            badge.alpha = 1f
                        }

                        else -> label.setTextColor(Color.WHITE)
                    }
                } else {
                    when (data.menuType) {
                        2 -> icon.loadTabImage(data.menuPic, 0.5f)
                        9 -> {
                            badge.setImageResource(data.localResId)
                            badge.setColorFilter(Color.TRANSPARENT)
                            badge.setBackgroundColor(Color.TRANSPARENT)
                            badge.alpha = 0.5f
                        }

                        else -> label.setTextColor(resources.getColor(dradelor.sdk.support.ui.R.color.white_50))
                    }
                }
            }
        }
    }

    /**
     * The four child views are required, since each lookup is asserted non-null. The label is
     * hidden for menuType 2, 9 and 3 and shown for any other type.
     */
    fun bindTabView(itemView: View, data: HomeMenuModel, position: Int) {
        val label = itemView.findViewById<TextView>(R.id.label)!!
        val icon = itemView.findViewById<ImageView>(R.id.icon)!!
        val badge = itemView.findViewById<ImageView>(R.id.badge)!!
        val divider = itemView.findViewById<View>(R.id.divider)!!

        if (data.menuType != 2 &&
            data.menuType != 9 &&
            data.menuType != 3) {
            label.visibility = View.VISIBLE
        } else {
            label.visibility = View.GONE
        }

        // Installed in both modes. Only in mouse mode does the row at position 0 open the SEARCH
        // route instead of selecting; every other click selects with click=true.
        itemView.setOnClickListener {
            if (position == 0 && inputModel == InputDevice.SOURCE_MOUSE) {
                context.router("SEARCH")
                return@setOnClickListener
            }
            selectItem(binding.recyclerView, itemView, position, true)
        }
        // Hover enter shows the focus look. Hover exit restores the highlight look if this row is
        // selected, or the plain look otherwise, then posts a full-range refresh with payload
        // false. Returning false leaves the hover event unconsumed.
        itemView.setOnHoverListener(object : View.OnHoverListener {
            override fun onHover(v: View?, event: MotionEvent?): Boolean {
                if (event!!.action == MotionEvent.ACTION_HOVER_ENTER) {
                    if (data.menuType == 2) {
                        icon.loadTabImage(data.focusPic, 1f)
                    } else if (data.menuType == 9) {
                        badge.setImageResource(data.localResId)
                        badge.setColorFilter(Color.TRANSPARENT)
                        badge.setBackgroundResource(R.drawable.bg_ffds_menu_focus)
                    } else {
                        label.isSelected = true
                        label.typeface = Typeface.DEFAULT
                        label.setTextColor(Color.WHITE)
                        divider.visibility = View.GONE
                    }
                } else if (event.action == MotionEvent.ACTION_HOVER_EXIT) {
                    if (selectPosition == position) {
                        if (data.menuType == 2) {
                            icon.loadTabImage(data.unFocusPic, 1f)
                        } else if (data.menuType == 9) {
                            badge.setImageResource(data.localResId)
                            badge.setColorFilter(resources.getColor(R.color.main_fg_highlight_txt_color))
                            badge.setBackgroundColor(Color.TRANSPARENT)
                        } else {
                            label.setTextColor(resources.getColor(R.color.main_fg_highlight_txt_color))
                            label.isSelected = false
                            label.typeface = Typeface.DEFAULT_BOLD
                            divider.visibility = View.GONE
                        }
                    } else {
                        if (data.menuType == 2) {
                            icon.loadTabImage(data.unFocusPic, 1f)
                        } else if (data.menuType == 9) {
                            badge.setImageResource(data.localResId)
                            badge.setColorFilter(Color.TRANSPARENT)
                            badge.setBackgroundColor(Color.TRANSPARENT)
                        } else {
                            label.typeface = Typeface.DEFAULT
                            label.setTextColor(Color.WHITE)
                            label.isSelected = false
                            divider.visibility = View.GONE
                        }
                    }
                    binding.recyclerView.adapter?.let {
                        binding.recyclerView.post {
                            it.notifyItemRangeChanged(0, binding.recyclerView.itemCount, false)
                        }
                    }
                }
                return false
            }
        })
        // In mouse mode focusStatus styling is skipped; the hover and click listeners and the
        // payload refreshes set the look.
        if (inputModel == InputDevice.SOURCE_MOUSE) return
        // Status 0 gives the plain look. Status 1 loads focusPic or the focus background, with a
        // white label. Status 2 tints with the highlight colour, makes the label bold and shows
        // the divider.
        when (data.focusStatus) {
            0 -> {
                /** 无焦点 */
                if (data.menuType == 2) {
                    icon.loadTabImage(data.unFocusPic, 1f)
                } else if (data.menuType == 9) {
                    badge.setImageResource(data.localResId)
                    badge.setColorFilter(Color.TRANSPARENT)
                    badge.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    label.typeface = Typeface.DEFAULT
                    divider.visibility = View.GONE
                }
            }

            1 -> {
                /** 普通焦点 */
                if (data.menuType == 2) {
                    icon.loadTabImage(data.focusPic, 1f)
                } else if (data.menuType == 9) {
                    badge.setImageResource(data.localResId)
                    badge.setColorFilter(Color.TRANSPARENT)
                    badge.setBackgroundResource(R.drawable.bg_ffds_menu_focus)
                } else {
                    label.typeface = Typeface.DEFAULT
                    label.setTextColor(Color.WHITE)
                    divider.visibility = View.GONE
                }
            }

            2 -> {
                /** 有焦点 */
                if (data.menuType == 2) {
                    icon.loadTabImage(data.unFocusPic, 1f)
                } else if (data.menuType == 9) {
                    badge.setImageResource(data.localResId)
                    badge.setColorFilter(resources.getColor(R.color.main_fg_highlight_txt_color))
                    badge.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    label.setTextColor(resources.getColor(R.color.main_fg_highlight_txt_color))
                    label.typeface = Typeface.DEFAULT_BOLD
                    divider.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A null or empty list leaves all state unchanged. The caller's list is changed in place:
     * every menuType 3 entry is removed, and only the first is kept. Each menuType 2 entry goes
     * through checkMenuResources, which may turn it into type 1. Example: types [3, 2, 1, 3]
     * become [2, 1], or [1, 1] if its images are invalid, with communityMenu set to the first type
     * 3 entry.
     */
    fun setData(list: ArrayList<HomeMenuModel>?) {
        if (list.isNullOrEmpty()) return

        communityMenu = null
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val menu = iterator.next()
            if (menu.menuType == 3) {
                if (communityMenu == null) {
                    communityMenu = menu
                }
                iterator.remove()
            } else if (menu.menuType == 2) {
                checkMenuResources(menu)
            }
        }
        selectPosition = 0
        menuList.value = list

        // Each call builds a new adapter bound to this view, so bind callbacks come back here.
        val adapter = BaseBindingAdapter(menuList, R.layout.item_tab)
        adapter.binder = this
        binding.recyclerView.setAdapter(adapter)

        if (communityMenu?.communityId != null) {
            // The lambda reads communityMenu when it runs two seconds later, so a setData call in
            // between decides which menu, if any, gets inflated.
            postDelayed({
                communityMenu?.let { inflateStub(binding.stub, it) }
            }, 2000)
        }
    }

    /**
     * Returns early unless the video-model check passes and menuPic is non-empty. Inflation
     * happens when the ViewStub is made VISIBLE, and the listener set before that stores the image
     * view, loads menuPic through Glide and sets stubInflated.
     */
    private fun inflateStub(stub: ViewStubProxy, data: HomeMenuModel) {
        if (!GlobalConfig.isVideoModel(checkVideo = true)) {
            logDebug("inflateLeftTabStub", "不支持视频模式，跳过")
            return
        }
        val picUrl = data.menuPic
        if (picUrl.isNullOrEmpty()) {
            logDebug("inflateLeftTabStub", "图片配置错误，跳过")
            return
        }
        stub.setOnInflateListener { viewStub, inflated ->
            val stubBinding = DataBindingUtil.bind<ViewDataBinding>(inflated) as ImageBinding2
            stubImage = stubBinding.image
            val menuPic = data.menuPic!!
            stubPicUrl = menuPic
            loadGlideImage(stubImage, menuPic)
            stubInflated = true
        }
        // After inflation viewStub is null, so root is used and a later call only makes it visible
        // again.
        val stubView = stub.viewStub ?: stub.root
        if (stubView.visibility == View.GONE) {
            stubView.visibility = View.VISIBLE
        }
    }

    /**
     * Any visibility other than VISIBLE, including an ancestor's, stops a GifDrawable and shows
     * the Bitmap from seekToPositionAndGet(duration) instead. gifPaused keeps this to once per instance.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (!stubInflated) return
        if (visibility == View.VISIBLE) return

        stubImage?.let {
            val drawable = it.drawable
            if (drawable !is GifDrawable) return
            if (gifPaused) return
            gifPaused = true

            try {
                drawable.stop()
                // The ImageView's drawable is replaced by the Bitmap, so later calls see something
                // that is not a GifDrawable and return early.
                stubImage?.setImageBitmap(drawable.seekToPositionAndGet(drawable.duration))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Cleared on every window visibility change, so the left-key community callback can fire
        // again after the window is hidden and shown.
        communityTriggered = false
    }

    /************************* @其他 *****************************/

    private fun ImageView.loadTabImage(filename: String?, alpha: Float) {
        // Shows the local copy named by the last path segment of filename, under FileUtil's
        // directory. If that file is missing, the current image stays. Example: "a/b/tab.png"
        // gives the path for "tab.png".
        if (filename.isNullOrEmpty()) return
        val filePath = FileUtil.getFilePath(filename.getFileName())
        try {
            val file = File(filePath)
            if (!file.exists()) {
                return
            }
            /** API 19 及以下手动把控件宽高设为图片尺寸 */
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                with(BitmapFactory.Options()) {
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(filePath, this)
                    layoutParams.width = outWidth
                    layoutParams.height = outHeight
                }
            }
            setImageURI(Uri.fromFile(file))
            this.alpha = alpha
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * A null list or a position at or past the list size is ignored. With requestFocus, a full
     * refresh with payload true is posted before the selection is set.
     */
    fun setSelection(position: Int, requestFocus: Boolean = false) {
        val menu = try {
            menuList.value
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        } ?: return
        if (position >= menu.size) return
        try {
            if (requestFocus) {
                binding.recyclerView.post {
                    binding.recyclerView.adapter?.notifyItemRangeChanged(
                        0,
                        binding.recyclerView.itemCount,
                        true
                    )
                }
            }
            binding.recyclerView.setSelection(position)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Each invalid image starts a download. If any of the three is invalid, menuType becomes 1 for
     * this list. Example: if focusPic is missing, a download begins and the row is shown as type
     * 1, and a later setData keeps type 2 once all three files pass isImageValid.
     */
    private fun checkMenuResources(menu: HomeMenuModel) {
        val menuPicValid = isImageValid(menu.menuPic)
        if (!menuPicValid) menu.menuPic.downloadIfMissing()

        val focusPicValid = isImageValid(menu.focusPic)
        if (!focusPicValid) menu.focusPic.downloadIfMissing()

        val unFocusPicValid = isImageValid(menu.unFocusPic)
        if (!unFocusPicValid) menu.unFocusPic.downloadIfMissing()

        if (!(menuPicValid and focusPicValid and unFocusPicValid)) {
            menu.menuType = 1
        }
    }

    /**
     * Valid means the local file exists and a bounds-only decode gives a width and height other
     * than -1. A file that fails that decode is deleted. A null or empty name, or any exception,
     * gives false.
     */
    private fun isImageValid(filename: String?): Boolean {
        if (filename.isNullOrEmpty()) return false
        val filePath = FileUtil.getFilePath(filename.getFileName())
        try {
            val file = File(filePath)
            if (!file.exists()) {
                return false
            }
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            val success = options.outWidth != -1 && options.outHeight != -1
            if (!success) {
                logDebug("sourceExist", "$filePath 图片已损坏，删除")
                file.delete()
            }
            return success
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Called only after isImageValid returned false. It does nothing for a null or empty URL or
     * when no network is available, and otherwise downloads to the path built from the URL's last
     * segment.
     */
    private fun String?.downloadIfMissing() {
        if (this.isNullOrEmpty()) return
        if (!NetworkStatusHelper.isNetworkAvailable(this@TabLayout.applicationContext())) return
        val filePath = FileUtil.getFilePath(this.getFileName())
        val downloadTask = DownloadTask(this, filePath)
        downloadTask.start()
    }

    private fun String.getFileName(): String {
        // Text after the last '/', or the whole string when there is none; "a/b/c.png" gives
        // "c.png".
        return this.split("/").last()
    }

    /**
     * Returns without loading when the context's activity is destroyed. The default loop count of 6
     * goes to GlideImageListener.
     */
    private fun loadGlideImage(imageView: ImageView?, picUrl: String?, loopCount: Int = 6) {
        // A null view or URL makes this a no-op.
        if (imageView != null && picUrl != null) {
            if (GlideLoader.isActivityDestoryed(context)) return
            try {
                // Exceptions thrown while building or starting the Glide request are printed and
                // not rethrown.
                Glide.with(context)
                    .load(picUrl)
                    .listener(GlideImageListener(loopCount))
                    .into(imageView)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
