// Plain stand-in for Hyphenate EaseUI's EaseBaseActivity: the base of the chat screens.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
