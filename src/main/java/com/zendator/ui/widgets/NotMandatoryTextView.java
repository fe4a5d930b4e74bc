/*
 * Text view that appends " : " to any text it is given; it is the plain counterpart of
 * MandatoryTextView.
 */
package com.zendator.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NotMandatoryTextView extends TextView {
    private boolean programmaticChange;
    public NotMandatoryTextView(Context context) {
        super(context);
        init(null);
    }

    public NotMandatoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NotMandatoryTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * The flag stops the nested setText from appending again, so "Email" is shown once as "Email :
     * " rather than gaining repeated suffixes.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        if(!programmaticChange)
        {
            programmaticChange=true;
            setText(text.toString() + " : ");
            programmaticChange=false;
        }

    }

    private void init(AttributeSet attrs)
    {

    }

}
