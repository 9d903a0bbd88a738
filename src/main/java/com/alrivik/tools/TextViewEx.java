/*
 * Adds a setText overload whose flag turns inter-word justification on or off before the text is
 * set.
 */
package com.alrivik.tools;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView que puede mostrar el texto justificado.
 */
public class TextViewEx extends TextView {

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String st, boolean wrap) {
        // Justification modes need VERSION_CODES.O or later; on older versions the flag is ignored
        // and the text is set plainly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(wrap ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
        }
        setText(st);
    }
}
