package com.quanolin.qingqing.util.permission;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds a TextView's text from pieces: each style call applies to the piece appended last, and
 * create() puts the text on the view (with link handling when a piece is clickable).
 */
public final class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int start;
    private boolean clickable;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence piece) {
        start = text.length();
        text.append(piece);
        return this;
    }

    private SpanUtils span(Object span) {
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** The size in sp. */
    public SpanUtils setFontSize(int size) {
        return span(new AbsoluteSizeSpan(size, true));
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        clickable = true;
        return span(clickSpan);
    }

    public SpannableStringBuilder create() {
        if (clickable) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setHighlightColor(Color.TRANSPARENT);
        }
        view.setText(text);
        return text;
    }
}
