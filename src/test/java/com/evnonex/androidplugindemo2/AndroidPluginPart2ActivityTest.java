/*
 * Checks the plug-in activity's script-facing calls under Robolectric on a 400 by 800 dp mdpi
 * screen. The tests cover the hidden starting layout and its margins, the greeting text, and a
 * toast sent from another thread. They also cover loading each webview, the order in which
 * repeated hideWebview calls hide views, and the X's click. Each test acts on a freshly built
 * activity and drains the main looper before asserting.
 */
package com.evnonex.androidplugindemo2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class AndroidPluginPart2ActivityTest
{
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, taken through
     * start-up by setup().
     */
    private final AndroidPluginPart2Activity activity =
            Robolectric.buildActivity(AndroidPluginPart2Activity.class).setup().get();

    /**
     * Runs whatever is waiting on the main looper, so the assertions see the views after the
     * queued work has run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLaysTheOverlayHiddenWithTheLowerWebviewBelowATallScreensTopGap() {
        assertEquals(View.GONE, activity.webview.getVisibility());
        assertEquals(View.GONE, activity.webview2.getVisibility());
        assertEquals(View.GONE, activity.closeText.getVisibility());
        // On this tall screen the lower webview sits 296 pixels down, while the horizontal layout
        // keeps no top margin; at mdpi one dp is one pixel.
        assertEquals(296, ((FrameLayout.LayoutParams) activity.webview.getLayoutParams()).topMargin);
        assertEquals(0, ((FrameLayout.LayoutParams) activity.layout_hor.getLayoutParams()).topMargin);
        FrameLayout.LayoutParams close = (FrameLayout.LayoutParams) activity.closeText.getLayoutParams();
        assertEquals("X", activity.closeText.getText().toString());
        // The X is fixed at 40 by 47 pixels and pinned to the top right corner.
        assertEquals(40, close.width);
        assertEquals(47, close.height);
        assertEquals(Gravity.RIGHT | Gravity.TOP, close.gravity);
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land-mdpi")
    public void startGivesAWideScreenASmallerTopGap() {
        assertEquals(117, ((FrameLayout.LayoutParams) activity.webview.getLayoutParams()).topMargin);
        assertEquals(0, ((FrameLayout.LayoutParams) activity.layout_hor.getLayoutParams()).topMargin);
    }

    @Test
    public void getGreetingsGreetsTheScript() {
        assertEquals("Hello There!!!", activity.GetGreetings());
    }

    @Test
    public void showToastFromAnotherThreadShowsTheMessage() throws InterruptedException {
        // Calls from a non-UI thread as a script would; join makes sure the call has returned
        // before idle runs the main looper and the latest toast is read.
        Thread script = new Thread(() -> activity.ShowToast("Saved"));
        script.start();
        script.join();
        idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showWebviewLoadsAndShowsTheLowerWebview() {
        activity.showWebview("https://example.com/lower");
        idle();
        assertEquals("https://example.com/lower", shadowOf(activity.webview).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.webview.getVisibility());
    }

    @Test
    public void showFullScreenWebviewLoadsAndShowsItWithTheX() {
        activity.showFullScreenWebview("https://example.com/full");
        idle();
        assertEquals("https://example.com/full", shadowOf(activity.webview2).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.webview2.getVisibility());
        assertEquals(View.VISIBLE, activity.closeText.getVisibility());
    }

    @Test
    public void hideWebviewHidesTheTopmostViewEachCallAndThenNothing() {
        activity.showWebview("https://example.com/lower");
        activity.showFullScreenWebview("https://example.com/full");
        idle();
        activity.hideWebview();
        idle();
        assertEquals(View.GONE, activity.webview2.getVisibility());
        assertEquals(View.GONE, activity.closeText.getVisibility());
        assertEquals(View.VISIBLE, activity.webview.getVisibility());
        activity.hideWebview();
        idle();
        assertEquals(View.GONE, activity.webview.getVisibility());
        activity.hideWebview();
        idle();
        assertEquals(View.GONE, activity.webview.getVisibility());
        assertEquals(View.GONE, activity.webview2.getVisibility());
        assertEquals(View.GONE, activity.closeText.getVisibility());
    }

    @Test
    public void tappingTheXHidesTheFullScreenWebviewAndTheX() {
        activity.showFullScreenWebview("https://example.com/full");
        idle();
        // performClick runs the X's click listener directly, with no touch event involved.
        activity.closeText.performClick();
        idle();
        assertEquals(View.GONE, activity.webview2.getVisibility());
        assertEquals(View.GONE, activity.closeText.getVisibility());
    }
}
