// Stand-in for MaterialRefreshLayout's listener (not served by any registry).
package com.cjj;

public abstract class MaterialRefreshListener {

    /** Called when a pull-down past the threshold is released. */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** Called when a refresh or load-more is finished. */
    public void onfinish() {
    }
}
