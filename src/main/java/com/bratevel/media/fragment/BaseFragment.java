/*
 * Base for the media-picking fragments. onCreateView runs the subclass hooks getView, initView and
 * initProperty in that order, so initView can rely on the inflated view and initProperty on
 * whatever initView set up. The hosting activity is kept in act between onAttach and onDetach.
 * canBack and gotoNext forward to the listener and do nothing when none is set.
 */
package com.bratevel.media.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratevel.media.ifc.ICommonOperaListener;

public abstract class BaseFragment extends Fragment {
	public Activity act;
	public ICommonOperaListener mICommonOperaListener;

	public void setICommonOperaListener(ICommonOperaListener mICommonOperaListener) {
		this.mICommonOperaListener = mICommonOperaListener;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity); 
		this.act = activity;
	} 
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = getView(inflater, container);
		initView(view);
		initProperty();
		return view;
	}
	public abstract View getView(LayoutInflater inflater,
			ViewGroup container);
	public abstract void initView(View view);
	public abstract void initProperty();

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment keeps no reference to the activity after detaching.
		act = null;
	}
	/**可以返回*/
	public void canBack(){
		if(mICommonOperaListener != null){
			mICommonOperaListener.canBack();
		}
	}
	/**走下一步操作*/
	public void gotoNext(Object obj){
		if(mICommonOperaListener != null){
			mICommonOperaListener.gotoNext(obj);
		}
	}

}
