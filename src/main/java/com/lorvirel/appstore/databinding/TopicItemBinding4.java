/*
 * Binds a 1-based position number and a TopicModel to a topic card. setPosition and setTopic each
 * store their value, set their own dirty bit (0x1 and 0x2) and request a rebind, while
 * invalidateAll sets 0x4 for a full redraw. executeBindings takes and clears the mask under
 * synchronized(this), then rewrites only the views whose source changed. The position text goes to
 * titleText and leftText, the topic's title to subtitleText and rightText, and its poster and
 * recommendation text to posterView and recommendView.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class TopicItemBinding4 extends TopicBinding6 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 7 and 8 are found by id; the others are bound views or the root, for 9 slots in all.
    sViewsWithIds.put(R.id.badge_layout, 7);
    sViewsWithIds.put(R.id.left_text, 8);
  }

  // views
  @NonNull
  private final ImageView posterView;

  @NonNull
  private final TextView recommendView;

  private long dirtyBits = -1L;

  public TopicItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private TopicItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order of these arguments must match the parent constructor. bindings[8] comes first, and
    // the root bindings[0] is passed last as badgeLayout.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (RelativeLayout) bindings[0]
        );
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.posterView = (ImageView) bindings[4];
    this.posterView.setTag(null);
    this.recommendView = (TextView) bindings[6];
    this.recommendView.setTag(null);
    this.leftText.setTag(null);
    this.rightText.setTag(null);
    this.badgeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyBits != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 falls inside both masks used below, 0x5 and 0x6, so a full rebind refreshes every
      // view.
      dirtyBits = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 15 routes to setPosition and id 5 to setTopic; any other id returns false.
    if (15 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (5 == variableId) {
      setTopic((com.lorvirel.appstore.json.model.TopicModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Overrides a setter that the parent declares, so callers holding the parent type reach this
   * storage and dirty-bit logic.
   */
  @Override
  public void setPosition(@Nullable java.lang.Integer Position) {
    this.position = Position;
    synchronized(this) {
      dirtyBits |= 1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setTopic(@Nullable com.lorvirel.appstore.json.model.TopicModel Topic) {
    this.topic = Topic;
    synchronized(this) {
      dirtyBits |= 2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = dirtyBits;
      dirtyBits = 0;
    }
    java.lang.Integer position = this.position;
    java.lang.String topicPostrecomd = null;
    java.lang.String topicTitle = null;
    com.lorvirel.appstore.json.model.TopicModel topic = this.topic;
    java.lang.String topicPoster = null;
    java.lang.String textPositionPlusOne = null;

    // Example: position 2 gives the text "3", and a null position unboxes to 0 and shows "1".
    if ((dirtyFlags & 0x5L) != 0) {

        // read String.valueOf(position + 1)
        textPositionPlusOne = java.lang.String.valueOf(ViewDataBinding.safeUnbox(position) + 1);

        // Both views get the same string, so each one changes only when the position does.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textPositionPlusOne);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, textPositionPlusOne);
    }
    // Example: setTopic alone gives dirtyFlags 2; 2 & 6 is nonzero while 2 & 5 is zero, so only
    // the topic views are rewritten and the position text is left as it was.
    if (((dirtyFlags & 0x6L) != 0) && (topic != null)) {

            // read topic.title
            topicTitle = topic.getTitle();
            // read topic.postrecomd
            topicPostrecomd = topic.getPostrecomd();
            // read topic.poster
            topicPoster = topic.getPoster();
    }
    // Runs even for a null topic, in which case the text views are cleared and loadImageOrHide
    // receives a null poster.
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, topicTitle);
        com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.posterView, topicPoster, false);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendView, topicPostrecomd);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, topicTitle);
    }
  }

  // dirty flag
  /* flag mapping
      flag 0 (0x1L): position
      flag 1 (0x2L): topic
      flag 2 (0x4L): null
    flag mapping end*/
}
