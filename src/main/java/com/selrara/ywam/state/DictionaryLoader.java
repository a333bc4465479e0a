package com.selrara.ywam.state;

import com.selrara.ywam.board.ThinWord;
import com.selrara.ywam.dictionary.GameAssets;
import com.selrara.ywam.display.Language;
import com.selrara.ywam.index.WordCodeTables;
import com.selrara.ywam.playfield.Playfield;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the dictionary on a background thread. words stays null until loading finishes, so check
 * isReady() first.
 */
public final class DictionaryLoader {
	private boolean ready = false;
	private final Playfield screen;
	public ConcurrentHashMap<Long, ThinWord> words;
	public WordCodeTables index;
	
	public DictionaryLoader(Playfield screen) {
		this.screen = screen;
		
		this.index = new WordCodeTables();
		
		final Playfield p = this.screen;
		Thread t = new Thread() {
			@Override
			public final void run() {	
				Language language = Language.en_GB;
				words = GameAssets.loadDictionary(p);
				markReady();
			}
		};
		t.start();
	}
	
	/**
	 * Both methods share the monitor, and words is assigned before markReady. A caller that sees
	 * true therefore also sees the loaded map.
	 */
	public final synchronized boolean isReady() {
		return this.ready;
	}
	
	public final synchronized void markReady() {
		this.ready = true;
	}

	/**
	 * The dictionary entry of a word in any case, or null when it is not a word. Call it only
	 * once isReady() is true.
	 */
	public final ThinWord find(String word) {
		return words.get(index.encode(Language.en_GB, word));
	}
}
