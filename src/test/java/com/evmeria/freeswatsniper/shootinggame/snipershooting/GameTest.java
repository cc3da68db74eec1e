/*
 * Drives the app's three screens in Robolectric and checks what a user sees: the splash hand-over,
 * gun choice on MainActivity, firing and reloading on GunScreen, the camera preview, banners and
 * back navigation. Each test builds fresh activities through the helpers below, and a gun chosen
 * on MainActivity is read back by a GunScreen built afterwards in the same test. Several checks
 * advance the main looper by hand, because the splash delay and the ad loads are posted to it
 * rather than run at once.
 */
package com.evmeria.freeswatsniper.shootinggame.snipershooting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evmeria.freeswatsniper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void setUp() {
        // Every media source reports a 250 ms duration with no preparation delay, so a gun sound
        // is ready as soon as it is set and can be asserted as playing.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(250, 0);
            }
        });
        // Granted up front so the camera view opens the camera instead of requesting the
        // permission and returning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static <T extends Activity> T setup(Class<T> screen) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // in the foreground.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue and returns
        // null when nothing was started, which makes this line throw a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void touch(GunScreen screen, int action) {
        // Sends one event at (10, 10) straight to the fire button, so a press and a lift take two
        // calls.
        screen.gunshotbtn.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void launcherShowsSplashThenOpensMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Nothing is started until the main looper has advanced past the two-second delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void arrowsWrapAtBothEndsAndGunScreenReadsTheSavedGun() {
        MainActivity main = setup(MainActivity.class);
        // Each row is {button clicked, picture expected on the main image, gun number a new
        // GunScreen reads}; from the first gun, back wraps to the third (2), next wraps to the
        // first (0), next moves to the second (1) and back returns to the first (0).
        int[][] steps = {
                {R.id.bakbtn, R.drawable.gun_three, 2},
                {R.id.nextntn, R.drawable.gun_one, 0},
                {R.id.nextntn, R.drawable.gun_two, 1},
                {R.id.bakbtn, R.drawable.gun_one, 0},
        };
        for (int[] step : steps) {
            main.findViewById(step[0]).performClick();
            assertEquals(step[1], shadowOf(main.mainimg.getBackground()).getCreatedFromResId());
            // Only create() is run, so the gun number is already set while the screen is created.
            assertEquals(step[2], Robolectric.buildActivity(GunScreen.class).create().get().gun_no);
        }
    }

    @Test
    public void startOpensGunScreen() {
        MainActivity main = setup(MainActivity.class);
        main.startbtn.performClick();
        assertEquals(GunScreen.class.getName(), nextScreen(main));
    }

    @Test
    public void pressFiresTheSavedGunAndLiftStopsIt() {
        // Clicking next changes the saved gun before GunScreen is built, so the sound checked
        // below is the one chosen for that saved gun.
        setup(MainActivity.class).nextbtn.performClick();
        GunScreen screen = setup(GunScreen.class);
        touch(screen, MotionEvent.ACTION_DOWN);
        // Kept before the lift, because the check after it reads the state of this same player.
        MediaPlayer player = screen.mp;
        assertEquals(View.VISIBLE, screen.gunshotanim.getVisibility());
        assertNotNull(screen.gunshotbtn.getAnimation());
        assertFalse(screen.gunreload.isEnabled());
        assertEquals(R.raw.gun_one, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        touch(screen, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, screen.gunshotanim.getVisibility());
        // END is the MediaPlayer state after release(), so the lift releases the player rather
        // than only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void afterSixShotsAPressAsksToReloadAndReloadOpensMain() {
        GunScreen screen = setup(GunScreen.class);
        // Six full shots use up the gun, so the seventh press below is refused.
        for (int shot = 0; shot < 6; shot++) {
            touch(screen, MotionEvent.ACTION_DOWN);
            touch(screen, MotionEvent.ACTION_UP);
        }
        touch(screen, MotionEvent.ACTION_DOWN);
        // A refused press creates no player.
        assertNull(screen.mp);
        assertEquals(View.GONE, screen.gunshotanim.getVisibility());
        assertEquals("Reload Gun", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.gunreload.isEnabled());
        assertNotNull(screen.gunreload.getAnimation());
        screen.gunreload.performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void cameraPreviewsOnlyWhileGunScreenIsInFront() {
        ActivityController<GunScreen> controller = Robolectric.buildActivity(GunScreen.class).setup();
        // The camera field is private in CameraView, so it is read by reflection; it is non-null
        // only between start() and stop().
        Camera camera = ReflectionHelpers.getField(controller.get().cameraView, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(controller.get().cameraView.getHolder(), shadowOf(camera).getPreviewDisplay());
        // Pausing must both stop the preview and release the camera, so the camera can be opened
        // again.
        controller.pause();
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void eachScreenPutsItsBannerInTheBannerContainer() {
        MainActivity main = setup(MainActivity.class);
        GunScreen screen = setup(GunScreen.class);
        assertSame(main.adView, ((LinearLayout) main.findViewById(R.id.banner_container)).getChildAt(0));
        assertSame(screen.adView, ((LinearLayout) screen.findViewById(R.id.banner_container)).getChildAt(0));
    }

    @Test
    public void backOpensThePreviousScreenWithOrAfterALoadedInterstitial() {
        // Each pair is {screen where back is pressed, screen back should open}.
        Class<?>[][] backs = {{MainActivity.class, SplashActivity.class}, {GunScreen.class, MainActivity.class}};
        for (Class<?>[] back : backs) {
            Class<? extends Activity> screen = back[0].asSubclass(Activity.class);
            // Built with create() only, so the interstitial load posted to the main looper has not
            // yet been answered, and back opens the previous screen at once.
            Activity beforeAd = Robolectric.buildActivity(screen).create().get();
            beforeAd.onBackPressed();
            assertEquals(back[1].getName(), nextScreen(beforeAd));
            assertTrue(beforeAd.isFinishing());
            Activity afterAd = setup(screen);
            // Running the posted load delivers the ad, so this back press shows the interstitial
            // dialog instead of leaving.
            shadowOf(Looper.getMainLooper()).idle();
            afterAd.onBackPressed();
            assertFalse(afterAd.isFinishing());
            // Closing the dialog reports the ad as hidden, and the idle that follows lets the
            // screen open the previous one.
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(back[1].getName(), nextScreen(afterAd));
            assertTrue(afterAd.isFinishing());
        }
    }
}
