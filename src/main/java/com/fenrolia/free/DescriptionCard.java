package com.fenrolia.free;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * An explanation card: a bold title with the content below it, hidden at first. Tapping the title
 * shows the content; tapping it again hides it and scrolls scrollView back to the card. It only
 * builds views, so it can be made on MyTask's worker thread and attached later.
 */
public class DescriptionCard extends CardView {

    public DescriptionCard(Context context, final LinearLayout content, String title, final ScrollView scrollView) {
        super(context);
        setUseCompatPadding(true);
        setRadius(10);
        int dp = (int) (context.getResources().getDisplayMetrics().density);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearLayout);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(dp * 10, dp * 10, dp * 10, dp * 10);
        textView.setText(title);
        linearLayout.addView(textView);

        content.setVisibility(View.GONE);
        linearLayout.addView(content);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (content.getVisibility() == View.GONE) {
                    content.setVisibility(View.VISIBLE);
                } else {
                    content.setVisibility(View.GONE);
                    // The card's place in the scrolled content, so the reader is brought back to it.
                    Rect rect = new Rect();
                    scrollView.offsetDescendantRectToMyCoords(DescriptionCard.this, rect);
                    scrollView.scrollTo(0, rect.top);
                }
            }
        });
    }
}
