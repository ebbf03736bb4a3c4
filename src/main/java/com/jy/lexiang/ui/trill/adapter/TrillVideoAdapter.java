/*
 * Binds short-video feed items into list rows, each with an ExoPlayer-backed player view, cover
 * image, platform-tagged title, tag text and a price tip card. convert fills a row from a
 * TrillVideoItem and stores its video URL in the holder. startPlayback then builds a fresh player
 * for that URL, and the adapter-wide currentHolder makes the previously playing row release its
 * player first. The tip card is hidden on each bind and shown once per player after its first
 * position discontinuity.
 */
package com.jy.lexiang.ui.trill.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.libs.adapter.BaseListAdapter;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;

import java.util.List;

import app.account.ImageLoader;
import app.account.PriceCalculator;
import app.account.PriceInfo;
import app.account.TrillVideoItem;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.Player;

public class TrillVideoAdapter extends BaseListAdapter<TrillVideoItem, TrillVideoAdapter.TrillVideoViewHolder> {

    /**
     * The holder that last called startPlayback. It is released before another holder starts, and
     * it stays set after its own releasePlayer, where the null player makes a second release do
     * nothing.
     */
    private TrillVideoViewHolder currentHolder;

    public TrillVideoAdapter(List<TrillVideoItem> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trill;
    }

    @Override
    public TrillVideoViewHolder createViewHolder(View view) {
        return new TrillVideoViewHolder(view);
    }

