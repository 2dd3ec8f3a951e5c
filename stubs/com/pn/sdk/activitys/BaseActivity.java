package com.pn.sdk.activitys;

import android.app.Activity;
import android.os.Bundle;

import com.pn.sdk.api.Api;

/**
 * Stand-in for the rest of PnSDK: its base activity. It hands the application to Api, as the
 * SDK's setup would, so that Api can send its broadcasts.
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Api.getInstance().setContext(getApplicationContext());
    }
}
