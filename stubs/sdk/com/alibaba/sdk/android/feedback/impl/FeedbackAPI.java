// Stand-in for the Alibaba feedback SDK (a customer-service SDK; no registry serves it).
// A plain stand-in: init keeps the application, there are never unread replies, and opening
// feedback shows nothing more.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public class FeedbackAPI {

    private static Application application;

    public static void init(Application app, String appKey, String appSecret) {
        application = app;
    }

    public static void setUserNick(String nick) {
    }

    public static void openFeedbackActivity() {
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onSuccess(0);
    }
}
