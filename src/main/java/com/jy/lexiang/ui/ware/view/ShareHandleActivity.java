/*
 * Takes text shared from another app and routes it. Text that starts with a decoded prefix runs
 * through an ordered chain of pattern and substring rules in handleSharedText. Any other non-empty
 * text goes to SearchResultActivity as a search query. Each rule either opens WareDetailActivity
 * directly with an id taken from the text, or sends an asynchronous OkHttp GET and pulls the id
 * from the response body in a callback. initView requests finish() at its end whatever the
 * outcome, while the enqueued requests complete later on OkHttp's threads.
 */
package com.jy.lexiang.ui.ware.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.search.view.SearchResultActivity;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.account.BaseActivity;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.account.Logger;
import app.account.ToastUtil;

/**
 * Share Intent处理Activity
 * 接收其他App分享的商品链接，自动解析并跳转商品详情
 */
public class ShareHandleActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_share_handle);

        // getAction and getType may return null. Because the decoded constant is the receiver of
        // equals, a null action or type just fails the check.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (StringDecoder.decode("").equals(action) && StringDecoder.decode("").equals(type)) {
            String sharedText = intent.getStringExtra(StringDecoder.decode(""));
            // A missing or empty text extra dispatches nothing, and the activity still finishes
            // below.
            if (!TextUtils.isEmpty(sharedText)) {
                // Only text with the decoded prefix goes through link parsing. A false result
                // means no rule matched, so the user gets a toast and there is no search fallback.
                if (sharedText.startsWith(StringDecoder.decode(""))) {
                    boolean handled = handleSharedText(sharedText);
                    if (!handled) {
                        ToastUtil.show(StringDecoder.decode(""));
                    }
                } else {
                    // 文本搜索
                    Bundle bundle = new Bundle();
                    // All other text becomes the search query under the decoded bundle key.
                    bundle.putString(StringDecoder.decode(""), sharedText);
                    openActivity(SearchResultActivity.class, bundle);
                }
            }
        }

        // Reached on every path, including after requests were enqueued. Their callbacks still use
        // this instance as the context for WareDetailActivity.start.
        finish();
    }

    /**
     * 解析分享的文本，自动识别平台和商品链接
     * @return true if handled successfully
     */
    private boolean handleSharedText(String text) {
        // Rules are tried strictly in order and the first match returns true, so text matching
        // several rules is handled by the earliest one. Reordering changes which route wins. Each
        // pattern is compiled on every call.
        Matcher wareUrlMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (wareUrlMatcher.find()) {
            // group(1) is the captured link. It is trimmed and fetched asynchronously, so true
            // here only means a request was started, not that an id was found.
            resolveWareUrl(wareUrlMatcher.group(1).trim());
            return true;
        }

        Matcher altWareUrlMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (altWareUrlMatcher.find()) {
            resolveWareUrl(altWareUrlMatcher.group(1).trim());
            return true;
        }

        // Substring rules parse the entire shared text as a Uri, so the id comes from a query
        // parameter of the whole text. getQueryParameter returns null when the parameter is
        // absent, and that null is passed on as the id.
        if (text.contains(StringDecoder.decode("")) || text.contains(StringDecoder.decode(""))
                || text.contains(StringDecoder.decode("")) || text.contains(StringDecoder.decode(""))) {
            Uri uri = Uri.parse(text);
            String wareId = uri.getQueryParameter(StringDecoder.decode(""));
            // A second query parameter picks the route. When it is missing or empty, openWare uses
            // one decoded type for both mall and source. Otherwise openWareDetail receives two
            // separate types.
            if (TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.decode("")))) {
                openWare(StringDecoder.decode(""), wareId);
            } else {
                openWareDetail(StringDecoder.decode(""), StringDecoder.decode(""), wareId);
            }
            return true;
        }

        // For regex id rules, group(1) is used as the id with no further checks.
        Matcher firstIdMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (firstIdMatcher.find()) {
            String wareId = firstIdMatcher.group(1);
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        Matcher secondIdMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (secondIdMatcher.find()) {
            String wareId = secondIdMatcher.group(1);
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        if (text.contains(StringDecoder.decode(""))) {
            Uri uri = Uri.parse(text);
            String wareId = uri.getQueryParameter(StringDecoder.decode(""));
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        Matcher queryIdMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (queryIdMatcher.find()) {
            String wareId = queryIdMatcher.group(1);
            // The id comes from the regex, but the same query-parameter test as the substring rule
            // above picks between openWare and openWareDetail.
            if (TextUtils.isEmpty(Uri.parse(text).getQueryParameter(StringDecoder.decode("")))) {
                openWare(StringDecoder.decode(""), wareId);
            } else {
                openWareDetail(StringDecoder.decode(""), StringDecoder.decode(""), wareId);
            }
            return true;
        }

        Matcher thirdIdMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (thirdIdMatcher.find()) {
            String wareId = thirdIdMatcher.group(1);
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        if (text.contains(StringDecoder.decode(""))) {
            Uri uri = Uri.parse(text);
            String wareId = uri.getQueryParameter(StringDecoder.decode(""));
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        if (text.contains(StringDecoder.decode(""))) {
            Uri uri = Uri.parse(text);
            String wareId = uri.getQueryParameter(StringDecoder.decode(""));
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        Matcher detailUrlMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (detailUrlMatcher.find()) {
            // Delegates to a request whose response body is scanned with one pattern.
            fetchWareDetail(detailUrlMatcher.group(1));
            return true;
        }

        if (Pattern.compile(StringDecoder.decode("")).matcher(text).find()) {
            Uri uri = Uri.parse(text);
            String wareId = uri.getQueryParameter(StringDecoder.decode(""));
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        Matcher redirectMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (redirectMatcher.find()) {
            // The second argument is the mall type the extracted id opens with, so each redirect
            // rule can target its own type.
            resolveRedirectUrl(redirectMatcher.group(1), StringDecoder.decode(""));
            return true;
        }

        Matcher strippedIdMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (strippedIdMatcher.find()) {
            // Text matching the decoded removal pattern is stripped from the captured id first.
            // replaceAll treats that string as a regex, not a literal.
            String wareId = strippedIdMatcher.group(1).replaceAll(StringDecoder.decode(""), "");
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        Matcher altStrippedIdMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (altStrippedIdMatcher.find()) {
            String wareId = altStrippedIdMatcher.group(1).replaceAll(StringDecoder.decode(""), "");
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        Matcher fourthIdMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (fourthIdMatcher.find()) {
            String wareId = fourthIdMatcher.group(1);
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        Matcher redirectUrlMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (redirectUrlMatcher.find()) {
            resolveRedirectUrl(redirectUrlMatcher.group(1), StringDecoder.decode(""));
            return true;
        }

        Matcher fifthIdMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (fifthIdMatcher.find()) {
            String wareId = fifthIdMatcher.group(1);
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        Matcher sixthIdMatcher = Pattern.compile(StringDecoder.decode("")).matcher(text);
        if (sixthIdMatcher.find()) {
            String wareId = sixthIdMatcher.group(1);
            openWare(StringDecoder.decode(""), wareId);
            return true;
        }

        // No rule matched, so initView shows the failure toast.
        return false;
    }

    /**
     * 请求链接，从返回内容中提取商品ID并按给定类型打开
     */
    private void resolveRedirectUrl(String url, String mallType) {
        // A new OkHttpClient is built for every request, and the link is first passed through
        // normalizeUrl.
        String fullUrl = normalizeUrl(url);
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url(fullUrl);
        Request request = builder.build();

        // enqueue returns at once. onResponse runs later on an OkHttp thread, where it scans the
        // body with one decoded pattern; no match only logs the body.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and can be called once. The body is
                // scanned whatever the status code.
                String body = response.body().string();
                Matcher m = Pattern.compile(StringDecoder.decode("")).matcher(body);
                if (m.find()) {
                    String wareId = m.group(1);
                    openWare(mallType, wareId);
                    return;
                }
                Logger.log(StringDecoder.decode(""), body);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only logged, and no toast is shown.
                Logger.log(StringDecoder.decode(""), e);
            }
        });
    }

    /**
     * 请求商品链接，依次尝试多个规则从返回内容中提取商品ID
     */
    private void resolveWareUrl(String shortUrl) {
        String fullUrl = normalizeUrl(shortUrl);
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url(fullUrl);
        Request request = builder.build();

        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                // The four decoded patterns are tried in array order, and the first that finds a
                // match supplies group(1) as the id.
                String[] patterns = {
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                };
                for (String p : patterns) {
                    Matcher m = Pattern.compile(p).matcher(body);
                    if (m.find()) {
                        String wareId = m.group(1);
                        openWare(StringDecoder.decode(""), wareId);
                        return;
                    }
                }
                // Logged only when none of the four patterns matched.
                Logger.log(StringDecoder.decode(""), body);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log(StringDecoder.decode(""), e);
            }
        });
    }

    /**
     * Used where the mall type and the source type are the same value.
     */
    private void openWare(String mallType, String wareId) {
        openWareDetail(mallType, mallType, wareId);
    }

    private void openWareDetail(String mallType, String sourceType, String wareId) {
        // Every route passes the same decoded constant as the last argument.
        WareDetailActivity.start(this, wareId, mallType, sourceType, StringDecoder.decode(""));
    }

    private String normalizeUrl(String url) {
        // A link lacking the decoded prefix gets it prepended, so a captured "abc" becomes prefix
        // + "abc". A link that already starts with it is returned unchanged.
        if (!url.startsWith(StringDecoder.decode(""))) {
            return StringDecoder.decode("") + url;
        }
        return url;
    }

    /**
     * 请求链接并从返回内容中提取商品ID
     */
    private void fetchWareDetail(String shortUrl) {
        // Same request flow as resolveRedirectUrl, but it uses its own pattern and always opens
        // with a fixed decoded mall type.
        String fullUrl = normalizeUrl(shortUrl);
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url(fullUrl);
        Request request = builder.build();

        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                Matcher m = Pattern.compile(StringDecoder.decode("")).matcher(body);
                if (m.find()) {
                    String wareId = m.group(1);
                    openWare(StringDecoder.decode(""), wareId);
                } else {
                    // The body is logged when the pattern finds no id, and nothing is opened.
                    Logger.log(StringDecoder.decode(""), body);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are logged only, matching the other two request methods.
                Logger.log(StringDecoder.decode(""), e);
            }
        });
    }
}
