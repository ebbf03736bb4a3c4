/*
 * Runs a first-launch guide. initView reads a boolean flag from CounterStore; if it is set, the
 * activity goes straight to MainActivity. Otherwise it builds a four-page pager of three images
 * and a page with an experience button, and shows the privacy dialog over it. Skip or that button
 * stores the flag and opens the main screen.
 */
package com.jy.lexiang.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.libs.adapter.ViewListPagerAdapter;
import com.android.libs.widget.ViewPagerMark;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.account.BaseActivity;
import app.account.CounterStore;
import app.account.DensityUtil;

public class WelcomeActivity extends BaseActivity {
    private ViewPagerMark vpm;
    private TextView tv_skip;
    private CounterStore spUtil;
    
    private ImageView createPageImage(int imageId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imageId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
    
    /**
     * True means the flag is already stored and is not rewritten; false, from skip or the button,
     * stores it so later launches bypass the guide.
     */
    private void finishToMain(boolean toSkip) {
        if (!toSkip) {
            spUtil.putBoolean(StringDecoder.decode(""), true);
        }
        openActivity(MainActivity.class);
        // Finishing removes the guide from the back stack.
        finish();
    }
    
    @Override
    protected void initView() {
        spUtil = new CounterStore(StringDecoder.decode(""));
        // Defaults to false when the key is absent, so a first run shows the guide.
        if (spUtil.getBoolean(StringDecoder.decode(""), false)) {
            finishToMain(true);
            // Returns before setContentView, so the guide layout is never inflated.
            return;
        }
        setContentView(R.layout.activity_welcome);
        ImageView view1 = createPageImage(R.drawable.yindaoye_1);
        ImageView view2 = createPageImage(R.drawable.yindaoye_2);
        ImageView view3 = createPageImage(R.drawable.yindaoye_3);
        View view4 = View.inflate(getContext(), R.layout.include_welcome_experience, null);
        List<View> views = new ArrayList<>();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);
        view4.findViewById(R.id.Btn_experience).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishToMain(false);
            }
        });
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishToMain(false);
            }
        });
        vpm.setAdapter(new ViewListPagerAdapter(views));
        vpm.setCurrentColor(getResources().getColor(R.color.colorAccent));
        vpm.setOtherColor(Color.WHITE);
        // The indicator dots sit 15 dp down, converted to pixels for the device density.
        vpm.setPointY(DensityUtil.dpToPx(15.0F));
        // Shown on every run that reaches the guide; its cancel button finishes this activity.
        new PrivacyDialog(WelcomeActivity.this).show();
    }
}
