// Stand-in for the PullToRefreshMaterialListView extension of the Android-PullToRefresh library.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.dexafree.materialList.view.MaterialListView;

public class PullToRefreshMaterialListView extends PullToRefreshBase<MaterialListView> {

    public PullToRefreshMaterialListView(Context context) {
        super(context);
    }

    public PullToRefreshMaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MaterialListView createRefreshableView(Context context, AttributeSet attrs) {
        return new MaterialListView(context);
    }
}
