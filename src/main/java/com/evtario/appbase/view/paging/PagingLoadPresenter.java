/*
 * Loads a list of PagingLoadData items page by page into a pull-to-refresh view. Each load request
 * sets the page index, checks connectivity and passes the index and a fixed page size to an
 * interactor, which calls back onSuccess or onFailure on this object. A good response is unwrapped
 * from its "data" object, parsed by the subclass and appended to an accumulated list, which is
 * cleared first when page 1 loads. The subclass then builds one card per new item. The size of the
 * returned page decides whether pulling up for more stays enabled, and the accumulated list
 * decides between the empty and content views.
 */
package com.evtario.appbase.view.paging;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The constructor calls getPagingLoadInteractor, so an override runs before the subclass's own
 * field initialisers.
 */
public abstract  class PagingLoadPresenter<T extends PagingLoadData>  implements PagingLoadContract.Presenter, NetworkRequestListener {
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Sent with every request; a page with fewer items than this counts as the last one.
     */
    private static final int PAGE_SIZE = 20;

    private final PagingLoadContract.View mPagingLoadView;
    private final PagingLoadContract.Interactor mInteractor;
    /**
     * Every item received since the last page-1 load, in arrival order; here only its emptiness is
     * read.
     */
    private final List<T> mList;
    /**
     * 1-based page requested next; loadFirstPage resets it and loadNextPage advances it before
     * requesting.
     */
    private int mPageIndex = 1;

    public abstract void buildCard(T data);
    public abstract PagingLoadContract.Interactor getPagingLoadInteractor(Context context);
    protected abstract PagingLoadModel parseJsonToObject(String json);

    public PagingLoadPresenter(PagingLoadContract.View pagingLoadView, Context context){
        mPagingLoadView = pagingLoadView;
        mInteractor = getPagingLoadInteractor(context);
        mList = new ArrayList<T>();
    }

    @Override
    public void loadFirstPage(boolean isShowPrgoressBar) {
        mPageIndex = 1;
        loadData(isShowPrgoressBar);
    }

    @Override
    public void loadNextPage(boolean isShowPrgoressBar) {
        mPageIndex += 1;
        loadData(isShowPrgoressBar);
    }

    @Override
    public void reload(boolean isShowPrgoressBar) {
        // Requests the current index unchanged, so after loadNextPage the same page is fetched
        // again and, because the index is not 1, appended.
        loadData(isShowPrgoressBar);
    }

    public void loadData(boolean isShowPrgoressBar) {
        // Without a network the interactor is never called, so the refresh indicator is completed
        // here rather than in a callback.
        if (mPagingLoadView.isNetworkAvailable()) {
            mPagingLoadView.showContentView();
            if (isShowPrgoressBar) {
                mPagingLoadView.showProgress();
            }
            mInteractor.loadData(mPageIndex, PAGE_SIZE, this);
        } else {
            mPagingLoadView.showNoInternetView();
            mPagingLoadView.onRefreshComplete();
        }
    }

    @Override
    public void onSuccess(String result) {
        // Responses that arrive after the view is inactive are only logged: neither the list nor
        // the view changes.
        if (mPagingLoadView.isActive()) {
            mPagingLoadView.hideProgress();
            mPagingLoadView.onRefreshComplete();
            refreshUI(result);
        } else{
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    private void refreshUI(String result) {
        // A null model means the body could not be unwrapped or parsed; the error view is shown
        // and the list keeps its items.
        PagingLoadModel pagingLoadModel = getModel(result);
        if (pagingLoadModel == null) {
            printInvalidDataLog(result);
            mPagingLoadView.showErrorResponseView();
        } else {

            List<T> newList = pagingLoadModel.getList();
            // A missing list counts as an empty page, which marks it as the last one.
            if ( newList==null ) {
                printInvalidDataLog(result);
                newList = Collections.emptyList();
            }

            // Clearing happens only after a successful parse, so a failed page-1 refresh keeps the
            // earlier items on screen.
            if (isLoadFirstPage())
                clearDataAndUI();

            mList.addAll(newList);

            buildView(newList);

            updatePagingLoadViewMode(newList.size());

            updateViewVisibleStatus();
        }
    }

    private boolean isLoadFirstPage() {
        return mPageIndex == 1;
    }

    private void clearDataAndUI() {
        mList.clear();
        mPagingLoadView.clearAllUI();
    }

    private void updatePagingLoadViewMode(int currentPageSize) {
        // Example with PAGE_SIZE 20: a page of 20 keeps both pull directions, and a page of 7
        // leaves only pull-from-start. A full final page still enables pull-up; the next page then
        // returns 0 items and disables it.
        if(currentPageSize < PAGE_SIZE){
            onLastItemLoaded();
        }else{
            setPagingLoadViewModeBoth();
        }
    }

    /**
     * Protected so a subclass can change what happens once a short page arrives; by default this
     * only disables pulling from the end.
     */
    protected void onLastItemLoaded() {
        setPagingLoadViewModePullFromStart();
    }

    private void setPagingLoadViewModePullFromStart(){
        mPagingLoadView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private void setPagingLoadViewModeBoth(){
        mPagingLoadView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
    }

    private void buildView(List<T> list) {
        for (T data : list) {
            adjustDividerView(data);
            buildCard(data);
        }
    }

    private void adjustDividerView(T data) {
        // The view is asked before each card is built; if it reports the first item, that item's
        // divider is hidden, and otherwise it is shown.
        if(mPagingLoadView.isFirstItem()){
            data.setShowDividerView(false);
        }else{
            data.setShowDividerView(true);
        }
    }

    private void updateViewVisibleStatus() {
        if (mList.isEmpty()) {
            mPagingLoadView.showEmptyDataView();
        } else {
            mPagingLoadView.showContentView();
        }
    }

    private PagingLoadModel getModel(String json) {
        PagingLoadModel pagingLoadModel = null;
        JSONObject jsonObject;
        try {
            // The body must be a JSON object holding a "data" object, which is re-serialised for
            // the subclass parser. A missing body, missing key or other shape ends in one of the
            // caught exceptions, and null is returned.
            jsonObject = JSONObject.parseObject(json).getJSONObject("data");
            pagingLoadModel = parseJsonToObject(jsonObject.toJSONString());
        }catch (NullPointerException e){
            Logger.e(TAG, "NullPointerException:" + e.getMessage());
        }catch (JSONException e){
            Logger.e(TAG, "JSONException:" + e.getMessage());
        }catch (Exception e){
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        return pagingLoadModel;
    }

    @Override
    public void onFailure(String errorMsg) {
        // The page index is not rolled back, so reload requests the failed page again.
        mPagingLoadView.showErrorResponseView();
        mPagingLoadView.showErrorResponsePrompt(errorMsg);
        mPagingLoadView.hideProgress();
        mPagingLoadView.onRefreshComplete();
    }

    private void printInvalidDataLog(String json) {
        Logger.e(TAG, "InvalidData: data=" + json);
    }
}
