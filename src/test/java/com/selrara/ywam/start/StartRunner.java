package com.selrara.ywam.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.GameMode;
import com.selrara.ywam.board.TargetedPoint;
import com.selrara.ywam.board.Tube;
import com.selrara.ywam.message.ForfeitGameMessage;
import com.selrara.ywam.message.LaunchMessage;
import com.selrara.ywam.message.MessageType;
import com.selrara.ywam.message.ScreenChangeMessage;
import com.selrara.ywam.message.StartGameMessage;
import com.selrara.ywam.message.StoreWordMessage;
import com.selrara.ywam.message.TakePointsMessage;
import com.selrara.ywam.message.TargetMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command (README, "Start"): runs AndroidLauncher under Robolectric, then the steps in
 * -Dsteps, separated by ';': "tap TEXT" taps the Android view showing TEXT, "at X,Y" taps the game
 * view at that pixel, "type TEXT" types into the focused (or else the first shown) text field,
 * "wait MS" lets MS milliseconds pass with the game's frames running, "back" presses Back,
 * "result ok|cancel" answers the screen the app last opened for a result (the waiting room, the
 * opponents' picker: the peer is picked, the inbox: the peer's invitation is taken). "peer ..."
 * drives the opponent in the Play Games stand-in: "peer invite NAME", "peer join NAME" (takes the
 * place kept in the newest room), "peer leave", "peer send start|forfeit|store WORD TUBE|take
 * WORD|launch TUBE X,Y|target X,Y|mode tactical|capture". The screen, the messages the app sent
 * the peer and a toast newly shown are printed after each step. Not part of the test suite:
 * surefire excludes it, and -Dtest=StartRunner runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void run() {
        // Unpaused, each animation frame moves the clock on at once, so one step plays a whole
        // fade; paused, frames come as the steps let time pass.
        ShadowChoreographer.setPaused(true);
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
                case "result":
                    answer(launcher, arg.equals("ok"));
                    break;
                case "peer":
                    peer(launcher, arg);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            passTime(50);
            print(step, launcher);
        }
    }

    private static final String PEER = "peer";
    private static Invitation invitation;
    private static int peerMessagesShown;
    private static Toast toastShown;

    /** Answers the screen the app opened last for a result. */
    private static void answer(AndroidLauncher launcher, boolean ok) {
        IntentForResult opened = shadowOf(launcher).getNextStartedActivityForResult();
        Intent data = new Intent();
        if (RealTimeMultiplayer.ACTION_SELECT_OPPONENTS.equals(opened.intent.getAction())) {
            data.putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<>(Arrays.asList(PEER)));
        } else if (invitation != null) {
            data.putExtra(Invitations.EXTRA_INVITATION, invitation.getInvitationId());
        }
        shadowOf(launcher).receiveResult(opened.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /** The opponent's side, through the Play Games stand-in. */
    private static void peer(AndroidLauncher launcher, String command) {
        String[] words = command.split(" +");
        Room room = launcher.multiplayerHandler.room;
        switch (words[0]) {
            case "invite":
                invitation = Games.RealTimeMultiplayer.invite(PEER, words[1]);
                return;
            case "join":
                Games.RealTimeMultiplayer.peerJoins(PEER, words[1]);
                return;
            case "leave":
                Games.RealTimeMultiplayer.peerLeaves(room, PEER);
                return;
            case "send":
                room.deliver(room.getParticipantId(PEER), message(words));
                return;
            default:
                throw new IllegalArgumentException("unknown peer step: " + command);
        }
    }

    private static byte[] message(String[] words) {
        GameBoard board = AndroidLauncher.game.getBoard();
        switch (words[1]) {
            case "start":
                return new StartGameMessage(1).toBytes();
            case "forfeit":
                return new ForfeitGameMessage(1).toBytes();
            case "store":
                return new StoreWordMessage(1, Tube.fromCode(Integer.parseInt(words[3])), word(board, words[2]), 0).toBytes();
            case "take":
                return new TakePointsMessage(1, word(board, words[2]), 1).toBytes();
            case "launch":
                return new LaunchMessage(1, Tube.fromCode(Integer.parseInt(words[2])), System.currentTimeMillis(),
                        point(words[3]), new TargetedPoint(850, 570, 0f, 0f), new ArrayList<>()).toBytes();
            case "target":
                return new TargetMessage(1, point(words[2])).toBytes();
            case "mode":
                return new ScreenChangeMessage(1, words[2].equals("tactical") ? GameMode.tacticalMode
                        : GameMode.captureLettersMode).toBytes();
            default:
                throw new IllegalArgumentException("unknown message: " + words[1]);
        }
    }

    private static BoldWord word(GameBoard board, String text) {
        return new BoldWord(text.toUpperCase(), board.gameState.loader.find(text.toLowerCase()));
    }

    private static TargetedPoint point(String xy) {
        String[] parts = xy.split(",");
        return new TargetedPoint(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), 0f, 0f);
    }

    private static void print(String step, AndroidLauncher launcher) {
        System.out.println("== after: " + step);
        System.out.println("views: " + visibleTexts(launcher));
        Room room = launcher.multiplayerHandler.room;
        String peerId = room == null ? null : room.getParticipantId(PEER);
        if (peerId != null) {
            List<byte[]> sent = room.sentTo(peerId);
            List<MessageType> types = new ArrayList<>();
            for (byte[] bytes : sent.subList(Math.min(peerMessagesShown, sent.size()), sent.size())) {
                types.add(MessageType.fromCode(ByteBuffer.wrap(bytes).getInt()));
            }
            peerMessagesShown = sent.size();
            System.out.println("peer got: " + types);
        }
        System.out.println("popups: " + popupTexts(launcher));
        if (ShadowToast.getLatestToast() != toastShown) {
            toastShown = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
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
        tap(shown, text);
    }

    /** Clicks the view in a popup whose text is the given one. */
    public static void tapPopupText(AndroidLauncher launcher, String text) {
        tap(popupTextViews(launcher), text);
    }

    private static void tap(List<TextView> shown, String text) {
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
