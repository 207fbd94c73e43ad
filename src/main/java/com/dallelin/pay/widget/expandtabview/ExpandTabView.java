/*
 * Builds a horizontal row of equal-width toggle tabs, one per filter view, and shows the chosen
 * view in a single shared PopupWindow dropped down under the row. Each tab's click handler,
 * showPopup and onDismiss share selectedTab and selectPosition. The handler closes the previous
 * popup before recording the new tab, so onDismiss hides the previous view and unchecks the
 * previous tab. Views implementing Expandable are told when they are shown and hidden. setValue
 * must run before any tab exists, and calling it again rebuilds everything.
 */
package com.dallelin.pay.widget.expandtabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of filter tabs; tapping a tab drops its filter view down under the row, tapping it again
 * (or another tab, or back) closes it.
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

    public interface OnButtonClickListener {
        void onClick(int selectPosition);
    }

    private final List<ToggleButton> tabs = new ArrayList<>();
    private final List<RelativeLayout> containers = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private PopupWindow popupWindow;
    private ToggleButton selectedTab;
    private int selectPosition = -1;
    private OnButtonClickListener onButtonClickListener;

    public ExpandTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One tab per title, each opening the view at the same index.
     */
    public void setValue(List<String> titles, List<View> filterViews) {
        removeAllViews();
        tabs.clear();
        containers.clear();
        views.clear();
        // Filter views are capped at 60% of screen height, e.g. 1200px on a 2000px screen, so the
        // dimmed area below them stays visible and tappable.
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        for (int i = 0; i < filterViews.size(); i++) {
            final View view = filterViews.get(i);
            views.add(view);
            RelativeLayout container = new RelativeLayout(getContext());
            container.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
            // Semi-transparent black fills the rest of the popup, and a tap on it closes the popup
            // through onPressBack.
            container.setBackgroundColor(0x80000000);
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPressBack();
                }
            });
            containers.add(container);

            final ToggleButton tab = new ToggleButton(getContext());
            // Missing titles become empty strings, and titles beyond the number of views are
            // ignored.
            String title = i < titles.size() ? titles.get(i) : "";
            tab.setText(title);
            tab.setTextOn(title);
            tab.setTextOff(title);
            tab.setBackgroundColor(Color.WHITE);
            tab.setGravity(Gravity.CENTER);
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A ToggleButton flips its checked state before this listener runs. The old
                    // tab is unchecked and its popup closed here while selectedTab and
                    // selectPosition still name it, which lets onDismiss hide the right view.
                    if (selectedTab != null && selectedTab != tab) {
                        selectedTab.setChecked(false);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                    selectedTab = tab;
                    selectPosition = position;
                    showPopup(position);
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onClick(position);
                    }
                }
            });
        }
    }

    private void showPopup(int position) {
        if (popupWindow == null) {
            // The popup is created once, on first use; afterwards only its content is swapped per
            // tab.
            popupWindow = new PopupWindow(containers.get(position), getResources().getDisplayMetrics().widthPixels,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not focusable, so key events such as back stay with the activity, which can call
            // onPressBack; outside touches still dismiss the popup.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(this);
        }
        // Checked means this tap opened the tab. Unchecked means the same tab was tapped again,
        // which closes its popup.
        if (selectedTab.isChecked()) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow.setContentView(containers.get(position));
            popupWindow.showAsDropDown(this, 0, 0);
            if (views.get(position) instanceof Expandable) {
                ((Expandable) views.get(position)).show();
            }
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Runs for every way the popup closes, including outside touches, so the tab ends up
        // unchecked and the view is told it is hidden.
        if (selectPosition >= 0 && selectPosition < views.size() && views.get(selectPosition) instanceof Expandable) {
            ((Expandable) views.get(selectPosition)).hide();
        }
        if (selectedTab != null) {
            selectedTab.setChecked(false);
        }
    }

    /**
     * Closes the open filter view.
     *
     * @return true when one was open
     */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public void setTitle(String title, int position) {
        if (position >= 0 && position < tabs.size()) {
            ToggleButton tab = tabs.get(position);
            // All three texts are set because a ToggleButton replaces its text with textOn or
            // textOff whenever it is checked or unchecked.
            tab.setText(title);
            tab.setTextOn(title);
            tab.setTextOff(title);
        }
    }

    public String getTitle(int position) {
        if (position >= 0 && position < tabs.size()) {
            return tabs.get(position).getText().toString();
        }
        return "";
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
