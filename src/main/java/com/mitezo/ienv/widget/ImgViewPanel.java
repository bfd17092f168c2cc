/*
 * Panel showing one bitmap below a title bar, both placed in a ComLayout_UMD. The title bar has a
 * blue background, an empty title and a hidden right button.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitezo.ienv.R;

public class ImgViewPanel extends BaseWidget {
	ImageView img;
	private Bitmap bitmap;

	/**
	 * img is created in initView, so this needs the view built first.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		img.setImageBitmap(bitmap);
	}

	public ImgViewPanel(Context context) {
		super(context);
	}

	private ComLayout_UMD mComLayout_UMD;

	@Override
	protected View initView() {
		// The image fills the width and takes its height from its content.
		mComLayout_UMD = new ComLayout_UMD(getmContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		img = new ImageView(getmContext());
		mComLayout_UMD.getContent().addView(img, lp);

		initTitleBar();

		return mComLayout_UMD.getRoot();
	}

	/**
	 * The back button gets a listener that does nothing, so taps on it are consumed without
	 * effect.
	 */
	private void initTitleBar() {
		mComTitleBar = new ComTitleBar(mContext);
		mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.blue_gazelle));
		mComTitleBar.getBtn_back().setBackground(getmContext().getDrawable(R.drawable.ic_back_2));
		mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		mComTitleBar.getBtn_right().setVisibility(View.GONE);
		mComTitleBar.setTitle("");
	}

	private ComTitleBar mComTitleBar;

	public ComTitleBar getmComTitleBar() {
		return mComTitleBar;
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}
}
