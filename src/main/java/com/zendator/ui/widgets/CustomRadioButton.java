/*
 * Radio button that colours its text by check state: m_theme_color when checked,
 * top_title_text_color when not. The colour is set at construction, again when a check-change
 * listener is attached, and on every draw, so a change in check state appears on the next redraw.
 */
package com.zendator.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zendator.R;

public class CustomRadioButton extends RadioButton{

    public CustomRadioButton(Context context) {
        super(context);
        init(null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs){

        // At construction this reflects any checked state the superclass constructor already
        // applied, such as one from XML attributes.
        if (isChecked()) {
            setTextColor(getContext().getResources().getColor(R.color.m_theme_color));
        }else {
            setTextColor(getContext().getResources().getColor(R.color.top_title_text_color));
        }

    }

    /**
     * Attaching a listener also refreshes the colour; the listener itself is passed through
     * unchanged.
     */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);

        if (isChecked()) {
            setTextColor(getContext().getResources().getColor(R.color.m_theme_color));
        }else {
            setTextColor(getContext().getResources().getColor(R.color.top_title_text_color));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isChecked()) {
            setTextColor(getContext().getResources().getColor(R.color.m_theme_color));
        }else {
            setTextColor(getContext().getResources().getColor(R.color.top_title_text_color));
        }

    }
}
