/*
 * Colors the first occurrence of a substring in a TextView's current text with a foreground color
 * span.
 */
package com.talteza.android.util;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewUtil
{
  public static void highlightColor(TextView textView, String text, @ColorRes int color)
  {
    // Copying the current text keeps its existing spans.
    Spannable spannableText = new SpannableStringBuilder(textView.getText());
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), color));
    // indexOf is case-sensitive; if the text is absent it returns -1, and setSpan throws on that
    // start.
    int startSpan = spannableText.toString().indexOf(text);
    spannableText.setSpan(colorSpan, startSpan, startSpan + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(spannableText);
  }
}
