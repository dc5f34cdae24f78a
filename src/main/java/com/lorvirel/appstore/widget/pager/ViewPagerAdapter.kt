/*
 * Serves a fixed pair of ViewPager2 pages built once in the constructor. A credit draw page sits
 * at position 0, and an active-app page at position 1 receives resId and categoryName.
 */
package com.lorvirel.appstore.widget.pager

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorvirel.appstore.newUI.detail.CreditActiveAppFragment
import com.lorvirel.appstore.newUI.detail.CreditDrawFragment

class ViewPagerAdapter (resId: String?, categoryName: String?, fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private var initialPosition = 0
    private val fragmentCount = 1
    private val fragments = SparseArray<Fragment>()

    init {
        fragments.put(initialPosition, CreditDrawFragment.newInstance())
        // initialPosition + fragmentCount gives position 1.
        fragments.put(initialPosition + fragmentCount, CreditActiveAppFragment.newInstance(resId, categoryName))
    }

    override fun getItemCount(): Int = fragments.size()
    /**
     * Returns the instance built in init rather than a new one for each call.
     */
    override fun createFragment(position: Int): Fragment { return fragments[position] }
}
