/*
 * Hosts ChakanCuotiFrag directly in the activity's content area. It looks up the fragment by tag
 * first, so after recreation the restored fragment is reused instead of a second one being added.
 */
package com.valrarel.dfss_jkbd.ui.chakancuoti;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ChakanCuotiAct extends FragmentActivity{
	private static final String TAG = "ChakanCuotiAct" ;
	private Fragment chakancuoti;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		chakancuoti = getSupportFragmentManager().findFragmentByTag(TAG);
		
		 if (chakancuoti == null) {            
	            FragmentTransaction ft =getSupportFragmentManager().beginTransaction();      
	            chakancuoti = new ChakanCuotiFrag();         
	            // android.R.id.content is the activity's root content view, so no layout of its
	            // own is set.
	            ft.add(android.R.id.content, chakancuoti, TAG);
	            ft.commit(); 
		 }

	}
}
