// Stand-in for the MaterialList library's MaterialListView (com.dexafree.materialList.view); a scrolling column of cards.
package com.dexafree.materialList.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dexafree.materialList.card.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaterialListView extends ScrollView {

    private final Adapter mAdapter = new Adapter();
    private final LinearLayout mColumn;

    public MaterialListView(Context context) {
        this(context, null);
    }

    public MaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        addView(mColumn, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public class Adapter {
        private final List<Card> mCards = new ArrayList<>();

        /** Adds a card at the end; scrolls to it when scroll is true. */
        public void add(Card card, boolean scroll) {
            mCards.add(card);
            mColumn.addView(card.getProvider().render(mColumn));
            if (scroll) {
                post(() -> fullScroll(FOCUS_DOWN));
            }
        }

        public void addAll(Collection<Card> cards) {
            for (Card card : cards) {
                add(card, false);
            }
        }

        public void clearAll() {
            mCards.clear();
            mColumn.removeAllViews();
        }

        public int getItemCount() {
            return mCards.size();
        }

        public Card getCard(int position) {
            return mCards.get(position);
        }
    }
}
