/*
 * Hosts one chat conversation. onCreate reads the "userId" extra and adds a ChatFragment to
 * R.id.container, passing the same extras as the fragment's arguments. The static instance field
 * points at this activity from onCreate until onDestroy. A new intent for a different user
 * restarts the activity, so only one chat stays open. Back presses, including the back key, go to
 * the fragment first and then open MainActivity if this is the task's only activity.
 */
package com.dallelin.pay.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.EasyUtils;
import com.dallelin.pay.R;
import com.dallelin.pay.ease.permission.PermissionManager;

public class ChatActivity extends EaseBaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no chat activity is alive.
	 */
	public static ChatActivity instance = null;
	private EaseChatFragment chatFragment;
	String chatUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		instance = this;
		chatUserId = getIntent().getExtras().getString("userId");

		chatFragment = new ChatFragment();
		chatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    instance = null;
	}

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // A different partner finishes this activity and starts a new one with the new intent; the
        // same partner only passes the intent to super.
        if (chatUserId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }
 
	@Override
	public void onBackPressed() {
		chatFragment.onBackPressed();

		// Without this, backing out of a chat opened as the task's only activity would leave no
		// screen behind it.
		if (EasyUtils.isSingleActivity(this)) {
			MainActivity.start(this);
		}


	}
	
	public String getToChatUsername(){
		return chatUserId;
	}

	/**
	 * 自请求权限回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Permission results are forwarded to the shared PermissionManager rather than handled
		// here.
		PermissionManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and routed to onBackPressed, which runs the fragment's
		// back handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
