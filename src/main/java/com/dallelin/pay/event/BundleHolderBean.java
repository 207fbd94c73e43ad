/*
 * Carries an Android Bundle as an event payload. newInstance wraps a tag and an object in a
 * CommonBean stored under the key "BundleHolderBean", and getCommonBean reads it back.
 */
package com.dallelin.pay.event;

import android.os.Bundle;

public class BundleHolderBean extends BaseBean {
    private Bundle bundle;
    private static final String BUNDLE_KEY = BundleHolderBean.class.getSimpleName();


    public static BundleHolderBean newInstance(String tag,Object object){
        BundleHolderBean bundleHolderBean = new BundleHolderBean();

        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY,new CommonBean(tag,object));
        bundleHolderBean.setBundle(bundle);
        return bundleHolderBean;
    }

    public BundleHolderBean() {
    }

    public BundleHolderBean(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Needs a non-null bundle, so calling this after the no-arg constructor without setBundle
     * throws; a missing key yields null.
     */
    public CommonBean getCommonBean(){
        return (CommonBean)bundle.getSerializable(BUNDLE_KEY);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
