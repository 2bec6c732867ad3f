/*
 * Decides which registered view owns a touch gesture once its direction is known. On ACTION_DOWN,
 * onInterceptTouchEvent resets the per-gesture state and starts the shared detector, and each move
 * feeds the detector until it stops reporting Detecting. findDispatchView then scores every
 * visible registered view that lies under the touch point and inside the current activity's
 * content, and keeps the winner in targetView. Containers compare themselves against targetView in
 * both onInterceptTouchEvent and onTouchEvent. All containers share one instance, so the state of
 * a gesture spans every view it passes through.
 */
package com.prilevex.eventing;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prilevex.AppContext;

import java.util.ArrayList;

public class DirectionDispatcher {
	private static DirectionDispatcher instance;
	/**
	 * Shared with every other user of DirectionDetector's instance; this class drives it through
	 * startDetect and continueToDetect.
	 */
	private DirectionDetector detector = DirectionDetector.getInstance();
	private ArrayList<DispatchView> views = new ArrayList<DirectionDispatcher.DispatchView>();
	/**
	 * Reused by each getLocationOnScreen call in findDispatchView.
	 */
	private int[] location = new int[2];
	private IHandleDirection claimer;
	/**
	 * These three fields hold per-gesture state and are reset only on ACTION_DOWN in
	 * onInterceptTouchEvent.
	 */
	private boolean isTargetViewFound;
	private boolean hasBecomeDormant;
	private View targetView;
	
	/**
	 * Codes from onTouchEvent: TRUE while the direction is still being detected or the dispatcher
	 * is dormant, FALSE when another view owns the gesture, and PROCEED on cancel or when the
	 * caller owns it.
	 */
	public static int ONTOUCH_RETURN_TRUE = 0;
	public static int ONTOUCH_RETURN_FALSE = 1;
	public static int ONTOUCH_RETURN_PROCEED = 2;
	
	public static DirectionDispatcher getInstance(){
		if(instance == null){
			instance = new DirectionDispatcher();
		}
		return instance;
	}
	
	public IHandleDirection getClaimer(){
		return this.claimer;
	}
	public void setClaimer(IHandleDirection claimer){
		this.claimer = claimer;
	}
	
	/**
	 * Clears each cached isInActivity result, so the next search walks the parents again.
	 */
	public void invalidateState(){
		for(DispatchView dv : views){
			dv.isInActivityEvaluated = false;
		}
	}
	
	/**
	 * Casts to View, so an implementation that is not a View throws ClassCastException;
	 * registering the same view twice adds two entries.
	 */
	public void registerView(IHandleDirection view){
		views.add(new DispatchView((View)view));
	}
	
	/**
	 * Matches by reference and removes only the first matching entry.
	 */
	public void unregisterView(IHandleDirection view){
		for(int i=0 ; i <= views.size() - 1 ; i++){
			if(views.get(i).view == view){
				views.remove(i);
				break;
			}
		}
	}

	/**
	 * onTouchEvent returns TRUE for the rest of the gesture; the flag is cleared only by the next
	 * ACTION_DOWN in onInterceptTouchEvent.
	 */
	public void becomeDormant(){
		this.hasBecomeDormant = true;
	}
	
	/**
	 * Returns true only after a target is found and it is this container; returns false on cancel
	 * and while the direction is still being detected.
	 */
	public boolean onInterceptTouchEvent(IHandleDirection container, MotionEvent event) {
		boolean value = false;
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			isTargetViewFound = false;
			targetView = null;
			hasBecomeDormant = false;
			detector.startDetect(event);
		}else if(event.getAction() == MotionEvent.ACTION_MOVE){
			detector.continueToDetect(event);
		}
		
		// Once a different view has won, later calls skip the search and return false; the winning
		// container keeps returning true.
		if(!isTargetViewFound || targetView == container){
			if(event.getAction() == MotionEvent.ACTION_CANCEL || detector.getResult() == MoveDirection.Detecting){
				value = false;
			}else{
				if(!isTargetViewFound){
					findDispatchView(event);
				}
				if(isTargetViewFound && targetView == container){
					value = true;
				}
			}
		}
		
