/*
 * Drives the plug-in activity under Robolectric the way a game script would: it starts the
 * activity, calls each script-facing method once in turn, and prints what the game or player would
 * get after each call. After every overlay call, report drains the main looper and then prints
 * three things: whether each webview is shown, the last URL each one loaded, and whether the X is
 * shown. hideWebview is called twice so the state after a repeated hide is printed too.
 */
package com.evnonex.androidplugindemo2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays Unity's part: Android starts the activity, then the calls are made as a game script makes
 * them, printing what the game or the player gets after each.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    private AndroidPluginPart2Activity activity;

    @Test
    public void playTheGame() {
        activity = Robolectric.buildActivity(AndroidPluginPart2Activity.class).setup().get();
        System.out.println("GetGreetings() -> " + activity.GetGreetings());
        activity.ShowToast("Welcome to the game");
        idle();
        System.out.println("ShowToast -> toast: " + ShadowToast.getTextOfLatestToast());
        activity.showWebview("https://example.com/news");
        report("showWebview");
        activity.showFullScreenWebview("https://example.com/shop");
        report("showFullScreenWebview");
        activity.hideWebview();
        report("hideWebview");
        activity.hideWebview();
        report("hideWebview");
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draining the looper first means the printed state includes whatever the call just made left
     * waiting on the main thread.
     */
    private void report(String call) {
        idle();
        System.out.println(call + " -> lower webview " + shown(activity.webview) + " ("
                + shadowOf(activity.webview).getLastLoadedUrl() + "), full-screen webview "
                + shown(activity.webview2) + " (" + shadowOf(activity.webview2).getLastLoadedUrl()
                + "), X " + shown(activity.closeText));
    }

    /**
     * isShown is true only when the view and every ancestor are visible and it is attached to a
     * window, so it can differ from getVisibility alone.
     */
    private static String shown(View view) {
        return view.isShown() ? "shown" : "hidden";
    }
}
