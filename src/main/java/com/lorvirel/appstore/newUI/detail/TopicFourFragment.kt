/*
 * Topic list on a TvRecyclerView that takes its data through the layout's SpecialViewModel
 * binding, with this fragment as list model, instead of a leanback ArrayObjectAdapter. For each
 * item, bind adds mouse focus handling to the progress button and hands the item's data and
 * position to the download-button binding.
 */
package com.lorvirel.appstore.newUI.detail

import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.TopicListBinding
import com.lorvirel.appstore.databinding.TopicBinding2
import com.lorvirel.appstore.json.model.TopicModel
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.viewmodel.SpecialViewModel
import com.owen.tvrecyclerview.widget.TvRecyclerView

class TopicFourFragment : TopicFragment() {
    private lateinit var binding: TopicListBinding
    override fun getLayoutId(): Int = R.layout.fragment_topic_four

    override fun getBaseGridView(): TvRecyclerView {
        return binding.recyclerView
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter? {
        // No adapter is supplied; the items come through the layout's tvViewModel and listModel
        // variables.
        return null
    }

    override fun initView() {
        binding = getDataBinding() as TopicListBinding
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The cast throws if the view model is not a SpecialViewModel.
        binding.tvViewModel = mViewModel as SpecialViewModel
        binding.listModel = this
    }

    override fun bind(dataBinding: ViewDataBinding, data: TopicModel, position: Int) {
        val itemBinding = dataBinding as TopicBinding2
        MouseFocusHelper.attach(itemBinding.progressButton)
        bindDownloadButton(data, itemBinding.progressButton, itemBinding.root, position)
    }
}
