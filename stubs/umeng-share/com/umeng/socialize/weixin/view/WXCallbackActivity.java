// Stand-in for the Umeng share SDK (not served): the screen WeChat returns to after a sign-in or a
// share. The stand-in talks to no WeChat app, so there is no answer to read: it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
