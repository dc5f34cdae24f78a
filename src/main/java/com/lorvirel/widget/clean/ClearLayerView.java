/*
 * Gives the cleanup row its own layout, where an animated image bobs up and down in place of a
 * sweep and progress bar. startScan asks the callback for items after time ms, and stopScan goes
 * straight to clear. clear has a Handler start a worker thread that clears each item and sums
 * their sizes before calling lastClear. clearFinish posts the result text, or with print false
 * calls complete, which stops all animation and pending work and shows the completion icon.
 */
package com.lorvirel.widget.clean;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvirel.widget.R;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ClearLayerView extends ClearDetailItemView {
	/**
	 * These fields shadow the base class's private ones. They are assigned in initlalize, which
	 * runs from the base constructor, and have no initializers that would reset them afterward.
	 */
	private TextView discribe;
	private TextView clearSize;
	private ImageView airView;
	private ClearDetail clearDeatil;
	private float clearAllSize;
	private ArrayList<?> items;
	/**
	 * Bound to the Looper of the thread that constructs the view; stop sets it to null, after
	 * which clear and clearFinish do nothing.
	 */
	private Handler workHandler;
	private Runnable work;
	private AnimationDrawable animationDrawable;

	public ClearLayerView(Context context) {
		this(context, null);
	}

	/**
	 * 开始清理操作
	 */
	@Override
	public void clear() {
		clearSize.setText(R.string.clear_being);
		clearAllSize=0;
		// The runnable is built once and reused until stop clears it.
		if(work==null){
			work=new Runnable() {
				@Override
				public void run() {
					new Thread(){
						public void run() {
							if(clearDeatil!=null){
								if(items!=null){
									int size = items.size();
									for (int i=0;i<size;i++) {
										float clearSize = clearDeatil.clearItem(ClearLayerView.this, items.get(i));
										clearAllSize+=clearSize;
									}
								}
								clearDeatil.lastClear(ClearLayerView.this);
							}else{
								clearFinish(0,true);
							}
						};
					}.start();
				}
			};
		}
		if(workHandler!=null){
			workHandler.postDelayed(work, time);
		}
		
	}

	/**
	 * 完成清理操作，并且可以设置不打印提示信息
	 * @param totalSize
	 * @param print 是否打印提示信息
	 */
	@Override
	public void clearFinish(final float totalSize, final boolean print) {
		if(workHandler==null){
			return;
		}
		workHandler.post(new Runnable() {
			@Override
			public void run() {
				clearAllSize+=totalSize;
				if(clearDeatil!=null){
					clearDeatil.clearFinish(ClearLayerView.this,clearAllSize);
				}
				if(!print){
					complete();
					return;
				}
				if(clearAllSize==0){
					clearSize.setText(R.string.clear_well);
				}else{
					String string = getContext().getResources().getString(
							R.string.clear_size);
					clearSize.setText(MessageFormat.format(string,ClearDetailItemView.getSizeTextByByte(clearAllSize)));
				}
			}
		});
	}

	public void complete(){
		stop();
		airView.setImageResource(R.drawable.ic_complete);
	}

	/**
	 * 初始化所有的组件
	 */
	@Override
	public void initlalize(Context context) {
		LayoutInflater.from(context).inflate(R.layout.clear_layer_view, this, true);
		discribe = findViewById(R.id.discribe);
		clearSize = findViewById(R.id.clear_size);
		airView = findViewById(R.id.img_air);
		workHandler=new Handler();

		airView.setImageResource(R.drawable.clear_air);
		// The cast requires clear_air to be a frame animation drawable.
		animationDrawable = (AnimationDrawable) airView.getDrawable();
		animationDrawable.start();

		// Moves the image from 20 pixels below its place to 20 above over 1000 ms, reversing
		// forever.
		Animation airMove = new TranslateAnimation(0, 0, 20, -20);
		airMove.setDuration(1000);
		airMove.setRepeatMode(Animation.REVERSE);
		airMove.setRepeatCount(Animation.INFINITE);
		airMove.setInterpolator(new AccelerateInterpolator());
		airView.startAnimation(airMove);
	}

	/**
	 * 设置清理细节
	 * 
	 * @param clearDeatil
	 */
	@Override
	public void setClearDeatil(ClearDetail<?> clearDeatil) {
		this.clearDeatil = clearDeatil;
	}


	public void setCompleteText(String complete){
		clearSize.setText(complete);
	}

	/**
	 * 设置描述信息
	 * 
	 * @param discribe
	 *            the discribe to set
	 */
	@Override
	public void setDiscribeText(String discribe) {
		this.discribe.setText(discribe);
	}

	/**
	 * 开始扫描清理项
	 */
	@Override
	public void startScan() {
		clearSize.setText(R.string.clear_scan);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if(clearDeatil!=null){
					items = clearDeatil.startScan(ClearLayerView.this);
				}
				stopScan();
			}
		}, time);
	}

	@Override
	public void stop() {
		super.stop();
		if(animationDrawable!=null){
			animationDrawable.stop();
		}
		airView.clearAnimation();
		// Removing pending work does not stop a worker thread that has already started, and that
		// thread may still call the callback.
		if(workHandler!=null){
			workHandler.removeCallbacks(work);
		}
		this.work=null;
		this.workHandler=null;
	}

	/**
	 * 结束扫描，开始清理
	 */
	@Override
	public void stopScan() {
		// Goes straight to clearing, since this class never creates the base's sweep view.
		clear();
	}
	
	public ClearLayerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClearLayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
