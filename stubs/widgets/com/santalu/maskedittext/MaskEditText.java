/*
 * Stand-in for the MaskEditText widget (com.santalu.maskedittext), which no package registry here serves.
 * An EditText that keeps its text to the mask the layout gives in the attribute app:met_mask: each '#' of
 * the mask takes one digit, any other mask character is written in before the next digit. Anything else
 * typed is dropped; without a mask the text is kept as it is.
 */
package com.santalu.maskedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskEditText extends AppCompatEditText {

    private final String mask;
    private boolean formatting;

    public MaskEditText(Context context) {
        this(context, null);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask = maskOf(context, attrs);
        if (mask == null || mask.isEmpty()) return;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                String masked = format(mask, s);
                if (masked.contentEquals(s)) return;
                formatting = true;
                s.replace(0, s.length(), masked);
                formatting = false;
            }
        });
    }

    /** The digits of {@code text} laid into {@code mask}, up to the last digit. */
    static String format(String mask, CharSequence text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) digits.append(text.charAt(i));
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            char m = mask.charAt(i);
            out.append(m == '#' ? digits.charAt(next++) : m);
        }
        return out.toString();
    }

    private static String maskOf(Context context, AttributeSet attrs) {
        if (attrs == null) return null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"met_mask".equals(attrs.getAttributeName(i))) continue;
            int resId = attrs.getAttributeResourceValue(i, 0);
            return resId != 0 ? context.getString(resId) : attrs.getAttributeValue(i);
        }
        return null;
    }
}
