/*
 * Robolectric tests of real-time matches against one remote participant. Rooms and invitations
 * come from the Games.RealTimeMultiplayer calls used here: peerJoins, invite, withdraw, getRoom
 * and peerLeaves. A room records the bytes the app sends to each participant (sentTo) and hands
 * the app the peer's bytes (deliver). A match starts once the launcher has started the waiting
 * room for a result and the test answers it with RESULT_OK. Messages are built with toBytes and
 * read back by constructing them from bytes and calling fromBytes, and the first int of each names
 * its type. start and startQuickGame set the fields launcher, board, room and peer, which the
 * helpers then read.
 */
package com.selrara.ywam.android;

import static com.selrara.ywam.android.GamePlay.shownAfter;
import static com.selrara.ywam.android.GamePlay.waitFor;
import static com.selrara.ywam.start.StartRunner.passTime;
import static com.selrara.ywam.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.selrara.ywam.android.screens.InGameScreen;
import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.GameEndCondition;
import com.selrara.ywam.board.GameMode;
import com.selrara.ywam.board.IdentifiableLetter;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.LetterState;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.board.TargetedPoint;
import com.selrara.ywam.board.Tube;
import com.selrara.ywam.input.Constants;
import com.selrara.ywam.message.ForfeitGameMessage;
import com.selrara.ywam.message.LaunchMessage;
import com.selrara.ywam.message.MessageType;
import com.selrara.ywam.message.PositionUpdateMessage;
import com.selrara.ywam.message.ScreenChangeMessage;
import com.selrara.ywam.message.StartGameMessage;
import com.selrara.ywam.message.StoreWordMessage;
import com.selrara.ywam.message.TakePointsMessage;
import com.selrara.ywam.message.TargetMessage;
import com.selrara.ywam.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Real-time matches against a remote player: rooms, invitations, messages both ways, the game's end. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerMatchTest {
    /**
     * The player id the peer joins under. The room gives the peer a separate participant id, found
     * with getParticipantId.
     */
    private static final String PEER = "peer-player";
    private AndroidLauncher launcher;
    private GameBoard board;
    private Room room;
    private String peer;

    @Before
    public void newsSeen() {
        // Stored with commit before any activity is built, so every launcher starts with
        // whatsNewVersion already at 1.
        RuntimeEnvironment.getApplication().getSharedPreferences(AndroidLauncher.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putInt("whatsNewVersion", 1).commit();
    }

    private void tap(String text) {
        StartRunner.tapText(launcher, text);
    }

    /** Starts the app and waits for the game screen. */
    private void start() {
        // The board is read only after the game screen shows.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        GamePlay.waitForGameScreen();
        board = AndroidLauncher.game.getBoard();
    }

    private IntentForResult started() {
        // Takes the next started-for-result intent off the shadow's queue and gives null when none
        // was started, which the tests assert to show that nothing opened.
        return shadowOf(launcher).getNextStartedActivityForResult();
    }

    private boolean screenKeptOn() {
        // A bit test on the window flags. The tests expect the flag to be set while a room is in
        // use and cleared once the player has left it.
        return (launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private InGameScreen hud() {
        return launcher.navigator.popupData;
    }

    /** The text of the in-game hint line. */
    private String message() {
        return hud().magazineFullView.getText().toString();
    }

    /** The waiting room opened for the room the player is in; the peer's place is taken in it. */
    private IntentForResult waitingRoom() {
        // Asserts the request code the launcher uses for the waiting room and the waiting-room
        // action. The intent is taken off the queue here, so a later started() sees only newer
        // intents.
        IntentForResult waitingRoom = started();
        assertEquals(10002, waitingRoom.requestCode);
        assertEquals(RealTimeMultiplayer.ACTION_WAITING_ROOM, waitingRoom.intent.getAction());
        return waitingRoom;
    }

    private void ready(IntentForResult waitingRoom) {
        // RESULT_OK with no data is the waiting room's answer that the room is ready, and 50 ms
        // then pass for the match to begin.
        shadowOf(launcher).receiveResult(waitingRoom.intent, Activity.RESULT_OK, null);
        passTime(50);
    }

    /** Quick game: the peer is matched into the room, then the waiting room reports ready. */
    private void startQuickGame(String peerName) {
        // The order matters. The room exists only once Quick Game has opened the waiting room, the
        // peer must join before ready, and the screen flag is already set by then.
        start();
        tap("Play");
        tap("Multiplayer");
        tap("Quick Game");
        IntentForResult waitingRoom = waitingRoom();
        assertTrue(screenKeptOn());
        room = Games.RealTimeMultiplayer.peerJoins(PEER, peerName);
        peer = room.getParticipantId(PEER);
        ready(waitingRoom);
    }

    /** A dictionary word as the game holds it. */
    private BoldWord word(String text) {
        // The dictionary lookup uses the lower-case text, while the BoldWord keeps the text as
        // given.
        return new BoldWord(text, board.gameState.loader.find(text.toLowerCase()));
    }

    /** The word the player has built in the word row. */
    private void inWordRow(String text) {
        // Writes letters straight into the word row without any taps: "CAT" puts C, A and T into
        // tiles 0, 1 and 2, each in the word-row state.
        for (int i = 0; i < text.length(); i++) {
            Letter letter = new Letter(text.substring(i, i + 1), board, null);
            letter.state = LetterState.inCandidateWordLandingArea;
            board.tileRow.tiles.get(i).setLetter(letter);
        }
    }

    /** What the app sent the peer, oldest first, from the index given. */
    private List<byte[]> sentFrom(int index) {
        // sentTo holds everything sent to the peer since the room began, and the result is a
        // subList view of it.
        List<byte[]> sent = room.sentTo(peer);
        return sent.subList(index, sent.size());
    }

    private static MessageType type(byte[] message) {
        // The type code is the first four bytes read as an int in ByteBuffer's default big-endian
        // order.
        return MessageType.fromCode(ByteBuffer.wrap(message).getInt());
    }

    private static void assertPoint(TargetedPoint expected, TargetedPoint actual) {
        // Only the two coordinates are compared, not the other two values.
        assertEquals(expected.playfieldX, actual.playfieldX);
        assertEquals(expected.playfieldY, actual.playfieldY);
    }

    @Test
    public void quickGameStartsAgainstTheMatchedPeerWhoseMessagesPlayIn() {
        startQuickGame("Bob");
        // A quick game runs as a tactical multiplayer game and is already in the running phase.
        assertEquals(GameEndCondition.multiPlayerTacticalGame, board.endCondition);
        assertEquals(Phase.running, board.phase);
        assertTrue(launcher.inGame);
        assertTrue(visibleTexts(launcher).containsAll(List.of("Playing against Bob", "Opponent", "Tactical")));
        assertEquals("Bob", board.remoteLauncher.name);

        // A start message from the peer marks the board as started.
        room.deliver(peer, new StartGameMessage(1).toBytes());
        assertTrue(board.started);

        // A stored word fills the opponent's tube; the player sees which word only with Spies.
        BoldWord cat = word("CAT");
        room.deliver(peer, new StoreWordMessage(1, Tube.tube_2, cat, 0).toBytes());
        // tube_2 in the message fills the remote launcher's tube2 with the three letters of the
        // word.
        assertEquals("CAT", board.remoteLauncher.tubes.tube2.getCurrentWord().plaintextWord);
        assertEquals(3, board.remoteLauncher.tubes.tube2.getLetters().size());
        assertEquals("Your opponent stored a word. Spies in the Camp lets you see it.", message());
        // Once SPIES_ONE is bought, the hint names the next stored word and its tube.
        launcher.billing.markBought(AndroidLauncher.SPIES_ONE);
        room.deliver(peer, new StoreWordMessage(1, Tube.tube_1, word("DOG"), 0).toBytes());
        assertEquals("Opponent stored DOG tube 1", message());

        // "box" scores 12 and is rare: taken, it is worth 12 + 2 * 12 to the opponent.
        room.deliver(peer, new TakePointsMessage(1, word("BOX"), 1).toBytes());
        // The taken points go to the opponent's score sheet and show in the AI score view.
        assertEquals(36, board.remoteLauncher.scoreSheet.currentScore);
        assertEquals("Opponent takes BOX for 36", message());
        assertEquals("36", hud().aiScoreView.getText().toString());

        // The opponent fires tube 2 at a point on the player's side: its letters fly down at it.
        room.deliver(peer, new LaunchMessage(1, Tube.tube_2, System.currentTimeMillis(),
                new TargetedPoint(675, 2400, 0f, 0f), new TargetedPoint(500, -1000, 0f, 0f), new ArrayList<>()).toBytes());
        assertEquals("Opponent launch detected!", message());
        // The launch empties the tube and turns its three letters into active rockets on this
        // board.
        assertEquals(0, board.remoteLauncher.tubes.tube2.getLetters().size());
        assertEquals(3, board.activeRockets.size());
        Letter c = board.activeRockets.get(0);
        // The first letter's y is kept so the test can show that, 200 ms later, the letter is
        // launched and has a larger y.
        int fromY = c.slotY;
        passTime(200);
        assertEquals(LetterState.launched, c.state);
        assertTrue(c.slotY > fromY);

        // Where the opponent's letters are, mirrored onto the player's board.
        ArrayList<Letter> theirs = new ArrayList<>();
        // A letter of the stored word placed at y 1000 as the opponent sees its board.
        Letter mine = new Letter('C');
        mine.word = cat;
        mine.slotX = 700;
        mine.slotY = 1000;
        theirs.add(mine);
        room.deliver(peer, new PositionUpdateMessage(1, theirs).toBytes());
        passTime(16);
        // After one 16 ms frame the paths are no longer dirty and the rocket sits at the mirrored
        // y. 3200 − 1000 = 2200, so slotY must lie in [2200, 2300).
        assertFalse(board.pathsDirty.get());
        assertTrue(String.valueOf(c.slotY), c.slotY >= 2200 && c.slotY < 2300);

        // The opponent's target shows while the opponent is in the tactical view.
        room.deliver(peer, new TargetMessage(1, new TargetedPoint(850, 2400, 0f, 0f)).toBytes());
        // The target goes through toGridX and toGridY just as it was sent, without being mirrored.
        assertPoint(new TargetedPoint(board.toGridX(850), board.toGridY(2400), 0f, 0f), board.target);
        room.deliver(peer, new ScreenChangeMessage(1, GameMode.tacticalMode).toBytes());
        // Switching the peer to the tactical view keeps the target, and switching back to capture
        // clears it.
        assertEquals(board.toGridY(2400), board.target.playfieldY);
        room.deliver(peer, new ScreenChangeMessage(1, GameMode.captureLettersMode).toBytes());
        assertNull(board.target);
    }

    @Test
    public void theOpponentsVolleyHittingABookShowsTheNewHealthAtOnce() {
        startQuickGame("Bob");
        room.deliver(peer, new StoreWordMessage(1, Tube.tube_1, word("CAT"), 0).toBytes());
        room.deliver(peer, new LaunchMessage(1, Tube.tube_1, System.currentTimeMillis(),
                new TargetedPoint(675, 2400, 0f, 0f), new TargetedPoint(500, -1000, 0f, 0f), new ArrayList<>()).toBytes());
        // Polls until the local total no longer reads "0120", then gives the HUD 50 ms. The text
        // after "Health" must then equal the new total.
        waitFor(() -> !board.localLauncher.formatTotal().equals("0120"));
        passTime(50);
        assertEquals(board.localLauncher.formatTotal(), shownAfter("Health"));
    }

    @Test
    public void aVolleyTheOpponentAimsAtItsOwnSideStillFlies() {
        startQuickGame("Bob");
        room.deliver(peer, new StoreWordMessage(1, Tube.tube_1, word("CAT"), 0).toBytes());
        // The opponent's tap on its own bottom edge, mirrored onto this board.
        room.deliver(peer, new LaunchMessage(1, Tube.tube_1, System.currentTimeMillis(),
                new TargetedPoint(675, 3200 - Constants.bottomEdge, 0f, 0f), new TargetedPoint(500, -1000, 0f, 0f), new ArrayList<>()).toBytes());
        assertEquals(3, board.activeRockets.size());
    }

    @Test
    public void anOpponentLaunchIsToldInTheTacticalViewToo() {
        startQuickGame("Bob");
        // The hint is searched for among all visible texts while the tactical view is up.
        tap("Tactical");
        room.deliver(peer, new LaunchMessage(1, Tube.tube_1, System.currentTimeMillis(),
                new TargetedPoint(675, 2400, 0f, 0f), new TargetedPoint(500, -1000, 0f, 0f), new ArrayList<>()).toBytes());
        passTime(200);
        assertTrue(visibleTexts(launcher).contains("Opponent launch detected!"));
    }

    @Test
    public void theNextGameShowsTheNewOpponentsScoreAndItsClockFromZero() {
        startQuickGame("Bob");
        room.deliver(peer, new TakePointsMessage(1, word("BOX"), 1).toBytes());
        // shownAfter reads the HUD text that follows the title, here the opponent's score for BOX.
        assertEquals("36", shownAfter("Opponent"));
        // A letter tapped starts the game clock, which still runs when the peer forfeits.
        GamePlay.tapLetter(GamePlay.freshLetters("A").get(0));
        // The 1.1 s let the running clock pass a full second before the forfeit.
        passTime(1100);
        room.deliver(peer, new ForfeitGameMessage(1).toBytes());
        passTime(50);
        // After the forfeit the Multiplayer menu is showing, so Quick Game can be tapped again,
        // and the new room replaces the field.
        tap("Quick Game");
        IntentForResult waitingRoom = waitingRoom();
        room = Games.RealTimeMultiplayer.peerJoins(PEER, "Carol");
        ready(waitingRoom);
        assertTrue(visibleTexts(launcher).contains("Playing against Carol"));
        // The opponent's score and the game clock both start over for the new match.
        assertEquals("0", shownAfter("Opponent"));
        assertEquals("00:00", shownAfter("Game Clock"));
    }

    @Test
    public void anInvitationShowsItsPopupDeclineOrWithdrawalRemovesItAndAcceptJoinsTheGame() {
        start();
        Games.RealTimeMultiplayer.invite(PEER, "Alice");
        passTime(20);
        // After 20 ms the invitation popup shows exactly these three texts, in this order.
        assertEquals(List.of("Alice invites you to a game.", "Accept", "Decline"), StartRunner.popupTexts(launcher));
        StartRunner.tapPopupText(launcher, "Decline");
        assertTrue(StartRunner.popupTexts(launcher).isEmpty());
        // Declining leaves no popup and starts no activity.
        assertNull(started());

        Invitation withdrawn = Games.RealTimeMultiplayer.invite(PEER, "Alice");
        passTime(20);
        assertFalse(StartRunner.popupTexts(launcher).isEmpty());
        // Withdrawing the invitation clears the popup without any tap.
        Games.RealTimeMultiplayer.withdraw(withdrawn);
        assertTrue(StartRunner.popupTexts(launcher).isEmpty());

        Games.RealTimeMultiplayer.invite(PEER, "Alice");
        passTime(20);
        StartRunner.tapPopupText(launcher, "Accept");
        assertTrue(StartRunner.popupTexts(launcher).isEmpty());
        // Accepting sets the screen flag before the waiting room answers. The room is found by the
        // id that the waiting-room intent carries.
        assertTrue(screenKeptOn());
        IntentForResult waitingRoom = waitingRoom();
        room = Games.RealTimeMultiplayer.getRoom(waitingRoom.intent.getStringExtra(RealTimeMultiplayer.EXTRA_ROOM_ID));
        ready(waitingRoom);
        assertEquals(GameEndCondition.multiPlayerTacticalGame, board.endCondition);
        assertTrue(launcher.inGame);
        assertTrue(visibleTexts(launcher).contains("Playing against Alice"));
        peer = room.getParticipantId(PEER);
        // The first message sent to the inviter is startGame.
        assertEquals(MessageType.startGame, type(room.sentTo(peer).get(0)));
    }

    @Test
    public void invitePlayersInvitesThePlayerPickedWhoseJoiningStartsTheGame() {
        start();
        tap("Play");
        tap("Multiplayer");
        tap("Invite Players");
        IntentForResult pick = started();
        // The opponent picker has its own request code. Its result names the chosen player id, and
        // the peer then joins under that id.
        assertEquals(10000, pick.requestCode);
        assertEquals(RealTimeMultiplayer.ACTION_SELECT_OPPONENTS, pick.intent.getAction());
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<>(List.of("dave"))));
        IntentForResult waitingRoom = waitingRoom();
        room = Games.RealTimeMultiplayer.peerJoins("dave", "Dave");
        ready(waitingRoom);
        assertTrue(visibleTexts(launcher).contains("Playing against Dave"));
    }

    @Test
    public void eachMessageThePlayerSendsReachesThePeerAndReadsBackAsSent() {
        startQuickGame("Bob");
        // Right after the match starts, exactly one message has gone out, and it is startGame.
        List<byte[]> sent = sentFrom(0);
        assertEquals(1, sent.size());
        StartGameMessage startGame = new StartGameMessage(sent.get(0));
        startGame.fromBytes();
        assertEquals(MessageType.startGame, startGame.getType());

        // In order, the test stores CAT, takes BOX, opens the tactical view, aims at grid point
        // (700, 900), fires tube 1, lets 500 ms pass, returns to capture and leaves the game. The
        // checks below expect the messages in that same order, with position updates sent during
        // the flight.
        inWordRow("CAT");
        hud().storeButton.performClick();
        inWordRow("BOX");
        hud().takeWordButton.performClick();
        tap("Tactical");
        launcher.tap(board.toGridX(700), board.toGridY(900));
        // The aim is read as mirroredTarget, which is what the launch and target messages must
        // carry.
        TargetedPoint aim = board.mirroredTarget;
        hud().firingButton1.performClick();
        // The rockets are copied before time passes so their y can be compared with the last
        // position sent.
        List<Letter> flying = new ArrayList<>(board.remoteRockets);
        passTime(500);
        tap("Capture");
        launcher.multiplayerHandler.leaveGame();

        // Starting at index 1 skips startGame.
        sent = sentFrom(1);
        StoreWordMessage stored = new StoreWordMessage(sent.get(0));
        stored.fromBytes();
        assertEquals(Tube.tube_1, stored.wordType);
        assertEquals("CAT", stored.word.plaintextWord);
        TakePointsMessage taken = new TakePointsMessage(sent.get(1));
        taken.fromBytes();
        assertEquals("BOX", taken.word.plaintextWord);
        assertTrue(taken.word.isRareWord);
        ScreenChangeMessage tactical = new ScreenChangeMessage(sent.get(2));
        tactical.fromBytes();
        assertEquals(GameMode.tacticalMode, tactical.mode);
        LaunchMessage launch = new LaunchMessage(sent.get(3));
        launch.fromBytes();
        assertEquals(Tube.tube_1, launch.tube);
        // The launch's origin and the target message that follows both carry the mirrored aim.
        assertPoint(aim, launch.origin);
        TargetMessage target = new TargetMessage(sent.get(4));
        target.fromBytes();
        assertPoint(aim, target.position);
        // Every 0.3 s the letters in flight, mirrored as the peer sees the board.
        int positionUpdates = 0;
        // Position updates run from index 5 for as long as the type reads positionUpdate. Each
        // lists the three letters, the second being A with the same letter id as the A of the
        // stored word.
        int i = 5;
        for (; type(sent.get(i)) == MessageType.positionUpdate; i++, positionUpdates++) {
            PositionUpdateMessage positions = new PositionUpdateMessage(sent.get(i));
            positions.fromBytes();
            assertEquals(3, positions.positions.size());
            IdentifiableLetter a = positions.positions.get(1);
            assertEquals('A', a.letter);
            assertEquals(stored.word.letters.identifiableLetters.get(1).letterId, a.letterId);
        }
        assertTrue(positionUpdates >= 1);
        PositionUpdateMessage last = new PositionUpdateMessage(sent.get(i - 1));
        last.fromBytes();
        // Mirrored back, the last sent position may sit at most 20 above the local letter's y:
        // 3200 − sentY ≥ slotY − 20.
        assertTrue(3200 - last.positions.get(0).position.playfieldY >= flying.get(0).slotY - 20);
        ScreenChangeMessage capture = new ScreenChangeMessage(sent.get(i));
        capture.fromBytes();
        assertEquals(GameMode.captureLettersMode, capture.mode);
        ForfeitGameMessage forfeit = new ForfeitGameMessage(sent.get(i + 1));
        forfeit.fromBytes();
        assertEquals(MessageType.forfeitGame, forfeit.getType());
        // i + 2 messages in all means nothing follows the forfeit.
        assertEquals(i + 2, sent.size());
        // Having told the peer, the player has left the room.
        assertNull(room.getParticipantId("player"));
        assertFalse(screenKeptOn());
    }

    @Test
    public void theOpponentLeavingEndsTheGameAsAForcedWinAndThePlayerLeavesTheRoom() {
        startQuickGame("Bob");
        // The peer's forfeit ends the match with a "You won!" toast and a return to the
        // Multiplayer menu.
        room.deliver(peer, new ForfeitGameMessage(1).toBytes());
        passTime(50);
        assertEquals("You won!", ShadowToast.getTextOfLatestToast());
        assertTrue(visibleTexts(launcher).contains("Quick Game"));

        // When the peer then leaves the room, the player leaves too and the screen flag is
        // cleared.
        Games.RealTimeMultiplayer.peerLeaves(room, PEER);
        assertNull(room.getParticipantId("player"));
        assertFalse(screenKeptOn());
    }

    @Test
    public void anInvitationGoneBeforeTheInboxAcceptIsARoomErrorToldBeforeTheMenu() {
        start();
        tap("Play");
        tap("Multiplayer");
        // While signed in, the view with this id is enabled, whereas the signed-out test expects
        // it disabled.
        assertTrue(launcher.findViewById(R.id.multi_player_leader_board_button_id).isEnabled());
        Invitation invitation = Games.RealTimeMultiplayer.invite(PEER, "Carol");
        passTime(20);
        tap("Show Invitations");
        IntentForResult inbox = started();
        assertEquals(10001, inbox.requestCode);
        assertEquals(Invitations.ACTION_SHOW_INBOX, inbox.intent.getAction());
        // The invitation is withdrawn after the inbox opens but before the inbox's result names
        // it.
        Games.RealTimeMultiplayer.withdraw(invitation);
        shadowOf(launcher).receiveResult(inbox.intent, Activity.RESULT_OK,
                new Intent().putExtra(Invitations.EXTRA_INVITATION, invitation.getInvitationId()));
        passTime(20);
        // The failed join shows an error popup with OK, the screen flag is cleared and no game has
        // begun.
        assertEquals(List.of("The game room could not be joined.", "OK"), StartRunner.popupTexts(launcher));
        assertFalse(screenKeptOn());
        assertFalse(launcher.inGame);

        // Tapping OK clears the popup and leaves the game list showing.
        StartRunner.tapPopupText(launcher, "OK");
        assertTrue(StartRunner.popupTexts(launcher).isEmpty());
        assertTrue(visibleTexts(launcher).containsAll(List.of("Solo Infinity", "Multiplayer")));
    }

    @Test
    public void signedOutNoRoomIsMadeAndAWaitingRoomLeftUnreadyLeavesTheRoom() {
        // Setting autoSignIn to false keeps the launcher signed out from the start.
        RuntimeEnvironment.getApplication().getSharedPreferences(AndroidLauncher.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean("autoSignIn", false).commit();
        start();
        tap("Play");
        tap("Multiplayer");
        assertFalse(launcher.findViewById(R.id.multi_player_leader_board_button_id).isEnabled());
        tap("Quick Game");
        // Quick Game while signed out only shows this toast, and no waiting room opens.
        assertEquals("Error creating multiplayer game : Not signed in", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // After signing in, Quick Game makes a room as usual.
        launcher.connectToGooglePlay();
        tap("Quick Game");
        IntentForResult waitingRoom = waitingRoom();
        room = Games.RealTimeMultiplayer.getRoom(waitingRoom.intent.getStringExtra(RealTimeMultiplayer.EXTRA_ROOM_ID));
        assertTrue(screenKeptOn());
        // Cancelling the waiting room leaves the room, clears the screen flag and keeps the board
        // in its menu phase.
        shadowOf(launcher).receiveResult(waitingRoom.intent, Activity.RESULT_CANCELED, null);
        assertNull(room.getParticipantId("player"));
        assertFalse(screenKeptOn());
        assertFalse(launcher.inGame);
        assertEquals(Phase.menu, board.phase);
    }
}
