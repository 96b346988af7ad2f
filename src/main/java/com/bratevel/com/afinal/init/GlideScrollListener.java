/*
 * Pauses ImageLoader requests while a RecyclerView is settling after a fling, and resumes them
 * when it goes idle or the user drags it, using the list's own context.
 */
package com.bratevel.com.afinal.init;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

public class GlideScrollListener extends RecyclerView.OnScrollListener {

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
			ImageLoader.resume(recyclerView.getContext());
		} else {
			ImageLoader.pause(recyclerView.getContext());
		}
	}


}
