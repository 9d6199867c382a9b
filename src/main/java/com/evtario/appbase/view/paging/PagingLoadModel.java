package com.evtario.appbase.view.paging;

import java.util.List;

/**
 * One page as the server sends it in "data": {"list":[...]}.
 */
public class PagingLoadModel<T extends PagingLoadData> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
