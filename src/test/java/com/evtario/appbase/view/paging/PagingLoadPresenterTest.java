/*
 * Drives PagingLoadPresenter with a dynamic-proxy View that answers three state queries and
 * records every other call, plus an interactor that only captures the page index and listener.
 * Each test then answers requests by hand with JSON pages built by page(). The recorded calls,
 * cards and page indexes are what the assertions check.
 */
package com.evtario.appbase.view.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.evtario.mvp.base.NetworkRequestListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagingLoadPresenterTest {

    /**
     * Items must extend PagingLoadData, which supplies isShowDividerView used in buildCard.
     */
    public static class Item extends PagingLoadData {
        public String name;
    }

    /**
     * network and active are read by the proxy on each query, so a test can change them between
     * steps.
     */
    private boolean network = true;
    private boolean active = true;
    /**
     * Holds the listener of the latest request. Calling onSuccess or onFailure on it answers that
     * request.
     */
    private NetworkRequestListener listener;
    /**
     * Each entry is the method name plus its first argument, if any, e.g.
     * "updatePullToRefreshViewModeBOTH" or "showErrorResponsePrompt断网了".
     */
    private final List<String> calls = new ArrayList<>();
    private final List<String> cards = new ArrayList<>();
    private final List<Integer> pages = new ArrayList<>();

    /**
     * isNetworkAvailable, isActive and isFirstItem are answered from test state, and clearAllUI
     * empties cards. Every other method is only recorded and returns null.
     */
    private final PagingLoadContract.View view = (PagingLoadContract.View) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{PagingLoadContract.View.class}, (proxy, m, args) -> {
                switch (m.getName()) {
                    case "isNetworkAvailable": return network;
                    case "isActive": return active;
                    // The first item is the one built while no card exists yet.
                    case "isFirstItem": return cards.isEmpty();
                    case "clearAllUI": cards.clear(); return null;
                    default: calls.add(m.getName() + (args == null ? "" : args[0])); return null;
                }
            });

    private class ItemPresenter extends PagingLoadPresenter<Item> {
        ItemPresenter() {
            super(view, RuntimeEnvironment.getApplication());
        }

        @Override
        public void buildCard(Item data) {
            // "|" marks a shown divider: "i1|" means the second item has one and the first, "i0",
            // doesn't.
            cards.add(data.name + (data.isShowDividerView() ? "|" : ""));
        }

        @Override
        public PagingLoadContract.Interactor getPagingLoadInteractor(Context context) {
            // The request is never sent; only pageIndex and the listener are kept.
            return (pageIndex, pageSize, l) -> {
                pages.add(pageIndex);
                listener = l;
            };
        }

        @Override
        protected PagingLoadModel parseJsonToObject(String json) {
            // The TypeReference keeps the Item type argument, so list elements are parsed as Item
            // rather than as plain JSON objects.
            return JSON.parseObject(json, new TypeReference<PagingLoadModel<Item>>() {});
        }
    }

    /**
     * page(20, 3) gives code 0 with items named i20, i21 and i22.
     */
    private static String page(int from, int count) {
        List<String> list = new ArrayList<>();
        for (int i = from; i < from + count; i++) list.add("{\"name\":\"i" + i + "\"}");
        return "{\"code\":0,\"data\":{\"list\":[" + String.join(",", list) + "]}}";
    }

    @Test
    public void firstPageFillsLaterPagesAppendAndModeFollowsPageSize() {
        ItemPresenter presenter = new ItemPresenter();
        // true asks for the progress view, recorded as "showProgress".
        presenter.loadFirstPage(true);
        assertTrue(calls.contains("showProgress"));
        // A full page of 20 items leads to Mode.BOTH, so pulling up can ask for more.
        listener.onSuccess(page(0, 20));
        assertEquals(Arrays.asList("i0", "i1|"), cards.subList(0, 2));
        assertTrue(calls.contains("updatePullToRefreshViewMode" + Mode.BOTH));

        presenter.loadNextPage(false);
        // Three items make a short page. They are appended after the 20, so i22 sits at index 22,
        // and the mode drops to PULL_FROM_START.
        listener.onSuccess(page(20, 3));
        assertEquals("i22|", cards.get(22));
        // The mode update is the second-to-last recorded call for this page.
        assertEquals("updatePullToRefreshViewMode" + Mode.PULL_FROM_START, calls.get(calls.size() - 2));
        // Pages start at 1, and loadNextPage asks for 2.
        assertEquals(Arrays.asList(1, 2), pages);

        presenter.loadFirstPage(false);
        // An empty first page clears the cards through clearAllUI and ends with showEmptyDataView.
        listener.onSuccess(page(0, 0));
        assertTrue(cards.isEmpty());
        assertEquals("showEmptyDataView", calls.get(calls.size() - 1));
    }

    @Test
    public void reloadAsksForTheLastPageAgainAndNoNetworkAsksNothing() {
        ItemPresenter presenter = new ItemPresenter();
        presenter.loadFirstPage(false);
        presenter.loadNextPage(false);
        // reload asks again for the last requested page, 2, rather than starting over.
        presenter.reload(false);
        network = false;
        // Without network nothing is requested. The view only gets showNoInternetView and
        // onRefreshComplete, so pages stays 1, 2, 2.
        presenter.reload(true);
        assertEquals(Arrays.asList(1, 2, 2), pages);
        assertEquals(Arrays.asList("showNoInternetView", "onRefreshComplete"), calls.subList(calls.size() - 2, calls.size()));
    }

    @Test
    public void badDataFailureAndInactiveViewKeepTheCards() {
        new ItemPresenter().loadFirstPage(false);
        listener.onSuccess(page(0, 2));
        // code 0 with no data counts as bad data, and the two cards built before stay.
        listener.onSuccess("{\"code\":0}");
        assertEquals("showErrorResponseView", calls.get(calls.size() - 1));
        // A failure shows its message, hides progress and ends the refresh.
        listener.onFailure("断网了");
        assertTrue(calls.containsAll(Arrays.asList("showErrorResponsePrompt断网了", "hideProgress", "onRefreshComplete")));

        active = false;
        calls.clear();
        // Once the view is inactive, an answer is dropped: no calls are recorded and the cards
        // don't change.
        listener.onSuccess(page(5, 1));
        assertEquals(Arrays.asList("i0", "i1|"), cards);
        assertTrue(calls.isEmpty());
    }
}
