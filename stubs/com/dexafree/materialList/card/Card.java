// Stand-in for the MaterialList library's Card (com.dexafree.materialList.card).
package com.dexafree.materialList.card;

import android.content.Context;

import com.dexafree.materialList.card.provider.ListCardProvider;

public class Card {

    private final ListCardProvider mProvider;

    private Card(ListCardProvider provider) {
        mProvider = provider;
    }

    public ListCardProvider getProvider() {
        return mProvider;
    }

    public static class Builder {
        private ListCardProvider mProvider;

        public Builder(Context context) {
        }

        public <P extends ListCardProvider> P withProvider(P provider) {
            mProvider = provider;
            provider.setBuilder(this);
            return provider;
        }

        public Card build() {
            return new Card(mProvider);
        }
    }
}
