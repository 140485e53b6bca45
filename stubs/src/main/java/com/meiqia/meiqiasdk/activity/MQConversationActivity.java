/*
 * Plain stand-in for Meiqia's chat screen: shows who the chat is for and the group it goes to,
 * and reports its lifecycle to MQConfig's callback.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meiqia.meiqiasdk.callback.MQActivityLifecycleCallback;
import com.meiqia.meiqiasdk.util.MQConfig;

public class MQConversationActivity extends Activity {
    public static final String CUSTOMIZED_ID = "customizedId";
    public static final String CLIENT_INFO = "clientInfo";
    public static final String GROUP_ID = "groupId";
    public static final String SCHEDULE_RULE = "scheduleRule";

    private static MQActivityLifecycleCallback callback() {
        return MQConfig.getActivityLifecycleCallback();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub shows only one text line with the customized id and group id ("null" when
        // either extra is unset); Meiqia's screen connects to the service and runs the chat.
        TextView text = new TextView(this);
        text.setText("Chat: " + getIntent().getStringExtra(CUSTOMIZED_ID)
                + "\nGroup: " + getIntent().getStringExtra(GROUP_ID));
        setContentView(text);
        if (callback() != null) callback().onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (callback() != null) callback().onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callback() != null) callback().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callback() != null) callback().onActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (callback() != null) callback().onActivityStopped(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (callback() != null) callback().onActivitySaveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callback() != null) callback().onActivityDestroyed(this);
    }
}
