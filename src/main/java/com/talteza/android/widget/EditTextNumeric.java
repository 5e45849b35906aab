package com.talteza.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Numeric-only text field that clamps the typed value to optional min and max bounds on every text
 * change, the minimum only outside typing.
 */
public class EditTextNumeric extends AppCompatEditText {

    /**
     * Integer.MAX_VALUE and Integer.MIN_VALUE mean "no bound", so setting either of them disables
     * that check. Neither is checked before a bound is set: the superclass constructor sets a
     * layout's text while both fields are still 0.
     */
    protected int max_value = Integer.MAX_VALUE;
    protected int min_value = Integer.MIN_VALUE;
    private boolean boundsSet;

	public EditTextNumeric(Context context) {
		super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
	}
	
	public EditTextNumeric(Context context, AttributeSet attrs) {
		super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
	}
	
	public EditTextNumeric(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        setInputType(InputType.TYPE_CLASS_NUMBER);
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // Clamp the entered value to the configured bounds, if any
        if (boundsSet && max_value != Integer.MAX_VALUE){

            try {

                // Empty text or a lone "-" fails to parse, and the text is then left unchanged.
                if ( Double.parseDouble(this.getText().toString()) > max_value ) {
                    int selection_start = getSelectionStart();
                    this.setText(String.valueOf(max_value));
                    // setText moves the cursor, so restore the old position, capped at the new
                    // length. For example, a cursor at 4 with a max of 50 ends at 2.
                    setSelection((selection_start >= this.getText().toString().length()) ? this.getText().toString().length() : selection_start);
                }

            } catch (NumberFormatException e) {
                super.onTextChanged(text, start, lengthBefore, lengthAfter);
            }

        }

        // The minimum is not applied while the field is being typed in, since a first digit below
        // it may start a valid number (1 of 12 with a minimum of 5); leaving the field applies it.
        if (boundsSet && min_value != Integer.MIN_VALUE && !hasFocus()){

            try {

                if ( Integer.parseInt(this.getText().toString()) < min_value ) {
                    int selection_start = getSelectionStart();
                    this.setText(String.valueOf(min_value));
                    setSelection((selection_start >= this.getText().toString().length()) ? this.getText().toString().length() : selection_start);
                }

            } catch (NumberFormatException e) {
                super.onTextChanged(text, start, lengthBefore, lengthAfter);
            }

        }


        super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (!focused && boundsSet) setText(getText());
	}

	public void setMaxLength(int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        // This replaces every existing input filter.
        setFilters(FilterArray);
	}

    public void setMaxValue(int value) {
        max_value = value;
        boundsSet = true;
    }

    public void setMinValue(int value) {
        min_value = value;
        boundsSet = true;
    }

    public int getValue() {
        try {

            return Integer.parseInt(this.getText().toString());

        } catch (NumberFormatException e) {
            // Empty or unparsable text reads as 0.
            return 0;
        }
    }

}
