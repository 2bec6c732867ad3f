/*
 * Searches a view hierarchy for views whose class is one of the given classes or a subclass,
 * optionally adding the current activity as a match. The constructor builds a single TreeIteration
 * whose root is read from rootView and whose children come from ViewGroup child lists.
 * getFirstItem and getItems fill in the default root (the activity's content view) when none is
 * set, reset that shared iteration, and filter each visited view through match.
 */
package com.prilevex.info;

import android.view.View;
import android.view.ViewGroup;

import com.prilevex.AppContext;
import com.prilevex.ds.ITree;
import com.prilevex.ds.TreeIteration;

import java.util.ArrayList;

public class ViewQuery
{
    private Class<?>[] viewClasses;
    private boolean includeCurrentActivity;
    private TreeIteration<View> iteration;
    
    //Searching will start from it if it is not null. If it is null, current page root will be used.
    private View rootView;
    
    public ViewQuery()
    {
        createIteration();
    }
    
    public void setViewClasses(Class<?>... values)
    {
        viewClasses = values;
    }
    
    public void setIncludeCurrentActivity(boolean value)
    {
        includeCurrentActivity = value;
    }
    
    public void setRootView(View value)
    {
        rootView = value;
    }
    
    private void createIteration()
    {
        iteration = new TreeIteration<View>(new ITree<View>()
        {
            @Override
            public View getRootNode()
            {
                return rootView;
            }
            
            @Override
            public View[] getSubNodes(View parentNode)
            {
                View[] subViews;
                
                // Views that are not ViewGroups have no children; null marks them as leaves of the
                // tree.
                if (!(parentNode instanceof ViewGroup))
                {
                    subViews = null;
                }
                else
                {
                    subViews = new View[((ViewGroup)parentNode).getChildCount()];
                    
                    for (int i=0; i<=((ViewGroup)parentNode).getChildCount()-1; i++)
                    {
                        subViews[i] = ((ViewGroup)parentNode).getChildAt(i);
                    }
                }
                
                return subViews;
            }
        });
    }
    
    public Object getFirstItem()
    {
        if (rootView == null)
        {
            rootView = getDefaultRootView();
        }
        
        Object item = null;
        
        // The same iteration object is shared by every query, so it is reset before each walk.
        iteration.reset();
        
        for(View view : iteration)
        {
            if (match(view))
            {
                item = view;
                break;
            }
        }
        
        // The activity is only tested when no view matched, so any matching view takes precedence
        // over it.
        item = item != null ? item : (includeCurrentActivity && match(AppContext.getCurrentActivity()) ? 
                AppContext.getCurrentActivity() : null);
        
        return item;
    }
    
    public ArrayList<Object> getItems()
    {
        if (rootView == null)
        {
            rootView = getDefaultRootView();
        }
        
        ArrayList<Object> views = new ArrayList<Object>();
        
        iteration.reset();
        
        for(View view : iteration)
        {
            if (match(view))
            {
                views.add(view);
            }
        }
        
        // The activity, when it matches, is appended after all matching views.
        if (includeCurrentActivity && match(AppContext.getCurrentActivity()))
        {
            views.add(AppContext.getCurrentActivity());
        }
        
        return views;
    }
    
    private View getDefaultRootView()
    {
        View rootView = AppContext.getCurrentActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        
        return rootView;
    }
    
    private boolean match(Object object)
    {
        boolean result = true;
        
        // A null class list matches everything and an empty one matches nothing. isAssignableFrom
        // accepts subclasses, so TextView.class matches a Button.
        if (viewClasses != null)
        {
            result = false;
            
            for (Class<?> viewClass : viewClasses)
            {
                if (viewClass.isAssignableFrom(object.getClass()))
                {
                    result = true;
                    break;
                }
            }
        }
        
        return result;
    }
}