    @Override
    public void convert(final int position, final TrillVideoItem item, final TrillVideoViewHolder holder) {
        // Stored before any playback starts because startPlayback reads url to build its media
        // source; rebinding a recycled holder replaces it.
        holder.url = item.getVideoUrl();

        // 预览图
        Glide.with(getContext())
                .load(item.getCoverUrl())
                .into(holder.iv_preview);

        // 弹出提示图
        ImageLoader.loadImageInto(holder.iv_tip_pic, item.getCoverUrl(), R.drawable.load_failed_shape);

        // 标题
        holder.tv_title.setText(item.getTitle());
        holder.tv_tip_title.setText(item.getTitle());

        // The icon depends only on whether the item type equals the decoded string: a match gives
        // the taobao drawable, any other type the tmall one.
        int resId = item.getType().equals(StringDecoder.decode("")) ? R.drawable.taobao : R.drawable.tmall;
        // Two leading spaces: the ImageSpan over index 0 to 1 replaces the first with the icon,
        // and the second stays as a gap before the title.
        SpannableString spannableString = new SpannableString("  " + item.getTitle());
        spannableString.setSpan(new ImageSpan(getContext(), resId, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tv_title.setText(spannableString);
        holder.tv_tip_title.setText(spannableString);

        // 副标题与标签
        String tagText = item.getTagText();
        if (TextUtils.isEmpty(tagText)) {
            holder.tv_tag.setVisibility(View.GONE);
            holder.tv_title2.setVisibility(View.GONE);
        } else {
            // The tag text splits at the first occurrence of the decoded separator, and the
            // separator goes into the right part. For example, with the separator at index 3 of a
            // 7-character string, chars 0 to 2 go to tv_title2 and chars 3 to 6 to tv_tag. At
            // index 0 leftText is empty, so tv_title2 is hidden.
            int index = tagText.indexOf(StringDecoder.decode(""));
            int len = tagText.length();
            if (index != -1) {
                holder.tv_tag.setVisibility(View.VISIBLE);

                String leftText = tagText.substring(0, index);
                String rightText = tagText.substring(index, len);
                if (TextUtils.isEmpty(leftText)) {
                    holder.tv_title2.setVisibility(View.GONE);
                } else {
                    holder.tv_title2.setVisibility(View.VISIBLE);
                }

                holder.tv_title2.setText(leftText);
                holder.tv_tag.setText(rightText);
            } else {
                // Without a separator the whole tag text becomes the subtitle and the tag view is
                // hidden.
                holder.tv_title2.setText(tagText);
                holder.tv_title2.setVisibility(View.VISIBLE);
                holder.tv_tag.setVisibility(View.GONE);
            }
        }

        // 去购买
        holder.tv_goto_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WareDetailActivity.start(
                        getContext(),
                        item.getGoodsId(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                );
            }
        });

        // Tapping the tip card reuses the buy button's listener, so both open the detail screen
        // for this item's goods id.
        holder.cv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tv_goto_buy.performClick();
            }
        });

        // 计算价格
        PriceInfo priceInfo = PriceCalculator.calculate(
                item.getPrice(),
                item.getCoupon(),
                item.getRate()
        );

        // One PriceInfo feeds the buy button and the tip card's price, rebate and coupon texts,
        // each after its own decoded label.
        holder.tv_goto_buy.setText(StringDecoder.decode("") + priceInfo.getPriceText());

        // 弹出层返利
        holder.tv_tip_fan.setText(StringDecoder.decode("") + priceInfo.getRebateText());

        holder.tv_tip_price.setText(priceInfo.getPriceText());
        if (item.isShowPrice()) {
            holder.tv_tip_price.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tip_price.setVisibility(View.GONE);
        }

        holder.tv_tip_quan.setText(StringDecoder.decode("") + priceInfo.getCouponText());

        // Only the first row starts playing on bind; other rows play only when startPlayback is
        // called on their holder from outside convert.
        if (position == 0) {
            holder.startPlayback();
        }

        // Runs on every bind, so a recycled row never keeps a visible tip; at position 0 it runs
        // after startPlayback, which only shows the tip later from a player callback.
        holder.cv_tip.setVisibility(View.GONE);
    }

    /**
     * Each holder has at most one player at a time; isFirstPlayEnd records whether the tip card
     * was already shown for the current player.
     */
    public class TrillVideoViewHolder extends BaseListAdapter.BaseViewHolder {
        private String url;
        private TextView tv_title;
        private ImageView iv_preview;
        private ImageView iv_tip_pic;
        private TextView tv_tag;
        private TextView tv_title2;
        private SimpleExoPlayer player;
        private boolean isFirstPlayEnd;

        private PlayerView pv;
        private View iv_play;
        private View fl_full;
        private View cv_tip;
        private View iv_tip_close;
        private TextView tv_goto_buy;

        private TextView tv_tip_title;
        private TextView tv_tip_price;
        private TextView tv_tip_fan;
        private TextView tv_tip_quan;

        public TrillVideoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindEvents() {
            // Toggles playback by clicking the player view's own exo_pause or exo_play control,
            // and shows the iv_play overlay only while paused. It reads player, so startPlayback
            // must have run for this holder first.
            fl_full.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player.getPlayWhenReady()) {
                        pv.findViewById(R.id.exo_pause).performClick();
                        iv_play.setVisibility(View.VISIBLE);
                    } else {
                        iv_play.setVisibility(View.GONE);
                        pv.findViewById(R.id.exo_play).performClick();
                    }
                }
            });

            iv_tip_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cv_tip.setVisibility(View.GONE);
                }
            });
        }

        public void startPlayback() {
            // Releasing the previous holder keeps one active player. If that holder is this one,
            // it is released here and again below, and the null check in releasePlayer turns the
            // second call into a reset only.
            if (currentHolder != null) {
                currentHolder.releasePlayer();
            }

            currentHolder = this;

            iv_play.setVisibility(View.GONE);

            releasePlayer();

            player = new SimpleExoPlayer.Builder(TrillVideoAdapter.this.getContext()).setTrackSelector(new DefaultTrackSelector()).build();

            /***设置准备就绪时自动播放*/
            player.setPlayWhenReady(true);

            /**循环播放**/
            player.setRepeatMode(Player.REPEAT_MODE_ALL);

            /***跳转到起始位置**/
            player.seekTo(0, 0L);

            /**使窗口显示视频**/
            pv.setPlayer(player);

            MediaSource mediaSource = buildMediaSource(Uri.parse(url));

            // resetPosition true starts from the beginning; resetState false keeps the settings
            // made above.
            player.prepare(mediaSource, true, false);
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // The cover stays on top until the player first reports ready, and
                    // releasePlayer shows it again.
                    if (playbackState == Player.STATE_READY) {
                        // 准备播放的时候，视频图片消失
                        iv_preview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    // With REPEAT_MODE_ALL the end jumps back to the start, which reports a
                    // discontinuity. The flag limits the tip card to the first such event per
                    // player, and releasePlayer clears it.
                    if (!isFirstPlayEnd) {
                        isFirstPlayEnd = true;
                        cv_tip.setVisibility(View.VISIBLE);
                    }
                }
            });

            /**设置视频充满屏幕**/
            pv.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        }

        public void releasePlayer() {
            if (player != null) {
                player.release();//释放player.
                player = null;
            }
            // Reset even when no player existed, so the next startPlayback can show the tip again
            // and the cover stays until ready.
            isFirstPlayEnd = false;
            iv_preview.setVisibility(View.VISIBLE);
        }

        private MediaSource buildMediaSource(Uri uri) {
            // Each call makes a new HTTP data source factory with the decoded string as user agent
            // and wraps it in a progressive source, which reads one media file rather than an
            // adaptive stream.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(StringDecoder.decode(""));
            /**这是解析视频资源的**/
            ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            return factory.createMediaSource(uri);
        }
    }

}
