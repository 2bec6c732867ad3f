/*
 * Shows the items of a selection control as a row of dots and lets the user pick one by tapping.
 * The dot_control layout supplies an ItemsPresenter whose container is a SpacingItemsLayout. Each
 * time items are set, every item view gets this control as its click listener. A click selects the
 * view's index here and copies it to the owner, if one is set.
 */
package com.prilevex.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.prilevex.ItemsPresenter;
import com.prilevex.R;
import com.prilevex.tools.ViewExtensions;

public class DotControl extends SelectionControl implements View.OnClickListener {

    // region Fields

    private ItemsPresenter itemsPresenter;
    /**
     * Receives the selected index on each click; selection flows only from the dots to the owner.
     */
    private ISelectionControl owner;

    // endregion

    // region Constructors

    public DotControl(Context context) {
        super(context);

        initialize();
    }

    public DotControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
        applyAttributes(attrs);
    }

    private void initialize() {
        ViewExtensions.loadLayout(this, R.layout.dot_control);

        itemsPresenter = (ItemsPresenter)findViewById(R.id.itemsPresenter);
        // setSpacing casts the container to SpacingItemsLayout, so this type must be set before
        // any spacing call.
        itemsPresenter.setContainerType(SpacingItemsLayout.class);

        setItemsPresenterPart(itemsPresenter);

        // Default spacing; applyAttributes may replace it afterwards.
        setSpacing(10);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DotControl);

        int spacing = a.getDimensionPixelSize(R.styleable.DotControl_spacing, 0);
        // A missing or zero attribute keeps the default of 10.
        if (spacing > 0)
            setSpacing(spacing);

        // The TypedArray is recycled once the value has been read.
        a.recycle();
    }

    // endregion

    // region Methods

    /**
     * Sets spacing between dots.
     */
    public void setSpacing(int spacing) {
        ((SpacingItemsLayout)itemsPresenter.getItemsContainer()).setSpacing(spacing);
    }

    /**
     * Sets the owner {@link ISelectionControl} instance.
     * The dot control automatically set SelectedIndex for the owner if set.
     */
    public void setOwner(ISelectionControl owner) {
        this.owner = owner;
    }

    @Override
    protected void onSetItems() {
        // Runs after the base class handles the new items, then attaches this listener to every
        // view the presenter holds.
        super.onSetItems();

        for (View view : itemsPresenter.getViews()) {
            view.setOnClickListener(this);
        }
    }

    // endregion

    // region View.OnClickListener

    @Override
    public void onClick(View v) {
        // The index is the clicked view's position among the presenter's views.
        setSelectedIndex(itemsPresenter.getViews().indexOf(v));

        if (owner != null)
            owner.setSelectedIndex(getSelectedIndex());
    }

    // endregion

}
