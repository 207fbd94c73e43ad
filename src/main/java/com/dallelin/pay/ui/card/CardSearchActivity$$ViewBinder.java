/*
 * Connects each view field of CardSearchActivity to its view in the layout, and disconnects them
 * again. bind looks up twelve views by resource id inside source, casts each one to its field's
 * type and stores it on the target. unbind sets the same twelve fields back to null.
 */
package com.dallelin.pay.ui.card;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * The type bound lets one binder serve CardSearchActivity and any subclass, since they all share
 * the same package-visible fields.
 */
public class CardSearchActivity$$ViewBinder<T extends CardSearchActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A single scratch variable is reused. Each lookup result is used by the cast on the next
		// line before the next lookup overwrites it.
		View view;
		// Butter Knife's required lookup fails with an error that quotes the description string
		// when the id is not found in source, so every id below must exist in the layout. The cast
		// reuses the same string to report a type mismatch.
		view = finder.findRequiredView(source, R.id.text_all_condition, "field 'textAllCondition'");
		target.textAllCondition = finder.castView(view, R.id.text_all_condition, "field 'textAllCondition'");
		view = finder.findRequiredView(source, R.id.et_content, "field 'editContent'");
		target.editContent = finder.castView(view, R.id.et_content, "field 'editContent'");
		view = finder.findRequiredView(source, R.id.image_clear, "field 'imageClear'");
		target.imageClear = finder.castView(view, R.id.image_clear, "field 'imageClear'");
		view = finder.findRequiredView(source, R.id.text_cancel, "field 'textCancel'");
		target.textCancel = finder.castView(view, R.id.text_cancel, "field 'textCancel'");
		view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
		target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
		view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
		view = finder.findRequiredView(source, R.id.my_list_view_card, "field 'myListViewCard'");
		target.myListViewCard = finder.castView(view, R.id.my_list_view_card, "field 'myListViewCard'");
		view = finder.findRequiredView(source, R.id.mlv_information, "field 'mlvInformation'");
		target.mlvInformation = finder.castView(view, R.id.mlv_information, "field 'mlvInformation'");
		view = finder.findRequiredView(source, R.id.my_list_view_service, "field 'myListViewService'");
		target.myListViewService = finder.castView(view, R.id.my_list_view_service, "field 'myListViewService'");
		view = finder.findRequiredView(source, R.id.my_list_view_dallelin, "field 'myListViewDalleLin'");
		target.myListViewDalleLin = finder.castView(view, R.id.my_list_view_dallelin, "field 'myListViewDalleLin'");
		view = finder.findRequiredView(source, R.id.my_list_view_activity, "field 'myListViewActivity'");
		target.myListViewActivity = finder.castView(view, R.id.my_list_view_activity, "field 'myListViewActivity'");
		view = finder.findRequiredView(source, R.id.my_list_view_communities, "field 'myListViewCommunities'");
		target.myListViewCommunities = finder.castView(view, R.id.my_list_view_communities, "field 'myListViewCommunities'");
	}

	@Override
	public void unbind(T target) {
        target.textAllCondition = null;
        target.editContent = null;
        target.imageClear = null;
        target.textCancel = null;
        target.listView = null;
        target.scrollView = null;
        target.myListViewCard = null;
        target.mlvInformation = null;
        target.myListViewService = null;
        target.myListViewDalleLin = null;
        target.myListViewActivity = null;
        target.myListViewCommunities = null;
	}
}
