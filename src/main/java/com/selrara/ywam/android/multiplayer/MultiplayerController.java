/*
 * Runs a real-time multiplayer session through the Play Games API. This one object is registered
 * as the invitation, room-update, room-status and message listener, so the room callbacks below
 * land here. Room callbacks keep the room field at the latest non-null Room and move the board
 * between phases, mainly out of phase none, which joinRoom sets before a join. Incoming messages
 * are decoded by an 8-byte type and version header and applied to the shared board. Outgoing
 * messages go unreliably to every participant except this player, need myParticipantId from
 * onConnectedToRoom first, and use the stored room, as leaveRoom does.
 */
package com.selrara.ywam.android.multiplayer;

import android.content.Intent;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.popup.GameInvitePopup;
import com.selrara.ywam.android.popup.PopupHolder;
import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.GameEndCondition;
import com.selrara.ywam.board.GameMode;
import com.selrara.ywam.board.IdentifiableLetter;
import com.selrara.ywam.board.Launcher;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.board.ParticipantType;
import com.selrara.ywam.board.TargetAction;
import com.selrara.ywam.board.TargetedPoint;
import com.selrara.ywam.board.TileAction;
import com.selrara.ywam.board.Tube;
import com.selrara.ywam.message.LaunchMessage;
import com.selrara.ywam.message.MessageType;
import com.selrara.ywam.message.ForfeitGameMessage;
import com.selrara.ywam.message.Message;
import com.selrara.ywam.message.PositionUpdateMessage;
import com.selrara.ywam.message.ScreenChangeMessage;
import com.selrara.ywam.message.StartGameMessage;
import com.selrara.ywam.message.StoreWordMessage;
import com.selrara.ywam.message.TakePointsMessage;
import com.selrara.ywam.message.TargetMessage;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.d.he;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.GameHelper;

import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.List;

