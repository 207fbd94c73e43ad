package com.dallelin.pay.refactor.ui.base.activity;

/**
 * The steps every refactored screen, fragment and dialog goes through when its view is made: the
 * layout, then finding views, attaching listeners and everything else, in that order.
 */
public interface ViewInitializer {

    /**
     * The layout resource of the view.
     */
    int bindLayoutId();

    /**
     * Runs once the layout is in place, so views can be looked up here.
     */
    void initViews();

    void initEvents();

    void init();
}
