/*
 * Shows the user's friend list in a RecyclerView that is grouped by initial letter or in the
 * adapter's other order, with a side letter index for jumping through the list. bindView builds
 * the title bar, list and listeners, then creates the presenter, whose initialized call starts
 * loading. The presenter answers through the DeleteListView callbacks, which switch between the
 * list, empty and network-error views. contactList is the shared source of rows: showListData
 * replaces it, showDeleteData removes from it, and each sort switch passes it to the adapter
 * again.
 */
package com.dallelin.pay.ui.contacts;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.friend.ContactList.Contact;
import com.dallelin.pay.ui.adapter.ContactsAdapter;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.ui.presenter.DeleteFriendPresenter;
import com.dallelin.pay.ui.presenter.impl.DeleteFriendPresenterImpl;
import com.dallelin.pay.ui.setting.CaptureActivity;
import com.dallelin.pay.ui.views.DeleteListView;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.view.sortlistview.CharacterParser;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.widget.dialog.alert.AlertDialogBuilder;
import com.dallelin.pay.view.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：通讯录主页
 */
public class ContactsActivity extends BaseActivity implements DeleteListView {

    @Bind(R.id.txtCenterTitle)
    TextView tvTitle;
    @Bind(R.id.ll_right_image)
    LinearLayout llRightImage;
    @Bind(R.id.iv_right_image)
    ImageView ivRightImage;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.ll_add_friend)
    LinearLayout llAddFriend;
    @Bind(R.id.ll_sweep_code)
    LinearLayout llSweepCode;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.side_bar)
    SideBar mSideBar;                           //右边的字母索引
    @Bind(R.id.tv_floating_letter)
    TextView tvFloatingLetter;                 // 在mSideBar中间显示的字母
    @Bind(R.id.ll_network_anomaly)
    LinearLayout llNetworkAnomaly;             // 网络异常视图
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;                        // 空数据

    /**
     * Kept as a field because the side-bar handler scrolls through it with an offset, which
     * RecyclerView's own scroll call does not take.
     */
    private LinearLayoutManager layoutManager = null;
    private ContactsAdapter adapter = null;

    //通讯录数据源
    private List<Contact> contactList = new ArrayList<>();

    private static final String TAG = ContactsActivity.class.getSimpleName();
    /**
     * Stays null until bindView runs; refreshData creates it if it is still missing before
     * reloading.
     */
    private DeleteFriendPresenter presenter = null;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ContactsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_contacts;
    }

    /**
     * Order matters here: setupRecyclerView creates the adapter that setupClickListeners registers
     * on. The presenter comes last so any callback finds the views and the adapter ready.
     */
    @Override
    protected void bindView() {
        setupTitleBar();

        setupRecyclerView();

        setupClickListeners();

        presenter = new DeleteFriendPresenterImpl(this, this);
        presenter.initialized();
    }

    private void setupTitleBar() {
        tvTitle.setText("通讯录");
        llRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(R.drawable.ic_sort_industry);
        llRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches flip the mode and re-feed contactList. The side bar is visible
                // only in letter mode, and the icon shows the mode a tap will switch to.
                if (adapter.isLetterSort()) {
                    adapter.setSort(!adapter.isLetterSort(), contactList);
                    mSideBar.setVisibility(View.GONE);
                    ivRightImage.setImageResource(R.drawable.ic_sort_letter);
                } else {
                    adapter.setSort(!adapter.isLetterSort(), contactList);
                    mSideBar.setVisibility(View.VISIBLE);
                    ivRightImage.setImageResource(R.drawable.ic_sort_industry);
                }
            }
        });
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list's own size does not depend on its contents, so adapter changes skip a full
        // relayout of the RecyclerView.
        mRecyclerView.setHasFixedSize(true);

        adapter = new ContactsAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // The side bar writes the letter being touched into this centred TextView.
        mSideBar.setTextView(tvFloatingLetter);
    }

    private void setupClickListeners() {
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsSearchActivity.start(ContactsActivity.this);
            }
        });

        llAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMailListActivity.start(ContactsActivity.this);
            }
        });

        llSweepCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContactsActivity.this, CaptureActivity.class));
            }
        });

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used. A result of -1 means no
                // contact has that letter, so the list stays where it is; otherwise offset 0 puts
                // that section's first row at the top.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        adapter.setOnViewClickListener(new ContactsAdapter.OnContactClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Contact contact = (Contact) item;
                Intent intent;
                // Tapping your own entry opens your card without an id. Any other contact opens
                // the card screen with that contact's id in the "userid" extra.
                if (contact.getId() == getUserId()) {
                    intent = new Intent(ContactsActivity.this, MyCardDetailActivity.class);
                } else {
                    intent = new Intent(ContactsActivity.this, CardDetailActivity.class);
                    intent.putExtra("userid", contact.getId());
                }
                startActivity(intent);
            }

            @Override
            public void onPresentedClick(int position, Object item) {
                Contact contact = (Contact) item;
                PresentWelfareActivity.start(ContactsActivity.this, contact);
            }

            @Override
            public void onViewLongClick(final int position, Object item) {
                final Contact contact = (Contact) item;
                //震动提示
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                // Pattern {0, 100} means no delay, then 100 ms of vibration; repeat index -1 plays
                // it once.
                vibrator.vibrate(new long[]{0, 100}, -1);
                //弹出删除好友dialog
                new AlertDialogBuilder(ContactsActivity.this).builder().setTitle("提示！").setMsg("是否删除该好友？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The adapter position and the friend id both go to the presenter.
                                // showDeleteData later turns such a position back into a
                                // contactList entry by id.
                                presenter.submitDeleteFriendData(position, contact.getId());
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
    }

    /**
     * 根据昵称拼音首字母为每个联系人设置索引字母，非字母的归为"#"
     */
    private void assignLetters(List<Contact> data) {
        for (int i = 0; i < data.size(); i++) {
            String nickname = data.get(i).getNickname();
            // Takes the first character of the string getSelling returns and upper-cases it. For
            // example "zhang" gives "Z", which matches [A-Z], while "8abc" gives "8" and the
            // contact is filed under "#".
            String pinyin = CharacterParser.getInstance().getSelling(nickname).substring(0, 1).toUpperCase();
            if (pinyin.matches("[A-Z]")) {
                data.get(i).setLetter(pinyin.toUpperCase());
            } else {
                data.get(i).setLetter("#");
            }
        }
        // The activity now holds and later mutates the caller's list rather than a copy made here.
        this.contactList = data;
    }

    @OnClick(R.id.ll_network_anomaly)
    public void refreshData() {
        // Tapping the network-error view lands here through the binder, so the load can be retried
        // without reopening the screen.
        if (presenter == null) {
            presenter = new DeleteFriendPresenterImpl(this, this);
        }
        presenter.initialized();
    }

    @Override
    public void showListData(List<Contact> contacts) {
        assignLetters(contacts);
        llEmpty.setVisibility(View.GONE);
        llNetworkAnomaly.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The current mode is passed unchanged, so new data is shown in whichever order the user
        // last chose.
        adapter.setSort(adapter.isLetterSort(), contactList);
    }

    @Override
    public void showEmpty(int code, String msg) {
        llEmpty.setVisibility(View.VISIBLE);
        llNetworkAnomaly.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        LogUtils.d(TAG, message);
        llEmpty.setVisibility(View.GONE);
        llNetworkAnomaly.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToastShort(message);
    }

    @Override
    public void showDeleteData(int position) {
        // The position refers to the adapter's current list, whose order can differ from
        // contactList. The id is read from the adapter row and then looked up in contactList. If
        // it is not found (-1), nothing is removed, but the adapter is still refreshed.
        int index = findPositionById(((Contact) adapter.getDataList().get(position)).getId());
        if (index != -1) {
            contactList.remove(index);
        }
        adapter.setSort(adapter.isLetterSort(), contactList);
        // Removing the last friend switches to the empty view rather than leaving a blank list.
        if (contactList.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llNetworkAnomaly.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            llNetworkAnomaly.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear scan that returns the first contact with a matching id, or -1 when none matches or
     * the list is empty.
     */
    private int findPositionById(int id) {
        int index = -1;
        for (int i = 0; i < contactList.size(); i++) {
            if (contactList.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void showLoading(String title) {
        showProgressDialog(title);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }
}
