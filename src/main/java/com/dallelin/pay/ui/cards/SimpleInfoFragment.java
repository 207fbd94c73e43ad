/*
 * Shows a card's sign and intro text inside a pull-to-refresh layout, built from a CardsDetail
 * passed in through the fragment arguments. newInstance stores the detail in the argument Bundle.
 * onCreateView reads it back, binds the views with ButterKnife and calls initData, and
 * onDestroyView unbinds them. The root view is inflated once in onCreate and reused each time the
 * fragment's view is recreated.
 */
package com.dallelin.pay.ui.cards;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.view.CusPtrFrameLayout;

public class SimpleInfoFragment extends BaseFragment {
    private static final String TAG = "SimpleInfoFragment";
    private static final int DEFAULT_TYPE = 1;
    public final static int TYPE_INTRO = 0;
    public final static int TYPE_SIGN = 1;
    @Bind(R.id.simple_info_sign)
    TextView mSimpleInfoSign;
    @Bind(R.id.simple_info_intro)
    TextView mSimpleInfoIntro;
    @Bind(R.id.ptrListViewLayout)
    CusPtrFrameLayout mPtrListViewLayout;
    private View rootView;
    private CardsDetail cardsDetail;
    private String type;
    int mode;

    @Override
    public String getUmengId() {
        return "downloadTab";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once per fragment instance with no parent, so the same view tree survives view
        // destruction and each onCreateView hands it back.
        rootView = View.inflate(getActivity(), getLayoutId(), null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused rootView may still be attached to the container it had before. Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        Bundle args = getArguments();
        // Requires arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        cardsDetail = (CardsDetail) args.getSerializable("CardsDetail");
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 隐藏键盘
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void initViews2() {

    }


    /**
     * Puts type and detail into the argument Bundle rather than into fields, so the framework
     * restores them when it recreates the fragment. putSerializable takes a Serializable, so
     * CardsDetail must be one.
     */
    static SimpleInfoFragment newInstance(String type, CardsDetail cardsDetail) {
        SimpleInfoFragment f = new SimpleInfoFragment();

        // Supply type and detail as arguments.
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("CardsDetail", cardsDetail);
        f.setArguments(args);
        LogUtils.d("0000", TAG + " newInstance" + type);
        return f;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        int what = msg.what;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, while rootView itself stays referenced for reuse by the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    private void initData() {
        if (cardsDetail != null) {
        }
    }


}
