package com.ralleno.squaredance.model.server;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in a given text color and without the underline that ClickableSpan
 * draws by default. Subclasses supply onClick.
 */
public abstract class SpannableClickable extends ClickableSpan {

    private int mTextColor;

    public SpannableClickable(int textColor) {
        this.mTextColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mTextColor);
        ds.setUnderlineText(false);
    }
}
