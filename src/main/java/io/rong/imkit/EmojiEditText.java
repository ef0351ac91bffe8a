/*
 * An EditText that turns typed emoji into image spans through AndroidEmoji. The constructors that
 * take attributes read the emoji size and alignment from the EmojiEditText styleable. They then
 * attach a TextWatcher: whenever an inserted run is recognised as emoji, it replaces the whole
 * text with AndroidEmoji's spanned result and puts the cursor back after the insertion. The
 * context-only constructor sets just the two size fields and attaches no watcher.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {
	private static final String TAG = "EmojiEditText";

	/**
	 * Emoji span size in pixels; it falls back to the current text size when the emojiSize
	 * attribute is absent.
	 */
	private int mEmojiconSize;
	private int mEmojiconAlignment;
	private int mEmojiconTextSize;
	private boolean mUseSystemDefault=false;

	public EmojiEditText(Context context) {
		super(context);
		mEmojiconSize = (int) getTextSize();
		mEmojiconTextSize = (int) getTextSize();
	}

	public EmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// AndroidEmoji setup is skipped in the layout editor preview, where isInEditMode is true.
		if (!isInEditMode()) {
			AndroidEmoji.getInstance(context);
		}
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EmojiEditText);

        mEmojiconSize = (int) a.getDimension(R.styleable.EmojiEditText_emojiSize, getTextSize());
        mEmojiconAlignment = a.getInt(R.styleable.EmojiEditText_emojiAlignment, 1);
        mUseSystemDefault=a.getBoolean(R.styleable.EmojiEditText_emojiUseSystemDefault,false);
        a.recycle();

        mEmojiconTextSize = (int) getTextSize();
        // This re-sets the current text before the watcher below is attached, so this call does
        // not go through the emoji replacement.
        setText(getText());

        addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                this.start = start;
                this.count = count;
                System.out.println("---------------- " + mEmojiconSize);
                // Only the newly inserted characters are tested. For example, inserting 2
                // characters at index 5 checks the substring from 5 to 7.
                String string = s.subSequence(this.start, this.start
                        + this.count).toString();
                if(AndroidEmoji.isEmoji(string)) {
                    // Detach while replacing the text so the change does not re-enter this watcher
                    removeTextChangedListener(this); 
                    setText(AndroidEmoji.getInstance(context)
                            .ensure((Editable) s, mEmojiconSize,
                                    mEmojiconAlignment, mEmojiconTextSize),
                            BufferType.SPANNABLE);
                    // This puts the cursor just after the inserted text (index 7 in the example
                    // above) rather than wherever the full setText left it.
                    setSelection(this.start + this.count);
                    addTextChangedListener(this); 
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
	}

	public void setUseSystemDefault(boolean mUseSystemDefault) {
		this.mUseSystemDefault=mUseSystemDefault;
	}
}
