package com.lorvirel.appstore.widget.message

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData

import com.lorvirel.appstore.holder.DataBindingViewHolder
import com.lorvirel.appstore.adapter.impl.BaseBindingAdapter
import com.lorvirel.appstore.databinding.MessageItemBinding2

/**
 * Adapter that repeats its items endlessly so the message box can scroll in a loop.
 */
@Suppress("UNCHECKED_CAST")
class MessageAdapter<T : Any>(items: MutableLiveData<List<T>>, defaultViewType:Int?)
        : BaseBindingAdapter<T>(items as MutableLiveData<List<T>?>,defaultViewType) {

    private var selected=false


    /**
     * Reports Int.MAX_VALUE rows so the list keeps scrolling, or none while the list is empty or not
     * loaded, and positions are wrapped by modulo below.
     */
    override fun getItemCount(): Int {
        return if (getDataSize()==0) 0 else Int.MAX_VALUE
    }

    fun getDataSize():Int{
        return items.value?.size?:0
    }

    /**
     * Affects only rows created or bound after the call. Rows already shown keep their state until
     * they are rebound.
     */
    fun setSelected(isSelected:Boolean){
        selected=isSelected
    }

    override fun getItem(position: Int): T {
        // Wraps the position onto the real list. With 3 items, position 7 maps to item 1. The list
        // must be non-null and non-empty here.
        return super.getItem(position%items.value!!.size)
    }

    override fun getItemViewType(position: Int): Int {
        // Unlike getItem, this divisor counts headers. It is clamped to 1 so the modulo never
        // divides by zero.
        var size=items.value!!.size+headerCount
        if (size<=0){
            size=1
        }
        return super.getItemViewType(position%size)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val binding=holder.dataBinding as MessageItemBinding2
        binding.messageText.isSelected=selected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        val holder= super.onCreateViewHolder(parent, viewType)
        val binding=holder.dataBinding as MessageItemBinding2
        binding.messageText.isSelected=selected
        return holder
    }

}
