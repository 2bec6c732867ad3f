/*
 * Builds a selectable button from an inflated layout that holds an image view and a text view. It
 * swaps between a normal and a selected drawable according to its selection state. The XML
 * constructor picks the layout from the imageLocation attribute and inflates it. It then applies
 * the image, selected image, text and text color attributes. Both drawable setters and every real
 * selection change funnel into onIsSelectedChanged, which redraws the image view from the current
 * state.
 */
package com.prilevex.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilevex.R;
import com.prilevex.tools.ViewExtensions;

public class ImageButton extends FrameLayout implements ISelectable
{
    public ImageButton(Context context)
    {
        super(context);
        initialize(R.layout.image_button_image_location_top);
    }

    public ImageButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.ImageButton);

        int layoutResourceId = R.layout.image_button_image_location_top;

        // image location attribute
        String imageLocation = typedArray.getString(R.styleable.ImageButton_imageLocation);
        // Any imageLocation other than exactly "left", including an absent one, keeps the
        // top-image layout.
        if ("left".equals(imageLocation))
            layoutResourceId = R.layout.image_button_image_location_left;

        // The layout must be inflated before applyAttributes, since the setters write into the
        // image and text views that are looked up here.
        initialize(layoutResourceId);
        applyAttributes(typedArray);

        typedArray.recycle();
    }

    private ImageView imageView;
    private TextView textView;
    private Drawable imageDrawable;
    private Drawable selectedImageDrawable;
    private String text;
    private boolean isSelected;

    public String getText() { return text; }
    public void setText(String value)
    {
        text = value;
        textView.setText(text);
    }

    private void initialize(int layoutResourceId)
    {
        ViewExtensions.loadLayout(this, layoutResourceId);

        imageView = (ImageView)findViewById(R.id.imageView);
        textView = (TextView)findViewById(R.id.textView);
    }

    private void applyAttributes(TypedArray typedArray)
    {
        // attribute indices: image, selected image, text, text color
        setImageDrawable(typedArray.getDrawable(R.styleable.ImageButton_image));
        setSelectedImageDrawable(typedArray.getDrawable(R.styleable.ImageButton_selectedImage));
        setText(typedArray.getString(R.styleable.ImageButton_text));

        // A value of 0, the default when the attribute is missing, leaves the layout's own text
        // color in place.
        int textColor = typedArray.getInt(R.styleable.ImageButton_textColor, 0);
        if (textColor != 0)
            setTextColor(textColor);
    }

    public void setImageDrawable(Drawable value)
    {
        imageDrawable = value;
        onIsSelectedChanged();
    }

    public void setSelectedImageDrawable(Drawable value)
    {
        selectedImageDrawable = value;
        onIsSelectedChanged();
    }

    public void setTextColor(int value)
    {
        textView.setTextColor(value);
    }

    public void setIsSelected(boolean value)
    {
        // Setting the same state again skips the redraw.
        if (isSelected != value)
        {
            isSelected = value;
            onIsSelectedChanged();
        }
    }

    private void onIsSelectedChanged()
    {
        // When the button is selected but no selected drawable was given, this passes null and the
        // image view shows no image.
        imageView.setImageDrawable(
                isSelected ? selectedImageDrawable : imageDrawable);
    }

    @Override
    public void select()
    {
        setIsSelected(true);
    }

    @Override
    public void deselect()
    {
        setIsSelected(false);
    }
}
