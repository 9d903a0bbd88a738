/*
 * Stand-in for the SlidingMenu library, written from this app's calls: the menu (behind view) lies
 * under the screen's content, as wide as the screen less behindOffset px; toggle() slides the content
 * aside, leaving behindOffset px of it in view, and slides it back.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	private View mContent;
	private View mMenu;
	private int mBehindOffset;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(View content) {
		if (mContent != null) {
			removeView(mContent);
		}
		mContent = content;
		addView(content);
	}

	public void setMenu(View menu) {
		if (mMenu != null) {
			removeView(mMenu);
		}
		mMenu = menu;
		menu.setVisibility(View.INVISIBLE);
		addView(menu, 0);
	}

	public void setBehindOffset(int behindOffset) {
		mBehindOffset = behindOffset;
	}

	public void setSelectedView(View view) {
		view.setSelected(true);
	}

	public boolean isMenuShowing() {
		return mMenu != null && mMenu.getVisibility() == View.VISIBLE;
	}

	/** The menu takes the part that the open content leaves uncovered: its width less the behind offset. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mMenu != null) {
			((LayoutParams) mMenu.getLayoutParams()).rightMargin = mBehindOffset;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void toggle() {
		boolean open = !isMenuShowing();
		mMenu.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
		// The stub moves the content at once, where the library animates the slide.
		mContent.setTranslationX(open ? getWidth() - mBehindOffset : 0);
	}
}
