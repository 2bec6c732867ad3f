/*
 * Gives every fragment in this UI a shared layout and a verbose lifecycle trace. onCreateView
 * builds a vertical LinearLayout: an optional TitleView on top, which the subclass sets up in
 * setTitleView, then the content view the subclass returns from initContainerView. Most callbacks
 * follow one pattern: append the fragment class and the callback name to the shared logSb, log it
 * with XuLog.v, then empty the builder so the next message starts blank. onPause also closes the
 * soft keyboard before the fragment pauses.
 */
package com.valrarel.dfss_jkbd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.valrarel.dfss_jkbd.utils.XuLog;

public abstract class BaseFrag extends Fragment {
	/**
	 * Created with the fragment and recreated in onAttach, so it exists for every logging callback.
	 */
	private StringBuilder logSb = new StringBuilder() ;
	/**
	 * Set in onAttach to the runtime subclass and used as the log prefix; until then it is null,
	 * and StringBuilder.append writes "null" for it.
	 */
	Class<? extends Fragment> fragmentClass ;
	/**
	 * Read only in onCreateView, so a subclass must set it to false before then to get a layout
	 * with no title bar.
	 */
	protected boolean hasTitleView = true;
	
	/**
	 * The returned view fills the space below the title; returning null leaves only the title bar,
	 * or an empty layout.
	 */
	abstract protected View initContainerView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState);
	/**
	 * Called only when hasTitleView is true, after the title has been added to the layout, so the
	 * subclass sets its icon, text and right-side views here.
	 */
	abstract protected void setTitleView(TitleView titleView);
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Unlike most callbacks, this one logs the callback name without the class prefix.
		logSb.append(" onHiddenChanged.....") ;
		XuLog.v(logSb.toString());
		// Emptying the builder after each log keeps text from one callback out of the next
		// message.
		logSb.delete(0, logSb.length());
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		logSb.append(" onActivityResult.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
	}
	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
		logSb.append(" onInflate.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The unchecked cast always holds, because every instance of this class is a Fragment.
		fragmentClass = (Class<? extends Fragment>) (this.getClass());
		// Replaces the builder with one seeded with the class name, so this message reads like
		// "class com.example.SomeFrag onAttach.....".
		logSb = new StringBuilder(fragmentClass.toString()) ;
		logSb.append(" onAttach.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
	}
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		logSb.append(fragmentClass);
		logSb.append(" onCreateAnimation.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		return super.onCreateAnimation(transit, enter, nextAnim);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logSb.append(fragmentClass);
		logSb.append(" onCreate.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		logSb.append(fragmentClass);
		logSb.append(" onCreateView.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
      	//线性布局
        LinearLayout lLayout = new LinearLayout(getActivity());
        //设置布局 垂直方向
        lLayout.setOrientation(LinearLayout.VERTICAL);
        // Added first, so the title sits above the content in the vertical layout.
        if(hasTitleView){
        	TitleView titleView = new TitleView(getActivity());
        	lLayout.addView(titleView) ;
        	setTitleView(titleView);
        }        
       
        
        // The container passed in is only for the subclass's inflation; the content is attached to
        // lLayout below, not to container.
        View containerView = initContainerView(inflater, container, savedInstanceState);
        if(containerView != null){
        	// MATCH_PARENT on both axes makes the content fill the width and the height left below
        	// the title.
        	ViewGroup.LayoutParams mListParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        			ViewGroup.LayoutParams.MATCH_PARENT);
        	lLayout.addView(containerView, mListParams);
        }   
        return lLayout;
	}
	@Override
	public void onViewCreated(View view,Bundle savedInstanceState) {
		logSb.append(fragmentClass);
		logSb.append(" onViewCreated.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		// Here the logging runs before the super call; onDestroy does the reverse.
		super.onViewCreated(view, savedInstanceState);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		logSb.append(fragmentClass);
		logSb.append(" onActivityCreated.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onStart() {
		logSb.append(fragmentClass);
		logSb.append(" onStart.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onStart();
	}
	@Override
	public void onResume() {
		logSb.append(fragmentClass);
		logSb.append(" onResume.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onResume();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		logSb.append(fragmentClass);
		logSb.append(" onSaveInstanceState.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		logSb.append(fragmentClass);
		logSb.append(" onConfigurationChanged.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onConfigurationChanged(newConfig);
	}
	@Override
	public void onPause() {
		logSb.append(fragmentClass);
		logSb.append(" onPause.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		// Closes the keyboard while the activity's focused view still has its window token.
		hideSoftInputFromWindow();
		
		super.onPause();
	}
	@Override
	public void onStop() {
		logSb.append(fragmentClass);
		logSb.append(" onStop.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onStop();
	}
	@Override
	public void onLowMemory() {
		logSb.append(fragmentClass);
		logSb.append(" onLowMemory.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onLowMemory();
	}
	@Override
	public void onDestroyView() {
		logSb.append(fragmentClass);
		logSb.append(" onDestroyView.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onDestroyView();
	}
	@Override
	public void onDetach() {
		logSb.append(fragmentClass);
		logSb.append(" onDetach.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onDetach();
	}
	@Override
	public void onDestroyOptionsMenu() {
		logSb.append(fragmentClass);
		logSb.append(" onDestroyOptionsMenu.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onDestroyOptionsMenu();
	}
	@Override
	public void onOptionsMenuClosed(Menu menu) {
		logSb.append(fragmentClass);
		logSb.append(" onOptionsMenuClosed.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onOptionsMenuClosed(menu);
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu,
			View v, ContextMenu.ContextMenuInfo menuInfo) {
		logSb.append(fragmentClass);
		logSb.append(" onCreateContextMenu.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		logSb.append(fragmentClass);
		logSb.append(" onContextItemSelected.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
		
		return super.onContextItemSelected(item);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		logSb.append(fragmentClass);
		logSb.append(" onDestroy.....") ;
		XuLog.v(logSb.toString());
		logSb.delete(0, logSb.length());
	}
	/**
	 * Hides the keyboard using the window token of whichever view has focus in the host activity.
	 * It does nothing when the input manager is missing or no view has focus. HIDE_NOT_ALWAYS
	 * leaves the keyboard open if it was shown with SHOW_FORCED.
	 */
	public void hideSoftInputFromWindow(){
		// getActivity is null once the fragment is detached, so this must be called only while
		// attached, as it is from onPause.
		Activity act = getActivity();
		InputMethodManager iMManager =(InputMethodManager)act.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(iMManager != null){
			View currentFocus = act.getCurrentFocus();
			if(currentFocus != null){
				iMManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
