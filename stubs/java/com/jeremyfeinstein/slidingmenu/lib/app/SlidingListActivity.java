/*
 * Stand-in for the SlidingMenu library's list activity: the content and the menu both live in one
 * SlidingMenu, the window's content view, so findViewById finds the views of either.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.ListActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingListActivity extends ListActivity {

	private SlidingMenu mSlidingMenu;

	@Override
	public void setContentView(int layoutResID) {
		getSlidingMenu().setContent(getLayoutInflater().inflate(layoutResID, getSlidingMenu(), false));
		super.setContentView(getSlidingMenu());
	}

	/**
	 * There is no check that this is ever called; the library throws at creation when the menu
	 * view was not set.
	 */
	public void setBehindContentView(int layoutResID) {
		getSlidingMenu().setMenu(getLayoutInflater().inflate(layoutResID, getSlidingMenu(), false));
	}

	public SlidingMenu getSlidingMenu() {
		if (mSlidingMenu == null) {
			mSlidingMenu = new SlidingMenu(this);
		}
		return mSlidingMenu;
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}
}
