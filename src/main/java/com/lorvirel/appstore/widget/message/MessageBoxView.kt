/*
 * Hosts the message box list in a FrameLayout, inflating layout_message_box through data binding.
 * At construction the list gets a SmoothLayoutManager for slower smooth scrolls. setData then
 * attaches a MessageAdapter over the given LiveData.
 */
package com.lorvirel.appstore.widget.message

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.entity.MessageInfo
import com.lorvirel.appstore.databinding.ImageRecyclerBinding

@SuppressLint("ViewConstructor")
class MessageBoxView :FrameLayout{

    private lateinit var binding: ImageRecyclerBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout to this view, so nothing else needs adding.
        binding= DataBindingUtil.inflate(inflater, R.layout.layout_message_box,this,true)
        initView()
    }

    fun initView(){
        val layoutManager = SmoothLayoutManager(context)
        binding.itemList.layoutManager= layoutManager
    }

    /**
     * Each call builds a new adapter, replacing the previous one and its scroll position.
     */
    fun setData(list:MutableLiveData<List<MessageInfo>>){
        val adapter=MessageAdapter(list ,R.layout.item_box_message)
        binding.itemList.adapter=adapter
    }
}
