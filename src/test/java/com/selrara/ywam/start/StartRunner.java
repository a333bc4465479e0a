package com.selrara.ywam.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selrara.ywam.android.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README, "Start"): runs AndroidLauncher under Robolectric, then the steps in
 * -Dsteps, separated by ';': "tap TEXT" taps the Android view showing TEXT, "at X,Y" taps the game
 * view at that pixel, "type TEXT" types into the focused (or else the first shown) text field,
 * "wait MS" lets MS milliseconds pass with the game's frames running, "back" presses Back. The
 * screen is printed after each step. Not part of the test suite: surefire excludes it, and
 * -Dtest=StartRunner runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void run() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        passTime(100);
        print("start", launcher);
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            String word = step.split(" ", 2)[0];
            String arg = step.substring(word.length()).trim();
            switch (word) {
                case "tap":
                    tapText(launcher, arg);
                    break;
                case "at":
                    String[] xy = arg.split(",");
                    launcher.tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
                    break;
                case "type":
                    textField(launcher).append(arg);
                    break;
                case "wait":
                    passTime(Long.parseLong(arg));
                    break;
                case "back":
                    launcher.onBackPressed();
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            passTime(50);
            print(step, launcher);
        }
    }

    private static void print(String step, AndroidLauncher launcher) {
        System.out.println("== after: " + step);
        System.out.println("views: " + visibleTexts(launcher));
        System.out.println("popups: " + popupTexts(launcher));
        System.out.println("game view:");
        for (String item : launcher.getDrawList()) {
            System.out.println("  " + item);
        }
    }

    /** The texts of the views shown now, in tree order. */
    public static List<String> visibleTexts(AndroidLauncher launcher) {
        List<String> texts = new ArrayList<>();
        for (TextView view : shownTextViews(launcher.getWindow().getDecorView(), new ArrayList<>())) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The texts shown in the popup windows (dialogs) now. */
    public static List<String> popupTexts(AndroidLauncher launcher) {
        List<String> texts = new ArrayList<>();
        for (TextView view : popupTextViews(launcher)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static List<TextView> popupTextViews(AndroidLauncher launcher) {
        List<TextView> found = new ArrayList<>();
        ShadowWindowManagerImpl windows = Shadow.extract(launcher.getWindowManager());
        for (View root : windows.getViews()) {
            if (((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
                shownTextViews(root, found);
            }
        }
        return found;
    }

    /** Clicks the shown view whose text is the given one, in the activity or else in a popup. */
    public static void tapText(AndroidLauncher launcher, String text) {
        List<TextView> shown = shownTextViews(launcher.getWindow().getDecorView(), new ArrayList<>());
        shown.addAll(popupTextViews(launcher));
        for (TextView view : shown) {
            if (view.getText().toString().equalsIgnoreCase(text)) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new IllegalArgumentException("no view shows \"" + text + "\"");
    }

    /** The focused text field, or else the first one shown (which then takes the focus). */
    private static EditText textField(AndroidLauncher launcher) {
        if (launcher.getCurrentFocus() instanceof EditText) {
            return (EditText) launcher.getCurrentFocus();
        }
        EditText field = firstShown(launcher.getWindow().getDecorView(), EditText.class);
        field.requestFocus();
        return field;
    }

    private static <T extends View> T firstShown(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstShown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets time pass on the clock and on the main looper, so the game's frames run. */
    public static void passTime(long millis) {
        for (long done = 0; done < millis; done += 16) {
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static List<TextView> shownTextViews(View view, List<TextView> found) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                shownTextViews(group.getChildAt(i), found);
            }
        }
        return found;
    }
}
