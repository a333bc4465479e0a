/*
 * Loads the game's static assets through libGDX internal files and keeps them in static fields:
 * whole-image textures with nearest filtering wrapped in regions, two per-letter image maps keyed
 * A to Z, and text files parsed into maps of dictionary words, letter scores and promo codes.
 * loadSplash and loadTextures must run, on the thread that owns the GL context, before the
 * matching region getters, which return null until then. The parse methods build a fresh map on
 * each call and return it without keeping it; the dictionary parse also leaves a line count behind
 * for getLineCount.
 */
package com.selrara.ywam.dictionary;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.selrara.ywam.board.LetterType;
import com.selrara.ywam.board.TextureHolder;
import com.selrara.ywam.board.ThinWord;
import com.selrara.ywam.display.Language;
import com.selrara.ywam.playfield.Playfield;
import com.selrara.ywam.promotion.PromoCode;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class GameAssets {
	private static Texture splashTexture;
	private static int splashWidth;
	private static int splashHeight;
	private static TextureRegion splashRegion;
	private static Texture backgroundTexture;
	private static int backgroundWidth;
	private static int backgroundHeight;
	private static TextureRegion backgroundRegion;
	private static Texture sphereTexture;
	private static int sphereWidth;
	private static int sphereHeight;
	private static TextureRegion sphereRegion;
	private static Texture targetTexture;
	private static int targetWidth;
	private static int targetHeight;
	private static TextureRegion targetRegion;
	private static Texture tm1PTexture;
	private static Texture tm2PTexture;
	private static Texture tm3PTexture;
	private static Texture tm4PTexture;
	private static int tm1PWidth;
	private static int tm1PHeight;
	private static TextureRegion tm1PRegion;
	private static int tm2PWidth;
	private static int tm2PHeight;
	private static TextureRegion tm2PRegion;
	private static int tm3PWidth;
	private static int tm3PHeight;
	private static TextureRegion tm3PRegion;
	private static int tm4PWidth;
	private static int tm4PHeight;
	private static TextureRegion tm4PRegion;
	private static Texture tm1OTexture;
	private static Texture tm2OTexture;
	private static Texture tm3OTexture;
	private static Texture tm4OTexture;
	private static int tm1OWidth;
	private static int tm1OHeight;
	private static TextureRegion tm1ORegion;
	private static int tm2OWidth;
	private static int tm2OHeight;
	private static TextureRegion tm2ORegion;
	private static int tm3OWidth;
	private static int tm3OHeight;
	private static TextureRegion tm3ORegion;
	private static int tm4OWidth;
	private static int tm4OHeight;
	private static TextureRegion tm4ORegion;
	/**
	 * Holders for the P letter images, keyed by one uppercase letter and filled by
	 * loadPLetterImages from files ending in P.png; getLetterImage returns from it for
	 * NEW_PREMIUM_LETTER.
	 */
	private static ConcurrentHashMap<String, TextureHolder> letterPImages = new ConcurrentHashMap<String, TextureHolder>();
	/**
	 * Holders for the O letter images, with the same keys, filled inside loadTextures from files
	 * ending in O.png and read for both the new and the old opposing letter types.
	 */
	private static ConcurrentHashMap<String, TextureHolder> letterOImages = new ConcurrentHashMap<String, TextureHolder>();
	private static Texture unknownTexture;
	private static int unknownWidth;
	private static int unknownHeight;
	private static TextureRegion unknownRegion;
	private static Texture barrelTexture;
	private static int barrelWidth;
	private static int barrelHeight;
	private static TextureRegion barrelRegion;
	private static Texture shatteredRightTexture;
	private static int shatteredRightWidth;
	private static int shatteredRightHeight;
	private static TextureRegion shatteredRightRegion;
	private static Texture shatteredLeftTexture;
	private static int shatteredLeftWidth;
	private static int shatteredLeftHeight;
	private static TextureRegion shatteredLeftRegion;
	private static Texture characterPTexture;
	private static int characterPWidth;
	private static int characterPHeight;
	private static TextureRegion characterPRegion;
	private static Texture characterOTexture;
	private static int characterOWidth;
	private static int characterOHeight;
	private static TextureRegion characterORegion;
	private static Texture infinityPTexture;
	private static int infinityPWidth;
	private static int infinityPHeight;
	private static TextureRegion infinityPRegion;
	private static Texture infinityOTexture;
	private static int infinityOWidth;
	private static int infinityOHeight;
	private static TextureRegion infinityORegion;
	private static Texture bookTexture;
	private static int bookWidth;
	private static int bookHeight;
	private static TextureRegion bookRegion;
	/**
	 * Set on every dictionary line to the number of lines not yet finished, counting the current
	 * one, so a three-line file sets "3", "2", then "1"; if a line fails to parse, it keeps that
	 * line's value.
	 */
	private static String lineCount;
	
	
	/**
	 * Creates every texture except the splash and fills both letter maps. Each texture goes
	 * through the same steps: load the file, read its pixel size, set nearest filtering, wrap the
	 * whole image in a region and, for all but the book and target, flip the region vertically.
	 */
	public static void loadTextures() {
		backgroundTexture = new Texture(Gdx.files.internal("images/background-9.jpg"));
		backgroundWidth = backgroundTexture.getWidth();
		backgroundHeight = backgroundTexture.getHeight();
		// Nearest filtering samples the closest texel when the image is scaled, so edges stay hard
		// instead of being blended.
		backgroundTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		// This constructor takes the region from the top-left corner, so with the texture's own
		// width and height it covers the whole image.
		backgroundRegion = new TextureRegion(backgroundTexture, backgroundWidth, backgroundHeight);
		// Flips the region vertically only, with x unchanged; the book, target and splash regions
		// are left unflipped.
		backgroundRegion.flip(false, true);
		bookTexture = new Texture(Gdx.files.internal("images/tactical/book/book-4.png"));
		bookWidth = bookTexture.getWidth();
		bookHeight = bookTexture.getHeight();
		bookTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		bookRegion = new TextureRegion(bookTexture, bookWidth, bookHeight);
		sphereTexture = new Texture(Gdx.files.internal("images/tactical/cannon/sphere-1.png"));
		sphereWidth = sphereTexture.getWidth();
		sphereHeight = sphereTexture.getHeight();
		sphereTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		sphereRegion = new TextureRegion(sphereTexture, sphereWidth, sphereHeight);
		sphereRegion.flip(false, true);
		barrelTexture = new Texture(Gdx.files.internal("images/tactical/cannon/barrel-6.png"));
		barrelWidth = barrelTexture.getWidth();
		barrelHeight = barrelTexture.getHeight();
		barrelTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		barrelRegion = new TextureRegion(barrelTexture, barrelWidth, barrelHeight);
		barrelRegion.flip(false, true);
		targetTexture = new Texture(Gdx.files.internal("images/tactical/target-1.png"));
		targetWidth = targetTexture.getWidth();
		targetHeight = targetTexture.getHeight();
		targetTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		targetRegion = new TextureRegion(targetTexture, targetWidth, targetHeight);
		tm1PTexture = new Texture(Gdx.files.internal("images/tactical/markers/TM-1-P.png"));
		tm1PWidth = tm1PTexture.getWidth();
		tm1PHeight = tm1PTexture.getHeight();
		tm1PTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		tm1PRegion = new TextureRegion(tm1PTexture, tm1PWidth, tm1PHeight);
		tm1PRegion.flip(false, true);
		tm2PTexture = new Texture(Gdx.files.internal("images/tactical/markers/TM-2-P.png"));
		tm2PWidth = tm2PTexture.getWidth();
		tm2PHeight = tm2PTexture.getHeight();
		tm2PTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		tm2PRegion = new TextureRegion(tm2PTexture, tm2PWidth, tm2PHeight);
		tm2PRegion.flip(false, true);
		tm3PTexture = new Texture(Gdx.files.internal("images/tactical/markers/TM-3-P.png"));
		tm3PWidth = tm3PTexture.getWidth();
		tm3PHeight = tm3PTexture.getHeight();
		tm3PTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		tm3PRegion = new TextureRegion(tm3PTexture, tm3PWidth, tm3PHeight);
		tm3PRegion.flip(false, true);
		tm4PTexture = new Texture(Gdx.files.internal("images/tactical/markers/TM-4-P.png"));
		tm4PWidth = tm4PTexture.getWidth();
		tm4PHeight = tm4PTexture.getHeight();
		tm4PTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		tm4PRegion = new TextureRegion(tm4PTexture, tm4PWidth, tm4PHeight);
		tm4PRegion.flip(false, true);
		tm1OTexture = new Texture(Gdx.files.internal("images/tactical/markers/TM-1-O.png"));
		tm1OWidth = tm1OTexture.getWidth();
		tm1OHeight = tm1OTexture.getHeight();
		tm1OTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		tm1ORegion = new TextureRegion(tm1OTexture, tm1OWidth, tm1OHeight);
		tm1ORegion.flip(false, true);
		tm2OTexture = new Texture(Gdx.files.internal("images/tactical/markers/TM-2-O.png"));
		tm2OWidth = tm2OTexture.getWidth();
		tm2OHeight = tm2OTexture.getHeight();
		tm2OTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		tm2ORegion = new TextureRegion(tm2OTexture, tm2OWidth, tm2OHeight);
		tm2ORegion.flip(false, true);
		tm3OTexture = new Texture(Gdx.files.internal("images/tactical/markers/TM-3-O.png"));
		tm3OWidth = tm3OTexture.getWidth();
		tm3OHeight = tm3OTexture.getHeight();
		tm3OTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		tm3ORegion = new TextureRegion(tm3OTexture, tm3OWidth, tm3OHeight);
		tm3ORegion.flip(false, true);
		tm4OTexture = new Texture(Gdx.files.internal("images/tactical/markers/TM-4-O.png"));
		tm4OWidth = tm4OTexture.getWidth();
		tm4OHeight = tm4OTexture.getHeight();
		tm4OTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		tm4ORegion = new TextureRegion(tm4OTexture, tm4OWidth, tm4OHeight);
		tm4ORegion.flip(false, true);
		unknownTexture = new Texture(Gdx.files.internal("images/tactical/letters/UNKNOWN.png"));
		unknownWidth = unknownTexture.getWidth();
		unknownHeight = unknownTexture.getHeight();
		unknownTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		unknownRegion = new TextureRegion(unknownTexture, unknownWidth, unknownHeight);
		unknownRegion.flip(false, true);
		infinityPTexture = new Texture(Gdx.files.internal("images/tactical/letters/INFINITY-WILDCARD-P.png"));
		infinityPWidth = infinityPTexture.getWidth();
		infinityPHeight = infinityPTexture.getHeight();
		infinityPTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		infinityPRegion = new TextureRegion(infinityPTexture, infinityPWidth, infinityPHeight);
		infinityPRegion.flip(false, true);
		infinityOTexture = new Texture(Gdx.files.internal("images/tactical/letters/INFINITY-WILDCARD-O.png"));
		infinityOWidth = infinityOTexture.getWidth();
		infinityOHeight = infinityOTexture.getHeight();
		infinityOTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		infinityORegion = new TextureRegion(infinityOTexture, infinityOWidth, infinityOHeight);
		infinityORegion.flip(false, true);
		characterPTexture = new Texture(Gdx.files.internal("images/tactical/letters/CHARACTER-WILDCARD-P.png"));
		characterPWidth = characterPTexture.getWidth();
		characterPHeight = characterPTexture.getHeight();
		characterPTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		characterPRegion = new TextureRegion(characterPTexture, characterPWidth, characterPHeight);
		characterPRegion.flip(false, true);
		characterOTexture = new Texture(Gdx.files.internal("images/tactical/letters/CHARACTER-WILDCARD-O.png"));
		characterOWidth = characterOTexture.getWidth();
		characterOHeight = characterOTexture.getHeight();
		characterOTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		characterORegion = new TextureRegion(characterOTexture, characterOWidth, characterOHeight);
		characterORegion.flip(false, true);
		// Codes 65 to 90 are 'A' to 'Z', giving 26 entries; for 'A' the key is "A" and the path is
		// images/tactical/letters + File.separator + "AO.png".
		for (int i = 65; i < 91; i++) {
			String key = Character.toString((char) i).toUpperCase();
			String fileName = "images/tactical/letters" + File.separator + Character.toString((char) i).toUpperCase() + "O.png";
			// put replaces any holder already stored under the key, so a repeated load still
			// leaves exactly one holder per letter.
			TextureHolder texture = new TextureHolder(fileName);
			letterOImages.put(key, texture);
		}
		// The P letter set is filled by the helper below, after the O set and before the shattered
		// textures.
		loadPLetterImages();
		shatteredLeftTexture = new Texture(Gdx.files.internal("images/tactical/shattered/shattered-left.png"));
		shatteredLeftWidth = shatteredLeftTexture.getWidth();
		shatteredLeftHeight = shatteredLeftTexture.getHeight();
		shatteredLeftTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		shatteredLeftRegion = new TextureRegion(shatteredLeftTexture, shatteredLeftWidth, shatteredLeftHeight);
		shatteredLeftRegion.flip(false, true);
		shatteredRightTexture = new Texture(Gdx.files.internal("images/tactical/shattered/shattered-right.png"));
		shatteredRightWidth = shatteredRightTexture.getWidth();
		shatteredRightHeight = shatteredRightTexture.getHeight();
		shatteredRightTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		shatteredRightRegion = new TextureRegion(shatteredRightTexture, shatteredRightWidth, shatteredRightHeight);
		shatteredRightRegion.flip(false, true);
	}
	
	/**
	 * Mirrors the O loop in loadTextures: the same 26 keys, paths ending in P.png, stored in
	 * letterPImages; for example "B" maps to a holder for images/tactical/letters/BP.png when the
	 * separator is '/'.
	 */
	private static void loadPLetterImages() {
		for (int i = 65; i < 91; i++) {
			String key = Character.toString((char) i).toUpperCase();
			String fileName = "images/tactical/letters" + File.separator + Character.toString((char) i).toUpperCase() + "P.png";
			TextureHolder texture = new TextureHolder(fileName);
			letterPImages.put(key, texture);
		}
	}
	
	/**
	 * Reads the English word list as one string and parses it into a map keyed by each word's
	 * packed number. playfield.release() is called after the file handle is made and before the
	 * file is read and parsed; a read or parse failure throws out of this method and no map is
	 * returned.
	 */
	public static ConcurrentHashMap<Long, ThinWord> loadDictionary(final Playfield playfield) {
		FileHandle file = Gdx.files.internal("dictionary" + File.separator + "en" + File.separator + "words" + File.separator + "dictionary.txt");
		playfield.release();
		ConcurrentHashMap<Long, ThinWord> thinWords = parseDictionary(file.readString());
		return thinWords;
	}
	
	/**
	 * Each line must hold at least seven comma-separated fields: packed id, score, then five flags
	 * in the order contextualSoloPeaceful, smart, rare, contextualAggressive,
	 * contextualNonSoloPeaceful. Fewer fields or a bad number throws and aborts the whole load.
	 * Flags use Boolean.parseBoolean, so anything other than "true" in any case reads as false. A
	 * repeated packed id keeps the later line. Example: "12345,7,true,false,false,true,false"
	 * gives packed 12345, score 7, and only contextualSoloPeaceful and contextualAggressive true.
	 */
	private static ConcurrentHashMap<Long, ThinWord> parseDictionary(final String fileContents) {
		boolean contextualSoloPeaceful;
		boolean smart;
		boolean rare;
		boolean contextualAggressive;
		boolean contextualNonSoloPeaceful;
		ConcurrentHashMap<Long, ThinWord> thinWords = new ConcurrentHashMap<Long, ThinWord>();
		// split drops trailing empty strings, so a final newline adds no line, but a blank line in
		// the middle becomes a line whose empty first field fails to parse.
		String[] wordArray = fileContents.split("\n");
		int lines = wordArray.length;
		for (String s : wordArray) {
			String[] components = s.split(",");
			lineCount = String.valueOf(lines);
			// The map key is boxed as a Long, so a lookup made with an Integer of the same value
			// will not find the word.
			Long packed = Long.parseLong(components[0]);
			int score = Integer.parseInt(components[1]);
			contextualSoloPeaceful = Boolean.parseBoolean(components[2]);
			smart = Boolean.parseBoolean(components[3]);
			rare = Boolean.parseBoolean(components[4]);
			contextualAggressive = Boolean.parseBoolean(components[5]);
			contextualNonSoloPeaceful = Boolean.parseBoolean(components[6]);
			// The constructor takes the flags in a different order from the file:
			// contextualSoloPeaceful, read from the third field, is passed last.
			ThinWord word = new ThinWord(Language.en_GB, packed, score, smart, rare, contextualAggressive, contextualNonSoloPeaceful, contextualSoloPeaceful);
			thinWords.put(packed, word);
			lines--;
		}
		return thinWords;
	}
	
	/**
	 * Each line is "letter,score"; the letter is upper-cased, so "a,1" is stored as "A" -> 1.
	 * Fields are not trimmed, so a space around the score makes parseInt throw, and a line without
	 * a comma throws too; either one aborts the load. A repeated letter keeps the last score.
	 */
	public static ConcurrentHashMap<String, Integer> loadLetterScores() {
		FileHandle file = Gdx.files.internal("dictionary" + File.separator + "en" + File.separator + "scores" + File.separator + "letter-scores.txt");
		String[] letters = file.readString().split("\n");
		ConcurrentHashMap<String, Integer> scores = new ConcurrentHashMap<String, Integer>();
		for (String letter : letters) {
			scores.put(letter.split(",")[0].toUpperCase(), Integer.parseInt(letter.split(",")[1]));
		}
		return scores;
	}
	
	/**
	 * Kept separate from loadTextures, so the splash can be loaded on its own; its region is not
	 * flipped, unlike the background's.
	 */
	public static void loadSplash() {
		splashTexture = new Texture(Gdx.files.internal("images/splash-22.jpg"));
		splashWidth = splashTexture.getWidth();
		splashHeight = splashTexture.getHeight();
		splashTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		splashRegion = new TextureRegion(splashTexture, splashWidth, splashHeight);
	}
	
	/**
	 * Releases the splash and background textures; the null checks let it run even when a load
	 * never happened.
	 */
	public static void dispose() {
		if (splashTexture != null) {
			splashTexture.dispose();
		}
		if (backgroundTexture != null) {
			backgroundTexture.dispose();
		}
	}

	public static TextureRegion getSplashRegion() {
		return splashRegion;
	}

	public static TextureRegion getBackgroundRegion() {
		return backgroundRegion;
	}
	
	public static TextureRegion getBookRegion() {
		return bookRegion;
	}
	
	/**
	 * Null until a dictionary parse has run; see lineCount for the value it holds.
	 */
	public static String getLineCount() {
		return lineCount;
	}
	
	/**
	 * Reads the file on every call; nothing is cached.
	 */
	public static String getWhatsNew() {
		FileHandle file = Gdx.files.internal("versions/whats-new.txt");
		return file.readString();
	}

	public static TextureRegion getSphereRegion() {
		return sphereRegion;
	}

	public static TextureRegion getTargetRegion() {
		return targetRegion;
	}

	public static TextureRegion getUnknownRegion() {
		return unknownRegion;
	}
	
	public static TextureRegion getTm1PRegion() {
		return tm1PRegion;
	}
	
	public static TextureRegion getTm2PRegion() {
		return tm2PRegion;
	}
	
	public static TextureRegion getTm3PRegion() {
		return tm3PRegion;
	}
	
	public static TextureRegion getTm4PRegion() {
		return tm4PRegion;
	}
	
	public static TextureRegion getTm1ORegion() {
		return tm1ORegion;
	}
	
	public static TextureRegion getTm2ORegion() {
		return tm2ORegion;
	}
	
	public static TextureRegion getTm3ORegion() {
		return tm3ORegion;
	}
	
	public static TextureRegion getTm4ORegion() {
		return tm4ORegion;
	}
	
	// status is the letter type's ordinal plus one
	public static TextureHolder getLetterImage(final int status, final String letterString) {
		TextureHolder letterImage = null;
		// Upper-casing lets "a" find the "A" entry; a key outside A to Z returns null.
		String letter = letterString.toUpperCase();
		// A status of 0 or above the number of LetterType constants throws
		// ArrayIndexOutOfBoundsException. Both opposing cases use the O set, NEW_PREMIUM_LETTER
		// uses the P set, and every other type returns null.
		switch (LetterType.values()[status - 1]) {
			case NEW_OPPOSING_LETTER: {
				letterImage = letterOImages.get(letter);
				break;
			}
			case NEW_PREMIUM_LETTER: {
				letterImage = letterPImages.get(letter);
				break;
			}
			case OLD_OPPOSING_LETTER: {
				letterImage = letterOImages.get(letter);
				break;
			}
			default:  {
				break;
			}
		}
		return letterImage;
	}

	public static TextureRegion getBarrelRegion() {
		return barrelRegion;
	}

	/**
	 * Builds a new holder on each call from the same file as shatteredLeftTexture, instead of
	 * returning the region loaded in loadTextures.
	 */
	public static TextureHolder getShatteredLeftImage() {
		TextureHolder holder = new TextureHolder("images/tactical/shattered/shattered-left.png");
		return holder;
	}
	
	/**
	 * Same as the left image: a new holder is built on each call.
	 */
	public static TextureHolder getShatteredRightImage() {
		TextureHolder holder = new TextureHolder("images/tactical/shattered/shattered-right.png");
		return holder;
	}

	/**
	 * Reads codes.txt and returns the grouped map; nothing is kept in a static field.
	 */
	public static ConcurrentHashMap<String, ArrayList<PromoCode>> loadPromoCodes() {
		FileHandle file = Gdx.files.internal("promo-codes" + File.separator + "codes.txt");
		ConcurrentHashMap<String, ArrayList<PromoCode>> promoCodes = parsePromoCodes(file.readString());
		return promoCodes;
	}
	
	/**
	 * Each line needs at least six comma-separated fields, and each field is trimmed. Extra fields
	 * are ignored and fewer throw, which aborts the whole load. Codes are grouped into lists by
	 * their key (promoCodeToPersist).
	 */
	private static ConcurrentHashMap<String, ArrayList<PromoCode>> parsePromoCodes(final String fileContents) {
		String code;
		String itemType;
		String itemDetails;
		String promoCode;
		ConcurrentHashMap<String, ArrayList<PromoCode>> promoCodes = new ConcurrentHashMap<String, ArrayList<PromoCode>>();
		String[] components = fileContents.split("\n");
		for (String element : components) {
			// split drops trailing empty fields, so a line ending in an empty sixth field, such as
			// "a,b,c,d,e,", has only five parts and throws.
			String[] promoComponents = element.split(",");
			code = promoComponents[0].trim();
			itemType = promoComponents[1].trim();
			itemDetails = promoComponents[2].trim();
			promoCode = promoComponents[3].trim();
			String promoCode1 = promoComponents[4].trim();
			String promoCode2 = promoComponents[5].trim();
			PromoCode promo = new PromoCode(code, itemType, itemDetails, promoCode, promoCode1, promoCode2);
			ArrayList<PromoCode> archiveCodes = promoCodes.get(promo.promoCodeToPersist);
			// A key seen for the first time starts a new one-element list in the map.
			if (archiveCodes == null) {
				ArrayList<PromoCode> newCodes = new ArrayList<PromoCode>();
				newCodes.add(promo);
				promoCodes.put(promo.promoCodeToPersist, newCodes);
			} else {
				if (!archiveCodes.contains(promo.promoCodeToPersist)) {
					archiveCodes.add(promo);
				}
			}
		}
		return promoCodes;
	}
}
