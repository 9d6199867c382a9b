package com.evtario.appbase.view.paging;

import com.evtario.appbase.view.base.BaseView;
import com.evtario.mvp.base.NetworkRequestListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Roles of a list loaded page by page: the interactor fetches one page (1-based index) and
 * answers through NetworkRequestListener.
 */
public interface PagingLoadContract {
    interface View extends BaseView {
        boolean isNetworkAvailable();
        void showProgress();
        void hideProgress();
        void showNoInternetView();
        void onRefreshComplete();
        void showErrorResponsePrompt(String errorMsg);
        void clearAllUI();
        /** True while no card has been built yet. */
        boolean isFirstItem();
        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);
    }

    interface Presenter {
        void loadFirstPage(boolean isShowPrgoressBar);
        void loadNextPage(boolean isShowPrgoressBar);
        void reload(boolean isShowPrgoressBar);
    }

    interface Interactor {
        void loadData(int pageIndex, int pageSize, NetworkRequestListener listener);
    }
}
