// Stand-in for the Alibaba feedback SDK's unread-count callback (a customer-service SDK; no registry serves it).
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {

    void onSuccess(int count);

    void onError(int code, String info);
}
