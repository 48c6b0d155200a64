/*
 * Stand-in for tb.emoji (com.tb.emoji), written for this app. It knows a small set of emoji
 * names, each drawn as a solid coloured circle, and turns every "[name]" code of a known name
 * in a text into an ImageSpan of that circle, sized to the text. Unknown codes stay as text.
 */
package com.tb.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {

    /** The known emoji names; the code of each is "[name]". */
    static final String[] NAMES = {
            "smile", "laugh", "wink", "love", "cool", "cry", "angry", "shy",
            "surprise", "sleepy", "kiss", "thumbsup", "clap", "flower", "heart", "sun",
            "moon", "star", "cake", "gift"
    };

    /** The circle colour of each name, in the order of NAMES. */
    private static final int[] COLORS = {
            0xFFFFC107, 0xFFFF9800, 0xFFFFEB3B, 0xFFE91E63, 0xFF607D8B, 0xFF03A9F4, 0xFFF44336, 0xFFF8BBD0,
            0xFF9C27B0, 0xFF9E9E9E, 0xFFFF4081, 0xFF4CAF50, 0xFF8BC34A, 0xFFE040FB, 0xFFD50000, 0xFFFFD600,
            0xFF3F51B5, 0xFFFFAB00, 0xFF795548, 0xFF00BCD4
    };

    /** Size of an emoji in an edit field, in sp, where there is no text view to measure. */
    private static final int EDIT_SIZE_SP = 20;

    private static final Pattern CODE = Pattern.compile("\\[([^\\[\\]]+)\\]");

    private EmojiUtil() {
    }

    /**
     * The panel's emojis, in order.
     */
    static List<Emoji> getEmojiList() {
        List<Emoji> list = new ArrayList<Emoji>();
        for (String name : NAMES) {
            list.add(new Emoji("[" + name + "]"));
        }
        return list;
    }

    /**
     * Sets text on the text view, with each known emoji code shown as its picture.
     */
    public static void handlerEmojiText(TextView textView, String text, Context context) throws IOException {
        if (text == null) {
            textView.setText("");
            return;
        }
        SpannableString spannable = new SpannableString(text);
        addSpans(spannable, 0, text.length(), Math.max(1, (int) (textView.getTextSize() * 1.2f)));
        textView.setText(spannable);
    }

    /**
     * Appends the emoji code to the end of the editable, shown as its picture.
     */
    public static void handlerEmojiEditText(Editable editable, String content, Context context) throws IOException {
        handlerEmojiEditText(editable, content, context, editable.length());
    }

    /**
     * Inserts the emoji code at index (clamped to the text), shown as its picture.
     */
    public static void handlerEmojiEditText(Editable editable, String content, Context context, int index)
            throws IOException {
        if (content == null) {
            return;
        }
        int at = Math.max(0, Math.min(index, editable.length()));
        editable.insert(at, content);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, EDIT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        addSpans(editable, at, at + content.length(), size);
    }

    /**
     * The placeholder picture of a known name, or null.
     */
    static Drawable getDrawable(String name, int size) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                ShapeDrawable circle = new ShapeDrawable(new OvalShape());
                circle.getPaint().setColor(COLORS[i]);
                circle.setIntrinsicWidth(size);
                circle.setIntrinsicHeight(size);
                circle.setBounds(0, 0, size, size);
                return circle;
            }
        }
        return null;
    }

    private static void addSpans(Spannable text, int start, int end, int size) {
        Matcher matcher = CODE.matcher(text.subSequence(start, end));
        while (matcher.find()) {
            Drawable drawable = getDrawable(matcher.group(1), size);
            if (drawable != null) {
                text.setSpan(new ImageSpan(drawable), start + matcher.start(), start + matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
