/*
 * Turns parts of a TextView's text into URL spans and installs a movement method that sends taps
 * to them. Matches come from a caller's regex or the built-in URL pattern, and capture group 1 of
 * each match is spanned. Each span keeps that pattern and opens its URL on tap only if the whole
 * URL matches it again. The movement method finds the span under a lifted finger and lets it
 * decide; other touches get default handling.
 */
package app.web.links;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkifyUtils {

    public static final Pattern URL_PATTERN = Pattern.compile(
            "((https?|ftp)(:\\/\\/[-_.!~*\\'()a-zA-Z0-9;\\/?:\\@&=+\\$,%#]+))");

    public static void linkify(TextView textView) {
        linkifyWithPattern(textView, null);
    }

    public static void linkifyWithPattern(TextView textView, String pattern) {
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return; // nothing to linkify
        }
        Spannable spannableText = new SpannableString(text);

        Pattern matchingPattern;
        // A null or empty pattern falls back to URL_PATTERN; a custom pattern needs a capturing
        // group 1, since start(1), end(1) and group(1) below read it and throw without one.
        if (TextUtils.isEmpty(pattern)) {
            matchingPattern = URL_PATTERN;
        } else {
            matchingPattern = Pattern.compile(pattern);
        }
        Matcher matcher = matchingPattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start(1);
            int end = matcher.end(1);
            spannableText.setSpan(new MatchingUrlSpan(matcher.group(1), matchingPattern),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableText, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(new ClickableLinkMovementMethod());
    }

    static class MatchingUrlSpan extends URLSpan {
        private Pattern urlPattern;

        public MatchingUrlSpan(String url, Pattern urlPattern) {
            super(url);
            this.urlPattern = urlPattern;
        }

        public boolean handleClick(View widget) { // do not override
            boolean flowHandled = false;
            // matches needs the whole URL to fit, unlike find used when spanning, so with a
            // pattern like "see (x)" the span on "x" does nothing when tapped.
            if (urlPattern.matcher(getURL()).matches()) {
                super.onClick(widget);
                flowHandled = true;
            }
            return flowHandled;
        }
    }

    static class ClickableLinkMovementMethod extends LinkMovementMethod {
        private boolean urlClicked;
        private String clickedUrl;

        public ClickableLinkMovementMethod() {
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                urlClicked = false;
                clickedUrl = null;
                // Removing padding and adding scroll moves the touch point from view to layout
                // coordinates, so the layout can map it to a line and character offset.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                if (links.length != 0) {
                    // Only the first span at that offset is used, and it must be a MatchingUrlSpan
                    // or the cast throws.
                    MatchingUrlSpan link = (MatchingUrlSpan) links[0];
                    urlClicked = link.handleClick(widget);
                    clickedUrl = link.getURL();
                    return urlClicked; // touched a link span
                }
            }
            super.onTouchEvent(widget, buffer, event); // no link span touched
            return false;
        }
    }
}
