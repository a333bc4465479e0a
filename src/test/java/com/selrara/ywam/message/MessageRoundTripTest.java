/*
 * Checks the byte form of each message type: a message built for sending is encoded, read by the
 * matching byte constructor and fromBytes, and encoded again, and the two byte arrays must match.
 * Types that the test has no sending constructor for are built from a hand-written header and
 * payload. A separate test checks that a position update carries each tile's letter and id with
 * its coordinates mirrored.
 */
package com.selrara.ywam.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.GameMode;
import com.selrara.ywam.board.IdentifiableLetter;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.TargetedPoint;
import com.selrara.ywam.board.ThinWord;
import com.selrara.ywam.board.Tube;
import com.selrara.ywam.board.WordWithLetters;
import com.selrara.ywam.display.Language;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;

import org.junit.Test;

public class MessageRoundTripTest {
    /**
     * Every test word has basic score 7 and the id given.
     */
    private static BoldWord word(String text, long id, boolean smart, boolean rare, boolean aggressive, boolean nonSolo) {
        ThinWord thin = new ThinWord(Language.en_GB, 7, smart, rare, aggressive, nonSolo);
        thin.encodedWord = id;
        return new BoldWord(text, thin);
    }

    /** Reads the bytes back and checks that writing the read message gives the same bytes. */
    private static <T extends Message> T readBack(Message sent, Function<byte[], T> reader) {
        // The clone gives the reader its own array, so the comparison below is made against the
        // bytes exactly as they were written.
        byte[] bytes = sent.toBytes().clone();
        T read = reader.apply(bytes);
        // fromBytes must run before the type, the sequence or any field is read.
        read.fromBytes();
        assertEquals(sent.getType(), read.getType());
        assertEquals(sent.sequence, read.sequence);
        // Equal bytes after re-encoding mean that every field written is read back.
        assertArrayEquals(bytes, read.toBytes());
        return read;
    }

    /** Messages without a sending constructor: their header and payload as a peer writes them. */
    private static byte[] received(MessageType type, int... payload) {
        // The header is the type code and then sequence 9, each as an int; the payload follows,
        // and the rest of the 1400 bytes stays zero.
        ByteBuffer buffer = ByteBuffer.allocate(1400).putInt(type.code).putInt(9);
        for (int value : payload) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    @Test
    public void everyMessageTypeReadsBackAsWritten() {
        readBack(new StartGameMessage(9), StartGameMessage::new);
        readBack(new ScreenChangeMessage(9, GameMode.tacticalMode), ScreenChangeMessage::new);

        ArrayList<TargetedPoint> waypoints = new ArrayList<>(Arrays.asList(
                new TargetedPoint(160, 2990, 0f, 0f), new TargetedPoint(220, 2990, 0f, 0f)));
        LaunchMessage launch = readBack(new LaunchMessage(9, Tube.tube_3, 123456789L,
                new TargetedPoint(500, 2200, 0f, 0f), new TargetedPoint(150, -1550, 0f, 0f), waypoints),
                LaunchMessage::new);
        assertEquals(Tube.tube_3, launch.tube);
        assertEquals(2200, launch.origin.playfieldY);

        // A non-ASCII letter; the letter id at index 3, the 'é', must survive the trip.
        BoldWord stored = word("café", 4293L, true, false, true, false);
        StoreWordMessage store = readBack(new StoreWordMessage(9, Tube.tube_2, stored, 600), StoreWordMessage::new);
        assertEquals(Tube.tube_2, store.wordType);
        assertEquals("café", store.word.plaintextWord);
        assertEquals(4293L, store.word.encodedWord);
        assertEquals(7, store.word.basicScore);
        assertTrue(store.word.isSmartWord && !store.word.isRareWord);
        assertTrue(store.word.isContextualAggressiveWord && !store.word.isContextualNonSoloPeacefulWord);
        assertEquals(stored.letters.identifiableLetters.get(3).letterId,
                store.word.letters.identifiableLetters.get(3).letterId);
        WordWithLetters faceUp = new WordWithLetters();
        faceUp.identifiableLetters.add(new IdentifiableLetter('D', 41L));
        StoreWordMessage partlyFaceUp = readBack(new StoreWordMessage(9, Tube.tube_1,
                new BoldWord("dog", stored, faceUp), 0), StoreWordMessage::new);
        assertEquals(1, partlyFaceUp.word.letters.identifiableLetters.size());
        assertEquals(41L, partlyFaceUp.word.letters.identifiableLetters.get(0).letterId);

        TakePointsMessage take = readBack(new TakePointsMessage(9, word("née", 4293L, false, true, false, true), 1),
                TakePointsMessage::new);
        assertEquals("née", take.word.plaintextWord);
        assertTrue(take.word.isRareWord && take.word.isContextualNonSoloPeacefulWord && !take.word.isSmartWord);

        // The payload is x = 300, y = 1400; the message is read once to fill its fields before the
        // round trip.
        TargetMessage target = new TargetMessage(received(MessageType.target, 300, 1400));
        target.fromBytes();
        assertEquals(1400, readBack(target, TargetMessage::new).position.playfieldY);

        // A forfeit carries only the header.
        ForfeitGameMessage forfeit = new ForfeitGameMessage(received(MessageType.forfeitGame));
        forfeit.fromBytes();
        readBack(forfeit, ForfeitGameMessage::new);
    }

    @Test
    public void positionUpdateSendsEveryTileOfEveryWordMirrored() {
        ArrayList<Letter> tiles = new ArrayList<>();
        BoldWord[] words = {word("ab", 0, false, false, false, false), word("cd", 0, false, false, false, false)};
        int y = 100;
        for (BoldWord w : words) {
            for (int i = 0; i < 2; i++) {
                Letter tile = new Letter(w.plaintextWord.charAt(i));
                tile.word = w;
                // slotX = 10 × slotY, so the four tiles sit at (1000, 100), (2000, 200), (3000,
                // 300) and (4000, 400).
                tile.slotX = 10 * y;
                tile.slotY = y;
                tiles.add(tile);
                y += 100;
            }
        }
        PositionUpdateMessage sent = new PositionUpdateMessage(9, tiles);
        PositionUpdateMessage read = new PositionUpdateMessage(sent.toBytes());
        read.fromBytes();

        assertEquals(4, read.positions.size());
        for (int i = 0; i < 4; i++) {
            // i / 2 picks the word and i % 2 picks the letter, so i = 3 is the 'd' of "cd".
            IdentifiableLetter expected = words[i / 2].letters.identifiableLetters.get(i % 2);
            IdentifiableLetter position = read.positions.get(i);
            assertEquals(expected.letter, position.letter);
            assertEquals(expected.letterId, position.letterId);
            // Mirrored about 1700 and 3200: the first tile, at (1000, 100), arrives at (700,
            // 3100).
            assertEquals(1700 - tiles.get(i).slotX, position.position.playfieldX);
            assertEquals(3200 - tiles.get(i).slotY, position.position.playfieldY);
        }
    }
}
