package com.selrara.ywam.launcher;

import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.LaunchTube;
import com.selrara.ywam.board.LetterType;
import com.selrara.ywam.board.Launcher;
import com.selrara.ywam.board.ParticipantType;
import com.selrara.ywam.board.TargetedPoint;
import com.selrara.ywam.board.TubeSet;
import com.selrara.ywam.display.Language;
import com.selrara.ywam.playfield.Playfield;
import com.selrara.ywam.state.DictionaryLoader;

import java.util.ArrayList;

/**
 * The AI opponent's launcher on the top half of the board, with the same start and end points as
 * the remote player's.
 */
public final class AuxLauncher extends Launcher {

    public final TubeSet tubes;
    /** Milliseconds of play between two of the AI's moves; 0 before a game against the AI. */
    public int timeStep;
    private float sinceMove;
    private ArrayList<Long> wordIds;

    public AuxLauncher(GameBoard arena, Playfield playfield) {
        super(ParticipantType.ai, arena, playfield);
        this.tubes = new TubeSet(playfield, LetterType.opponent, arena);
        this.setStartPos(new TargetedPoint(850, 570, 0f, 0f));
        this.setEndPos(new TargetedPoint(850, 810, 0f, 0f));
        this.setTracker(arena, 0);
    }

    /**
     * Sets the AI's time step: how often it picks and fires a word. A battle begins: the AI gets
     * ten new books and empty tubes (the player's side is new from LocalLauncher.applyTimeStep).
     */
    public void applyTimeStep(GameBoard board, int timeStep) {
        this.timeStep = timeStep;
        this.sinceMove = 0;
        initProjectiles();
        emptyTubes(tubes);
    }

    /** The books move, and the AI's clock runs with the frames. */
    @Override
    public void update(float step) {
        super.update(step);
        sinceMove += step * 1000f;
    }

    /**
     * Once a time step has passed, the AI picks a word from the dictionary. While a tube is free it
     * stores the word there; with every tube loaded it takes the word's points and fires a loaded
     * tube at the player's books.
     */
    public void play(GameBoard board) {
        if (timeStep <= 0 || sinceMove < timeStep) {
            return;
        }
        sinceMove = 0;
        BoldWord word = pickWord(board);
        LaunchTube free = tubes.findFreeTube();
        if (free != null) {
            tubes.addToTube(free.tubeType, word);
        } else {
            scoreSheet.currentScore += GameBoard.buildShotConfig(word).delay;
            LaunchTube loaded = tubes.pickRandomTube();
            fire(loaded);
            loaded.clearLetters();
        }
    }

    /** A word drawn at random from the dictionary: its id unpacks 6 bits a letter, last letter lowest. */
    private BoldWord pickWord(GameBoard board) {
        DictionaryLoader loader = board.gameState.loader;
        if (wordIds == null) {
            wordIds = new ArrayList<Long>(loader.words.keySet());
        }
        long id = wordIds.get(board.random.nextInt(wordIds.size()));
        StringBuilder text = new StringBuilder();
        for (long packed = id; packed > 0; packed >>= 6) {
            text.insert(0, (char) loader.index.findCode(Language.en_GB, packed & 63));
        }
        return new BoldWord(text.toString(), loader.words.get(id), null);
    }

    private static void emptyTubes(TubeSet set) {
        for (LaunchTube tube : new LaunchTube[] {set.tube1, set.tube2, set.tube3, set.tube4}) {
            tube.clearLetters();
        }
    }
}
