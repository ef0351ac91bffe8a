package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for user text that may hold emoji (names, introductions, chat lines). The platform
 * font draws emoji; the class keeps the type the layouts and holders cast to.
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
