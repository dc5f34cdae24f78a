/*
 * Shows a focusable popup that lists one video's sources in a leanback grid and opens the source
 * the user picks. setData fills the grid from a LongVideoAppDetailModel and keeps that model. The
 * presenter is given this popup as its click listener, so grid clicks come back to onItemClick. A
 * click reports the model's monitor codes, then either routes into the installed app or starts
 * VideoAppActivity with the video's details, and then closes the popup. setData must run before a
 * click reaches the not-installed branch, because that branch reads the stored model.
 */
package com.lorvirel.appstore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalLoadMoreGridView
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.json.model.videoapp.DataItemModel
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppDetailModel
import com.lorvirel.appstore.newUI.VideoAppActivity
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getResources
import com.lorvirel.appstore.utils.ext.mossRouter
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.appstore.widget.presenter.SourceItemPresenter

import dradelor.sdk.support.ui.R as UiR

class SourceSelectPopup(private val context: Context) : PopupWindow(),ItemClickListener {

    private var gridView:VerticalLoadMoreGridView?=null

    private var gridAdapter: RecyclerView.Adapter<*>? = null

    private var itemAdapter:ArrayObjectAdapter?=null

    private var itemPresenter: SourceItemPresenter?=null

    private var detailModel:LongVideoAppDetailModel?=null

    private var titleView:TextView?=null

    /**
     * The width wraps the content and the height is fixed from the dp_140 dimension, so only the
     * grid's contents vary.
     */
    init {
        val contentView = createContentView()
        setContentView(contentView)

        // A non-null background lets the popup close on outside touches and the back key.
        setBackgroundDrawable(BitmapDrawable())

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(getResources().getDimension(R.dimen.dp_140).toInt())
        // Focusable so the popup takes D-pad key events for moving through the grid.
        isFocusable = true
    }

    /**
     * Wires presenter to ArrayObjectAdapter to ItemBridgeAdapter to grid, so setData only has to
     * change itemAdapter.
     */
    private fun createContentView(): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_source_select, null)

        gridView = view.findViewById(R.id.tab_grid)
        titleView = view.findViewById(R.id.title_text_4d6)
        itemPresenter = SourceItemPresenter(R.layout.item_longv_source,this)
        itemAdapter = ArrayObjectAdapter(itemPresenter)
        gridAdapter =ItemBridgeAdapter().apply {
            setAdapter(itemAdapter)
        }
        gridView!!.setAdapter(gridAdapter)

        return view
    }

    /**
     * Does nothing when the model has null or empty monitor codes. The clicked item's source code
     * is set on ReportManager before pointMonitor, so the report carries it.
     */
    private fun reportClickMonitor(model: LongVideoAppDetailModel,code:String){
        val clickMonitorCodes = model.clickMonitorCodes
        if (clickMonitorCodes.isNullOrEmpty()){
            return
        }
        ReportManager.instance.apply {
            setSourceCode(code)
            pointMonitor(clickMonitorCodes)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(model:LongVideoAppDetailModel){
        if (model.dataItems.isNullOrEmpty()){
            return
        }

        gridHeight =getResources().getDimension(UiR.dimen.dp_60).toInt()

        detailModel = model

        if (itemAdapter!!.size()>0){
            itemAdapter?.run {
                removeItems(0,this.size())
            }
        }

        itemAdapter?.addAll(0,model.dataItems)
        gridAdapter?.notifyDataSetChanged()
    }

    private var gridHeight : Int? = 0

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        val item = data as DataItemModel
        // Reporting runs before the package check, so it happens for every click once a model is
        // stored, even one that then returns early.
        detailModel?.let { reportClickMonitor(it, item.sourceCode) }
        // With no package name the click ends here and the popup stays open.
        if (item.packageName.isNullOrEmpty()){
            return
        }
        if (PackageUtil.isInstalled(applicationContext(),item.packageName)){
            // The link depends on openType: for "URL" it is item.url, for any other value it is
            // item.action.
            val toLink :String = if (item.openType == "URL"){
                item.url
            } else {
                item.action
            }
            applicationContext()?.mossRouter(item.packageName, item.parameter, item.openType, toLink,-1)
        } else {
            // For an app that is not installed, this app's VideoAppActivity opens with the video
            // details and an appOpen JSON holding openType, open, param and pkgname.
            val intent = Intent(context, VideoAppActivity::class.java)
            intent.putExtra("video_model",true)
            intent.putExtra("video_des",detailModel!!.description)
            intent.putExtra("video_cover",detailModel!!.coverV)
            intent.putExtra("video_type",detailModel!!.getAssetTypeName())
            intent.putExtra("video_title",detailModel!!.assetName)
            intent.putExtra("apkpkgname",item.packageName)
            val param = JSONObject()
            param.put("openType",item.openType)
            param.put("open",if (item.openType == "URL"){
                item.url
            } else {
                item.action
            })
            param.put("param",item.parameter)
            param.put("pkgname",item.packageName)
            intent.putExtra("appOpen",param.toJSONString())

            intent.putPointParam(40)
            intent.setPackage(context.packageName)
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        // Both the route and the activity paths close the popup afterwards.
        dismiss()
    }

    /**
     * With a null parent nothing is shown. Focus is requested after showing so D-pad input lands
     * on the grid.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        if (parent==null){
            return
        }
        super.showAtLocation(parent, gravity, x, y)
        gridView?.requestFocus()
    }
}
