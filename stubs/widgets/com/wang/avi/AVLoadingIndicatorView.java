/*
 * Stand-in for the AVLoadingIndicatorView widget (com.wang.avi), which no package registry here serves.
 * A busy indicator: an indeterminate (spinning) ProgressBar, tinted with the layout attribute
 * app:indicatorColor when one is given. Show and hide it with setVisibility.
 */
package com.wang.avi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"indicatorColor".equals(attrs.getAttributeName(i))) continue;
            int resId = attrs.getAttributeResourceValue(i, 0);
            int color = resId != 0 ? ContextCompat.getColor(context, resId) : attrs.getAttributeIntValue(i, 0);
            setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}