public final class MultiplayerController implements OnInvitationReceivedListener,
        RealTimeMessageReceivedListener, RoomStatusUpdateListener,
        RoomUpdateListener {

    /**
     * The activity used for UI calls, the API client, testMode and versionCode; the board itself
     * is reached statically through AndroidLauncher.game.
     */
    public final AndroidLauncher launcher;
    /**
     * The latest room seen. It is set by onRoomCreated and by updateRoom, which never overwrites
     * it with null, and it is read by leaveRoom, the senders and updateOpponentName.
     */
    public Room room;
    /**
     * Invitation id from onInvitationReceived; it is cleared when that invitation is removed or
     * after acceptPendingInvitation passes it to joinRoom.
     */
    public String pendingInvitationId = null;
    /**
     * In testMode, onRealTimeMessageReceived decodes these bytes instead of the received data;
     * while this is null, every message in testMode is dropped there.
     */
    private byte[] localPayload = null;
    /**
     * Set in onConnectedToRoom(Room). While it is null, both broadcast methods skip every recipient and send
     * nothing.
     */
    public String myParticipantId;

    private final String playingAgainstText;

    public MultiplayerController(AndroidLauncher app) {
        this.launcher = app;
        // Read once from resources; updateOpponentName joins it to the opponent's name with one
        // space, as in "<text> <name>".
        playingAgainstText = this.launcher.getString(R.string.playing_against);
    }

    /**
     * Registers this object for room updates, messages and room status, the same three hooks
     * joinRoom sets, and returns the builder unbuilt.
     */
    public final RoomConfig.Builder createRealTimeBuilder() {
        RoomConfig.Builder builder = RoomConfig.builder(this);
        builder.setMessageReceivedListener(this);
        builder.setRoomStatusUpdateListener(this);
        return builder;
    }

    //********************************* Room creation callbacks *********************************

    @Override
    public final void onRoomCreated(int statusCode, Room room) {
        // On failure the room is not stored and no waiting room opens; the only result is a toast
        // with the status text.
        if (statusCode != GamesStatusCodes.STATUS_OK) {
            launcher.showWarningToast("Error creating multiplayer game : " + GamesStatusCodes.getStatusString(statusCode));
            return;
        }
        // Stored before the waiting room opens, so leaveRoom can later read its id.
        this.room = room;
        showWaitingRoom(room);
    }

    @Override
    public final void onJoinedRoom(int statusCode, Room room) {
        for (String requestId : room.getParticipantIds()) {
        }
        // Unlike onRoomCreated, this does not store the room. Errors go to onRoomError instead of a
        // toast.
        if (statusCode != GamesStatusCodes.STATUS_OK) {
            launcher.onRoomError();
            return;
        }
        showWaitingRoom(room);
    }

    @Override
    public final void onLeftRoom() {
        // Only phase none, the pre-game state joinRoom sets, returns to the menu; leaving during
        // any other phase keeps that phase.
        switch (AndroidLauncher.game.getBoard().phase) {
            case none:
                AndroidLauncher.game.getBoard().phase = Phase.menu;
                break;
        }
    }

    @Override
    public final void onRoomConnected(int statusCode, Room room) {
        // A failed connection goes to onRoomError and leaves the stored room unchanged.
        if (statusCode != GamesStatusCodes.STATUS_OK) {
            launcher.onRoomError();
            return;
        }
        updateRoom(room);
    }

    //********************************* //Room creation callbacks *********************************

    private void showWaitingRoom(Room room) {
        // Opens the waiting room only while the client is connected; otherwise nothing happens.
        // The waiting room's result comes back to the launcher under request code WAITING_ROOM.
        GoogleApiClient apiClient = launcher.getGameHelper().getApiClient();
        if (apiClient.isConnected()) {
            Intent waitingRoomStartingIntent = Games.RealTimeMultiplayer.getWaitingRoomIntent(apiClient,
                    room);
            launcher.startActivityForResult(waitingRoomStartingIntent, AndroidLauncher.WAITING_ROOM);
        }
    }

    //********************************* Player Update callbacks *********************************

    @Override
    public final void onPeerJoined(Room room, List<String> peers) {
        for (String peer : peers) {
        }
        updateRoom(room);
    }

    @Override
    public final void onDisconnectedFromRoom(Room room) {
        // leaveRoom reads this.room, which updateRoom replaces only afterwards, so it uses
        // the room stored before this callback.
        switch (AndroidLauncher.game.getBoard().phase) {
            // Phase none means the join has been sent but the waiting room has not yet started the
            // game, so a disconnect at that point abandons the room.
            case none:
                leaveRoom();
                break;
        }
        updateRoom(room);
    }

    @Override
    public final void onRoomConnecting(Room room) {
        updateRoom(room);
    }

    @Override
    public final void onRoomAutoMatching(Room room) {
        updateRoom(room);
    }

    @Override
    public final void onPeersConnected(Room room) {
        // The room is stored first, so updateOpponentName counts and names the newly connected
        // participants.
        updateRoom(room);
        updateOpponentName();
    }

    /**
     * Sets the game type to multiPlayerTacticalGame on every call, even in phase none. Outside
     * phase none, it names the opponent once at least two participants are connected, or at once
     * in testMode. For example, three participants with one still connecting give a count of 2,
     * which is enough.
     */
    public final void updateOpponentName() {
        boolean enoughPeers;

        Phase phase = AndroidLauncher.game.getBoard().phase;
        launcher.setGameType(GameEndCondition.multiPlayerTacticalGame);
        if (phase != Phase.none) {
            Room currentRoom = room;
            if (launcher.testMode) {
                enoughPeers = true;
            } else {
                int playersWhoAreConnected = 0;
                // Counts every participant in the room, this player included, so a count of 2 can
                // mean this player plus one connected opponent.
                for (Participant participant : currentRoom.getParticipants()) {
                    if (participant.isConnectedToRoom()) {
                        ++playersWhoAreConnected;
                    }
                }
                enoughPeers = playersWhoAreConnected >= 2;
            }
            if (enoughPeers) {
                if (!launcher.testMode) {
                    // Every participant whose id differs from myParticipantId is written as the
                    // opponent, so with several opponents the last one listed wins. While
                    // myParticipantId is null, no id matches it, and this player is written too.
                    for (Participant participant : room.getParticipants()) {
                        String otherId = participant.getParticipantId();
                        if (!otherId.equals(myParticipantId)) {
                            Launcher remote = AndroidLauncher.game.getBoard().remoteLauncher;
                            // With no remote launcher on the board, neither the name nor the
                            // status text changes.
                            if (remote != null) {
                                String opponentName = participant.getDisplayName();
                                remote.name = opponentName;
                                launcher.setStatusText(playingAgainstText + " " + opponentName);
                            }
                        }
                    }
                } else {
                    Launcher remote = AndroidLauncher.game.getBoard().remoteLauncher;
                    if (remote != null) {
                        remote.name = "TEST PLAYER";
                        launcher.setStatusText(playingAgainstText + " TEST PLAYER");
                    }
                }
            }
        }
    }

    @Override
    public final void onPeerDeclined(Room room) {
        updateRoom(room);
        GameBoard board = AndroidLauncher.game.getBoard();
        // A declined invite before the game starts returns to the menu; in later phases play
        // continues.
        switch (board.phase) {
            case none:
                board.phase = Phase.menu;
                break;
        }
    }

    /**
     * Null rooms are ignored, so leaveRoom and the senders keep using the last known room.
     */
    private void updateRoom(Room room) {
        if (room != null) {
            this.room = room;
        }
    }

    @Override
    public final void onPeersDisconnected(Room room) {
        // Outside phase none, disconnected peers end the session only when
        // AndroidLauncher.shouldCancelGame says so for the passed room.
        if (AndroidLauncher.game.getBoard().phase != Phase.none) {
            // The check uses the passed room, but leaveRoom uses this.room, which is stored only
            // afterwards.
            if (AndroidLauncher.shouldCancelGame(room)) {
                leaveRoom();
            }
        }
        updateRoom(room);
    }

    @Override
    public final void onPeerInvitedToRoom(Room room) {
        updateRoom(room);
    }

    @Override
    public final void onConnectedToRoom(Room room) {
        // Maps the signed-in player id to this room's participant id, which updateOpponentName and
        // the senders compare against.
        myParticipantId = room.getParticipantId(Games.Players.getCurrentPlayerId(launcher.getGoogleApiClient()));
    }

    //********************************* //Player Update callbacks *********************************

    //********************************* RTM callbacks *********************************

    /** The waiting room is ready: the game starts. */
    public final void onWaitingRoomReady() {
        switch (AndroidLauncher.game.getBoard().phase) {
            case none:
                // The phase is changed before the game starts, so a repeated call no longer
                // matches none and does nothing.
                AndroidLauncher.game.getBoard().phase = Phase.realTimeSetup;
                // startOnlineGame runs with the phase already at realTimeSetup, and music resumes
                // only after it returns.
                launcher.startOnlineGame();
                launcher.audio.resumeMusicOne();
                break;
        }
    }

    /**
     * Same transition as onLeftRoom: only phase none returns to the menu, and any other phase is
     * left alone.
     */
    public final void e() {
        switch (AndroidLauncher.game.getBoard().phase) {
            case none:
                AndroidLauncher.game.getBoard().phase = Phase.menu;
                break;
        }
    }

    /**
     * Called when we get an invitation to play a game. We react by showing that to the user.
     */
    @Override
    public final void onInvitationReceived(Invitation invitation) {
        // The id is stored before the null check, so an invitation with no id clears any earlier
        // pending one. The popup shows only when both the id and the inviter exist.
        pendingInvitationId = invitation.getInvitationId();
        if (pendingInvitationId != null) {
            final Participant participant = invitation.getInviter();
            if (participant != null) {
                final String inviter = participant.getDisplayName();
                // The inviter's name is read here and captured, so the popup built inside the
                // Runnable does not touch the invitation.
                he.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        GameInvitePopup popup = new GameInvitePopup(launcher, inviter);
                        popup.show();
                    }
                });
            }
        }
    }

    @Override
    public final void onInvitationRemoved(String invitationId) {
        // Only the currently pending invitation closes the popup; removals of other ids are
        // ignored.
        if (pendingInvitationId != null && pendingInvitationId.equals(invitationId)) {
            if (pendingInvitationId != null) { // if so, cancel the popupwindow:
                pendingInvitationId = null;
                AndroidLauncher activity = launcher;
                // The popup holder is created when the launcher has none yet, so dismiss always
                // has a window to call.
                if (activity.popups == null) {
                    activity.popups = new PopupHolder(activity);
                }
                activity.popups.mainPopupWindow.dismiss();
            }
        }
    }

    @Override
    public final void onRealTimeMessageReceived(RealTimeMessage message) {
        byte[] realTimeMessage = message.getMessageData();
        final String senderId = message.getSenderParticipantId();
        Message incomingMessage = null;

        // In testMode the received bytes are replaced by localPayload before any length check.
        realTimeMessage = launcher.testMode ? localPayload : realTimeMessage;
        // Every message starts with its type code followed by a version
        if (realTimeMessage == null || realTimeMessage.length < 2 * Integer.SIZE / Byte.SIZE) {
            return;
        }
        // Integer.SIZE / Byte.SIZE is 4, so at least 8 bytes are required: a 4-byte type code and
        // a 4-byte version. Both are read here through a separate Message, and the typed message
        // is then built from the same full array, header included.
        Message bareMessage = new Message(realTimeMessage);
        int typeCode = bareMessage.getBuffer().getInt();
        int version = bareMessage.getBuffer().getInt();
        MessageType type = MessageType.fromCode(typeCode);
        // Codes with no MessageType are dropped.
        if (type == null) {
            return;
        }

        // Each type maps to its own message class. A type with no case here leaves incomingMessage
        // null and is ignored.
        switch (type) {
            case startGame:
                incomingMessage = new StartGameMessage(realTimeMessage);
                break;
            case launch:
                incomingMessage = new LaunchMessage(realTimeMessage);
                break;
            case forfeitGame:
                incomingMessage = new ForfeitGameMessage(realTimeMessage);
                break;
            case screenChange:
                incomingMessage = new ScreenChangeMessage(realTimeMessage);
                break;
            case storeWord:
                incomingMessage = new StoreWordMessage(realTimeMessage);
                break;
            case takePoints:
                incomingMessage = new TakePointsMessage(realTimeMessage);
                break;
            case target:
                incomingMessage = new TargetMessage(realTimeMessage);
                break;
            case positionUpdate:
                incomingMessage = new PositionUpdateMessage(realTimeMessage);
                break;
        }

        if (incomingMessage != null) {
            try {
                // A payload shorter than its type expects throws BufferUnderflowException and is
                // dropped, so nothing from it is applied.
                incomingMessage.fromBytes();
            } catch (BufferUnderflowException e) {
                return;
            }
        }

        // Dispatch goes by the decoded message's own getType(), not by the header type read above.
        if (incomingMessage != null && incomingMessage.getType() != null) {
            MessageType bareInstance = incomingMessage.getType();
            switch (bareInstance) {
                case startGame:
                    // startGame only raises the board's started flag.
                    AndroidLauncher.game.getBoard().started = true;
                    break;
                case launch: {
                    // Launches are applied only while inGame. The playfield's status text is
                    // copied into the remote launcher before fire, so the launcher already holds
                    // it when it fires.
                    if (launcher.inGame) {
                        LaunchMessage launch = (LaunchMessage) incomingMessage;
                        GameBoard board = AndroidLauncher.game.getBoard();
                        board.remoteLauncher.launchState = board.playfield.getStatusText();
                        board.remoteLauncher.fire(launch);
                    }
                    break;
                }
                case storeWord: {
                    StoreWordMessage storeWord = (StoreWordMessage) incomingMessage;
                    Tube wordType = storeWord.wordType;
                    BoldWord word = storeWord.word;
                    // The word is always added. Tile handling runs only in captureLettersMode and
                    // depends on Spies in the Camp being owned.
                    AndroidLauncher.game.getBoard().remoteLauncher.tubes.addToTube(wordType, word);
                    if ((AndroidLauncher.game.getBoard().mode == GameMode.captureLettersMode)) {
                        if (launcher.showsOpponentWords()) {
                            // wordType.code + "" converts the tube code to its string form for
                            // handleTileWord.
                            launcher.handleTileWord(TileAction.pickedWord, word.plaintextWord, wordType.code + "");
                        } else {
                            launcher.handleTile(TileAction.nothing);
                        }
                    }
                    break;
                }
                case takePoints: {
                    TakePointsMessage takePoints = (TakePointsMessage) incomingMessage;
                    BoldWord pointsWord = takePoints.word;
                    // The opponent's points word is placed as a remotePlayer word.
                    launcher.placeWord(pointsWord, ParticipantType.remotePlayer);
                    break;
                }
                case target: {
                    TargetMessage message1 = (TargetMessage) incomingMessage;
                    // The sender's playfield coordinates go through toGridX and toGridY so that
                    // the target lands on this board's grid; the last two TargetedPoint values are
                    // 0.
                    int remoteX = message1.position.playfieldX;
                    int remoteY = message1.position.playfieldY;
                    int gridX = AndroidLauncher.game.getBoard().toGridX(remoteX);
                    int gridY = AndroidLauncher.game.getBoard().toGridY(remoteY);
                    AndroidLauncher.game.getBoard().target = new TargetedPoint(gridX, gridY, 0, 0);
                    break;
                }
                case forfeitGame:
                    // The opponent left the game: it ends for this player as a forced win.
                    if (launcher.inGame) {
                        // A forfeit is applied only while inGame; one received outside a game is
                        // ignored.
                        AndroidLauncher.game.getBoard().localLauncher.selectTubeAction(TargetAction.forcedWin);
                    }
                    break;
                case screenChange:
                    // The opponent's target shows only while the opponent is in the tactical view.
                    if (((ScreenChangeMessage) incomingMessage).mode == GameMode.captureLettersMode) {
                        AndroidLauncher.game.getBoard().target = null;
                    }
                    break;
                case positionUpdate: {
                    PositionUpdateMessage message2 = (PositionUpdateMessage) incomingMessage;
                    ArrayList<IdentifiableLetter> message2Positions = message2.positions;
                    GameBoard board = AndroidLauncher.game.getBoard();
                    // The list is handed over as is. pathsDirty is set only after the new list is
                    // stored, so a reader that checks the flag finds the new positions.
                    board.pendingPaths = message2Positions;
                    board.pathsDirty.set(true);
                    break;
                }
            }
        }
    }

    //********************************* //RTM callbacks *********************************

    //********************************* Helpers *********************************

    public final void joinRoom(String pendingInvitationId) {
        // A null id does nothing.
        if (null != pendingInvitationId) {
            RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
            Preconditions.checkNotNull(pendingInvitationId);
            rtmConfigBuilder.setInvitationIdToAccept(pendingInvitationId);
            rtmConfigBuilder.setMessageReceivedListener(this);
            rtmConfigBuilder.setRoomStatusUpdateListener(this);
            // A missing helper, a missing client or a disconnected client stops the join silently,
            // leaving the phase and the screen-on flag unchanged.
            GameHelper gameHelper = launcher.getGameHelper();
            if (null != gameHelper) {
                GoogleApiClient apiClient = gameHelper.getApiClient();
                if (null != apiClient) {
                    if (apiClient.isConnected()) {
                        // A new room: its game starts from phase none once the waiting room is
                        // ready (onWaitingRoomReady()).
                        AndroidLauncher.setGameState(Phase.none);
                        // The screen is kept on only when the join is actually sent.
                        // leaveRoom clears it again.
                        launcher.keepScreenOn();
                        // join is given this object as its listener, so onJoinedRoom and the later
                        // room callbacks come back here.
                        Games.RealTimeMultiplayer.join(apiClient, rtmConfigBuilder.build());
                    }
                }
            }
        }
    }

    /**
     * Leaves the room (a game starts through onWaitingRoomReady() and the launcher's
     * startOnlineGame()).
     */
    public final void leaveRoom() {
        // Runs before the checks below, so the screen-on flag is cleared even when the room is not
        // left.
        launcher.clearKeepScreenOn();
        // Needs getGameHelper().mSetupDone and isConnected() on the client. Otherwise the room is not left.
        if (!launcher.getGameHelper().mSetupDone || !launcher.getGoogleApiClient().isConnected()) {
            return;
        }
        // Uses the stored room; with no room or no room id, nothing is sent.
        if (null != this.room) {
            String roomId = this.room.getRoomId();
            if (roomId != null) {
                GoogleApiClient apiClient = launcher.getGameHelper().getApiClient();
                if (apiClient.isConnected()) {
                    // leave reports back through onLeftRoom, which returns phase none to the menu.
                    Games.RealTimeMultiplayer.leave(apiClient, this, roomId);
                }
            }
        }
    }

    /** The landing menu shows: a room left over from a game is left. */
    public final void refresh() {
        // Same as leaveRoom; unlike leaveGame, no forfeit message is sent.
        leaveRoom();
    }

    /**
     * The player leaves the game (the pause dialog's Leave, in any game). An opponent in the room
     * is told with a forfeit, which ends the game for them as a forced win; then the room is left.
     */
    public final void leaveGame() {
        // The forfeit is sent only in a multiPlayerTacticalGame, and before leaveRoom, so it goes
        // out while this player is still in the room.
        if (AndroidLauncher.game.getBoard().endCondition == GameEndCondition.multiPlayerTacticalGame) {
            broadcast(new ForfeitGameMessage(launcher.versionCode).toBytes());
        }
        leaveRoom();
    }

    /**
     * Sends a message to each room participant except this player, as broadcastPlayerState does.
     */
    public final void broadcast(byte[] gameMessage) {
        // Messages go out unreliably, so delivery is not guaranteed. isConnected() is checked
        // before each recipient, and a null room or a null myParticipantId sends nothing. Example:
        // participants A (this player), B and C give two sends, one to B and one to C.
        GoogleApiClient googleApiClient = launcher.getGoogleApiClient();
        final Room room = this.room;
        if (room != null) {
            for (String recipientId : room.getParticipantIds()) {
                if (myParticipantId != null && !myParticipantId.equals(recipientId)) {
                    if (googleApiClient.isConnected()) {
                        Games.RealTimeMultiplayer.sendUnreliableMessage(googleApiClient, gameMessage, room.getRoomId(), recipientId);
                    }
                }
            }
        }
    }

    // Accept the pending invitation.
    public final void acceptPendingInvitation() {
        // The pending id is cleared even when joinRoom sent nothing, for example with a
        // disconnected client.
        joinRoom(pendingInvitationId);
        pendingInvitationId = null;
    }

    public final void setGameMode(GameMode mode) {
        // Screen changes reach the opponent only in a multiPlayerTacticalGame; under other end
        // conditions nothing is sent.
        switch (AndroidLauncher.game.getBoard().endCondition) {
            case multiPlayerTacticalGame:
                GoogleApiClient googleApiClient = launcher.getGoogleApiClient();
                final Room room = this.room;
                if (room != null) {
                    byte[] gameMessage;
                    ScreenChangeMessage screenChangeMessage = new ScreenChangeMessage(launcher.versionCode, mode);
                    gameMessage = screenChangeMessage.toBytes();
                    // If toBytes returns null, nothing is sent.
                    if (gameMessage != null) {
                        // Sent to each room participant except this player, with isConnected() checked
                        // before each send.
                        for (String recipientId : room.getParticipantIds()) {
                            if (myParticipantId != null && !myParticipantId.equals(recipientId)) {
                                if (googleApiClient.isConnected()) {
                                    Games.RealTimeMultiplayer.sendUnreliableMessage(googleApiClient, gameMessage, room.getRoomId(), recipientId);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Unlike setGameMode, this sends under any end condition, to every participant except this
     * player.
     */
    public final void broadcastPlayerState(BoldWord word, int playerId) {
        // Sends a TakePointsMessage with this player's word and id. The receiving side's
        // onRealTimeMessageReceived places the word as a remotePlayer word.
        GoogleApiClient googleApiClient = launcher.getGoogleApiClient();
        final Room room = this.room;
        if (room != null) {
            byte[] gameMessage;
            TakePointsMessage takePointsMessage = new TakePointsMessage(launcher.versionCode, word, playerId);
            gameMessage = takePointsMessage.toBytes();
            if (gameMessage != null) {
                for (String recipientId : room.getParticipantIds()) {
                    if (myParticipantId != null && !myParticipantId.equals(recipientId)) {
                        if (googleApiClient.isConnected()) {
                            Games.RealTimeMultiplayer.sendUnreliableMessage(googleApiClient, gameMessage, room.getRoomId(), recipientId);
                        }
                    }
                }
            }
        }
    }

    //********************************* //Helpers *********************************

}