		return value;
	}
	
	/**
	 * Hit-tests raw screen coordinates. If no view scores above zero, nothing is recorded and the
	 * next event searches again.
	 */
	private void findDispatchView(MotionEvent event){
		int x = (int)event.getRawX();
		int y = (int)event.getRawY();
		DispatchView target = null;
		// Starting at 0 means a zero-scoring Discard can never replace the empty target.
		int highestValue = 0;
		int highestIndex = 0;
		for(DispatchView dispatcher : views){
			View view = dispatcher.view;
			IHandleDirection container = (IHandleDirection)view;
			if(!dispatcher.isInActivity() || dispatcher.view.getVisibility()!=View.VISIBLE) 
				continue;
			
			view.getLocationOnScreen(location);
			int x1 = location[0];
			int y1 = location[1];
			// Both edges are inclusive, so a point on the border shared by two adjacent views hits
			// both of them.
			if(x >= x1 && x <= x1 + view.getWidth() && y >= y1 && y <= y1 + view.getHeight()){
				DirectionDecision jointDecision = container.getDirectionDecision(event, detector.getResult(), detector.getXDirection(), detector.getYDirection());
				int decisionValue = getDecisionValue(jointDecision);
				boolean isDefProperDirection = container.isProperDirection(detector.getResult());
				int currentValue;
				// Discard scores 0, so it can never be picked. Example: Sieze at depth 5, index 2,
				// proper direction gives 9000 + 100 + 18000 = 27100, with index 2 breaking ties.
				// Depth is at least 1, so any Accept scores at least 20.
				if(decisionValue == 0){
					currentValue = 0;
				}else{
					// proper direction outweighs decision, which outweighs depth, then sibling index
					currentValue = (decisionValue - 1) * 9000 + dispatcher.getDepth() * 20 + (isDefProperDirection ? 200 * 90 : 0);
				}
				int currentIndex = dispatcher.getIndex();
				// On an equal score the higher sibling index wins; equal score and index keep the
				// earlier-registered view.
				if(currentValue > highestValue || (currentValue > 0 && currentValue == highestValue && currentIndex > highestIndex)){
					target = dispatcher;
					highestValue = currentValue;
					highestIndex = currentIndex;
				}
			}
		}
		if(target != null){
			isTargetViewFound = true;
			targetView = target.view;
		}
	}
	
    private static int getDecisionValue(DirectionDecision decision){
        return decision == DirectionDecision.Discard ? 0 : (decision == DirectionDecision.Accept ? 1 : 2);
    }
	
	/**
	 * ACTION_DOWN gets no special handling here; the detector is restarted only in
	 * onInterceptTouchEvent.
	 */
	public int onTouchEvent(IHandleDirection container, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_CANCEL){
			return ONTOUCH_RETURN_PROCEED;
		}
		
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			detector.continueToDetect(event);
		}
		if(detector.getResult() == MoveDirection.Detecting){
			return ONTOUCH_RETURN_TRUE;
		}

		if(hasBecomeDormant) {
			return ONTOUCH_RETURN_TRUE;
		}
		
		// Covers gestures where the intercept path found no target, for example when a child
		// consumed the earlier events.
		if(!isTargetViewFound){
			findDispatchView(event);
		}

		return targetView == container ? ONTOUCH_RETURN_PROCEED : ONTOUCH_RETURN_FALSE;
	}
	
	/**
	 * Wraps a registered view and caches its depth and whether it is in the current activity.
	 */
	private static class DispatchView{
		public View view;
		public boolean isInActivityEvaluated;
		private boolean isInActivity;
		private int depth;

		public DispatchView(View view){
			this.view = view;
			// -1 marks the depth as not yet computed. Once computed it is kept even if the view is
			// moved to a new parent.
			this.depth = -1;
		}

		public int getDepth(){
			if(this.depth == -1){
				this.depth = findDepth(this.view);
			}
			return this.depth;
		}
		
		/**
		 * Not cached; each scoring reads the view's current position among its siblings, or 0 when
		 * the parent is not a ViewGroup.
		 */
		public int getIndex(){
			if(view != null && view.getParent() instanceof ViewGroup){
				return ((ViewGroup) view.getParent()).indexOfChild(this.view);
			}else{
				return 0;
			}
		}
		
		public boolean isInActivity(){
			if(!this.isInActivityEvaluated){
				this.isInActivityEvaluated = true;
				this.isInActivity = findIsViewInActivity(this.view);
			}
			return this.isInActivity;
		}
	
		/**
		 * Counts the view itself plus every ancestor that is a View. Example: view, parent and
		 * content root, whose own parent is not a View, give 3.
		 */
		private static int findDepth(View view){
			int depth = 0;
			View current = view;
			while(current != null){
				depth++;
				current = current.getParent() instanceof View ? (View)current.getParent() : null;
			}
			return depth;
		}
	
		/**
		 * True only if walking up the parent chain reaches the current activity's content
		 * container; detached views and views in other windows give false.
		 */
		private static boolean findIsViewInActivity(View view){
			ViewGroup rootContainer = (ViewGroup)AppContext.getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
			View current = view;
			boolean result = false;
			while(current != null){
				if(current == rootContainer){
					result = true;
					break;
				}
				current = current.getParent() instanceof View ? (View)current.getParent() : null;
			}
			return result;
		}
	}
	
}
