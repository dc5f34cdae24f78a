/*
 * Shows one row of a cleanup screen that scans and then clears items through a ClearDetail
 * callback. startScan overlays a ClearBackView sweep and, after time ms, asks the callback for the
 * item list. stopScan then hides the sweep and calls clear, which waits another time ms and starts
 * a worker thread. That thread clears each item, adds up the returned sizes, and posts progress
 * and size text to the UI thread. clearFinish, posted to the UI thread, shows the completion image
 * and background, reports the total to the callback and sets the progress to 1.
 */
package com.lorvirel.widget.clean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvirel.widget.R;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class ClearDetailItemView extends RelativeLayout {
	private final Context context;
	/**
	 * 动画过渡的时间
	 */
	public static final int time=1000;
	public ClearDetailItemView(Context context) {
		this(context, null);
	}

	private Progress lineProgress;
	private ImageView completeView;
	private TextView discribe;
	private TextView clearSize;
	private ClearDetail clearDeatil;
	private float clearAllSize;
	private ArrayList<?> items;
	private ClearBackView scan;

	/**
	 * setting size to a string
	 * 
	 * @return
	 */
	public static String getSizeTextByByte(double size) {
		// Treats size as bytes and picks a unit: below 1024 KB it shows KB, below 1000 MB it shows
		// MB, from 1000 MB up to 1 TB it shows GB, and anything larger gives -1 with no unit.
		// Example: 1,048,576,000 bytes is 1000 MB, so it becomes 0.98GB.
		String show = "GB";
		double result = size / 1024.0;
		if (result < 1024) {
			show = "KB";
		} else if(result < 1024.0 * 1024) {
			result /= 1024.0;
			if (result >= 1000.0) {
				result /= 1024.0;
			} else {
				show = "MB";
			}
		}else if(result < 1024.0 * 1024 * 1024){
			result = result / 1024.0 / 1024.0;
		}
		else{
			result = -1;
			show = "";
		}
		

		// The output uses the default locale's separators and at most two fraction digits.
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(2);
		return format.format(result) + show;
	}
	
	/**
	 * 开始清理操作
	 */
	public void clear() {
		clearSize.setText(R.string.clear_being);
		// Reset here, summed on the worker thread, then added to again by clearFinish on the UI
		// thread.
		clearAllSize=0;
		this.runnable=new Runnable() {
			@Override
			public void run() {
				new Thread(){
					public void run() {
						if(clearDeatil!=null){
							if(items!=null){
								for (int i=0;i<items.size();i++) {
									// The local float shadows the clearSize text view field inside
									// this loop.
									float clearSize = clearDeatil.clearItem(ClearDetailItemView.this, items.get(i));
									clearAllSize+=clearSize;
									String size=MessageFormat.format(context.getResources().getString(R.string.clear_size), getSizeTextByByte(clearAllSize));
									// Fraction done after this item: with 4 items it goes 0.25,
									// 0.5, 0.75, 1.
									float processSize = (i+1f)/items.size();
									setTextAndProgress(processSize, size);
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
							// Called after every item is done, and also when items is null.
							clearDeatil.lastClear(ClearDetailItemView.this);
						}else{
							clearFinish(0);
						}
					};
				}.start();
			}
		};
		postDelayed(runnable, time);
	}
	private Runnable runnable;
	/**
	 * @param processSize
	 * @param size 
	 */
	private void setTextAndProgress(final float processSize, final String size) {
		// Called from the worker thread, so the view updates are posted to the UI thread.
		post(new Runnable() {
			@Override
			public void run() {
				lineProgress.setProcress(processSize);
				clearSize.setText(size);
			}
		});
	}

	/**
	 * 完成清理操作，并且会打印提示信息
	 * @param totalSize
	 */
	public void clearFinish(float totalSize){
		clearFinish(totalSize, true);
	}

	/**
	 * @return the lineProgress
	 */
	public Progress getLineProgress() {
		return lineProgress;
	}

	/**
	 * 初始化所有的组件
	 */
	public void initlalize(Context context) {
		LayoutInflater.from(context).inflate(R.layout.clear_item_view, this,
				true);
		lineProgress = findViewById(R.id.progress);
		lineProgress.setColorAndStroke(getResources().getColor(R.color.progress_clear), 3);
		discribe = findViewById(R.id.discribe);
		clearSize = findViewById(R.id.clear_size);
		completeView = findViewById(R.id.procress);
	}

	/**
	 * 设置清理细节
	 * 
	 * @param clearDeatil
	 */
	public void setClearDeatil(ClearDetail<?> clearDeatil) {
		this.clearDeatil = clearDeatil;
	}

	/**
	 * 设置描述信息
	 * 
	 * @param discribe
	 *            the discribe to set
	 */
	public void setDiscribeText(String discribe) {
		this.discribe.setText(discribe);
	}

	/**
	 * 开始扫描清理项
	 */
	public void startScan() {
		// The sweep view is created and added only once; stopScan uses it, so startScan must run
		// first.
		if(scan==null){
			scan = new ClearBackView(context);
			addView(scan);
		}
		clearSize.setText(R.string.clear_scan);
		scan.startAnimation();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if(clearDeatil!=null){
					items = clearDeatil.startScan(ClearDetailItemView.this);
				}
				stopScan();
			}
		}, time);
	}

	/**
	 * 结束扫描动画
	 */
	public void stopScan() {
		scan.stopAnimation();
		clear();
	}

	/**
	 * 完成清理操作，并且可以设置不打印提示信息
	 * @param totalSize
	 * @param print 是否打印提示信息
	 */
	public void clearFinish(final float totalSize, final boolean print) {
		post(new Runnable() {
			@Override
			public void run() {
				AlphaAnimation alphaInAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(context, R.anim.complete_fade_in);
				completeView.setVisibility(View.VISIBLE);
				completeView.setImageResource(R.drawable.clear_end);
				completeView.startAnimation(alphaInAnimation);
				setBackgroundResource(R.drawable.clear_item_bg_complete);
				// totalSize is added to whatever the worker loop has already summed.
				clearAllSize+=totalSize;
				if(clearDeatil!=null){
					clearDeatil.clearFinish(ClearDetailItemView.this,clearAllSize);
				}
				lineProgress.setProcress(1f);
				if(!print){
					return;
				}
				if(clearAllSize==0)
					clearSize.setText(R.string.clear_well);
				else
					clearSize.setText(MessageFormat.format(context.getResources().getString(R.string.clear_size), getSizeTextByByte(clearAllSize)));
			}
		});
		
	}
	public ClearDetailItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClearDetailItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// initlalize is overridable and runs from this constructor, so a subclass override runs
		// before the subclass's own constructor body and field initializers.
		this.context = context.getApplicationContext();
		initlalize(this.context);
	}

	/**
	 * 停止清理操作
	 */
	public void stop() {

	}
}
