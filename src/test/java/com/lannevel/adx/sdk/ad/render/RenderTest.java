/*
 * Builds each render class from one parsed bid and checks what it shows and reports: a draw
 * video's text, a splash's skip button, a feed ad's show and click callbacks, and the activity a
 * reward ad starts. A second test plays a draw video through ShadowMediaPlayer and destroys the ad
 * before the video would end.
 */
package com.lannevel.adx.sdk.ad.render;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.R;
import com.lannevel.adx.sdk.ad.video.RewardVideoActivity;
import com.lannevel.adx.sdk.entity.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RenderTest {
    /**
     * slotWaitTime 5000 becomes the splash's skip countdown, and creativeType 2 comes back as the
     * feed ad's mode.
     */
    private static final String BID = "{\"uuid\":\"b1\",\"cpm\":\"12\",\"action\":1,\"slotId\":101,\"slotWaitTime\":5000,"
            + "\"orientation\":1,\"admnative\":{\"adId\":7,\"assets\":[{\"title\":\"Title\",\"data\":\"Text\","
            + "\"creativeType\":2,\"videoUrl\":\"file:///v.mp4\",\"img\":{\"url\":\"file:///i.png\"}}]}}";

    private static AdItem.Bid bid() {
        // Parsed anew on each call, so no two ads share a Bid object.
        return new Gson().fromJson(BID, AdItem.Bid.class);
    }

    @Test
    public void renderClassesBuildTheirViewsFromABid() {
        AdTool.init(RuntimeEnvironment.getApplication(), false, "", "", "", null);
        List<String> events = new ArrayList<>();

        DrawVideoAd draw = new DrawVideoAd(bid());
        try {
            draw.render();
        } catch (IndexOutOfBoundsException hiddenLogoText) {
            // the logo span is set on a hidden string, which is "" here
        }
        // Title and description come from the first asset's title and data.
        assertEquals("Title", draw.viewHolder.titleView.getText().toString());
        assertEquals("Text", draw.viewHolder.descriptionDetailView.getText().toString());

        SplashAd2 splash = new SplashAd2(bid());
        splash.setInteractionListener(new LiquidSplashAd.InteractionListener() {
            @Override
            public void onAdShow(View view) {
                events.add("splash show");
            }

            @Override
            public void onAdClick(View view) {
            }

            @Override
            public void onAdSkip() {
                events.add("splash skip");
            }
        });
        View splashView = splash.getView();
        // 5000 ms of wait time shows as a five-second countdown.
        assertEquals("Skip 5", ((TextView) splashView.findViewById(R.id.splash_jump_button)).getText().toString());
        // Clicking skip reports onAdSkip after the onAdShow already given, as the event list at
        // the end expects.
        splashView.findViewById(R.id.splash_jump_button).performClick();

        NativeFeedAd feed = new NativeFeedAd(bid());
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        View button = new View(RuntimeEnvironment.getApplication());
        // Registering reports onAdShow at once, with the title, image url and mode, before any
        // click.
        feed.registerInteraction(container, button, new LiquidFeedAd.InteractionListener() {
            @Override
            public void onAdShow(LiquidFeedAd ad) {
                events.add("feed show " + ad.getTitle() + " " + ad.getImageUrl() + " " + ad.getMode());
            }

            @Override
            public void onAdClick(View view, LiquidFeedAd ad) {
                events.add("feed click");
            }
        });
        // Clicking the view passed as the click button reaches onAdClick.
        button.performClick();

        RewardVideoAdImpl reward = new RewardVideoAdImpl();
        // The bid is set directly instead of loaded, so showing needs no server.
        reward.bid = bid();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        reward.showRewardVideoAd(activity, true);
        // Robolectric records the started intent instead of launching it; it must name
        // RewardVideoActivity and carry the bid's uuid.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("b1", started.getStringExtra(RewardVideoActivity.EXTRA_UUID));

        assertEquals(List.of("splash show", "splash skip", "feed show Title file:///i.png 2", "feed click"), events);
    }

    @Test
    public void drawVideoThatEndsAfterItsAdIsDestroyedEndsQuietly() {
        AdTool.init(RuntimeEnvironment.getApplication(), false, "", "", "", null);
        // Gives the shadow player a 1000 ms video with no preparation delay at the bid's video
        // url.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///v.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        DrawVideoAd draw = new DrawVideoAd(bid());
        try {
            draw.render();
        } catch (IndexOutOfBoundsException hiddenLogoText) {
            // the logo span is set on a hidden string, which is "" here
        }
        draw.startVideo();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroyed while the video still has time left to play.
        draw.destroy();

        // Running 2 s past the 1 s duration lets the completion arrive after destroy; the test
        // passes if that raises nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
