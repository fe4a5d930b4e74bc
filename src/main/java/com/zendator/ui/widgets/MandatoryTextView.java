/*
 * Text view that appends a red asterisk and a colon to any text it is given, marking a label as
 * required.
 */
package com.zendator.ui.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class MandatoryTextView extends TextView {
    private boolean programmaticChange;

    public MandatoryTextView(Context context) {
        super(context);
        init(null);
    }

    public MandatoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MandatoryTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * super.setText stores the raw text first. The flag then lets one nested call replace it with
     * the HTML-styled version without recursing again. For "Name", the shown text becomes "Name *
     * : " with the asterisk in red.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        if(!programmaticChange)
        {
            programmaticChange=true;
            setText(Html.fromHtml(text.toString() + "<font color=\"red\"> *</font> : " ));
            programmaticChange=false;
        }


    }

    private void init(AttributeSet attrs)
    {

    }
}
