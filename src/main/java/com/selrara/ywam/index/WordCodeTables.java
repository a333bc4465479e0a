package com.selrara.ywam.index;

import com.selrara.ywam.display.Language;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Tables of codes for each language 
 */
public final class WordCodeTables {
    public ConcurrentHashMap<Language, CodeTable> codeTables;
    
    /**
     * Builds a table for en_GB only, so findCode returns 0 for any other language.
     */
    public WordCodeTables() {
    	int a;
    	
        this.codeTables = new ConcurrentHashMap<Language, CodeTable>();
        
        // Letters and a-to-z codes, ie 'a' = 1, 'b' = 2, 'z' = 26        
        CodeTable en_gbCodes = new CodeTable();

        // Bounds 97 to 122 cover lowercase ASCII letters only; uppercase characters get no entry.
        for (a = 97; a < 123; a++){
        	en_gbCodes.codes.put(new Integer(a), new Integer(a-96));
        }
        
        // Must run after every put, because findCode walks the key index and would miss keys added
        // later.
        en_gbCodes.indexKeys();
        
        this.codeTables.put(Language.en_GB, en_gbCodes);
    }
    
    /**
     * Reverse lookup from code to character key, scanning every key, so it costs linear time. A
     * code of 3 returns 99 ('c'). A code that is not found, or a language with no table, returns
     * 0. The long code is cast to int before comparing.
     */
    public final int findCode(Language language, long code_mmm) {
    	// retrieve the appropriate code table                
        Integer key_mmm;
        
        CodeTable table_mmm = this.codeTables.get(language);
        
        if (table_mmm != null) {
            ConcurrentHashMap<Integer, Integer> localCodes_mmm = table_mmm.codes;
            
            Iterator<Integer> tableKeyIterator_mmm = table_mmm.keys.iterator();
            
            Integer mappedCode_mmm;

            while ((tableKeyIterator_mmm.hasNext())) {
                key_mmm = tableKeyIterator_mmm.next();
                mappedCode_mmm = localCodes_mmm.get(key_mmm);

                if (mappedCode_mmm.intValue() == (int) code_mmm) {
                    return key_mmm.intValue();
                }
            }
        }
        
        return 0;
    }

    /**
     * Packs a word into a dictionary id: 6 bits a letter, the first letter highest, each letter
     * by its code in the language's table (a = 1 .. z = 26), in any case. "ab" packs to 66. A word
     * longer than 10 letters, or with a character the table lacks, packs to 0, which no word has.
     */
    public final long encode(Language language, String word) {
        CodeTable table = this.codeTables.get(language);
        if (table == null || word.length() > 10) {
            return 0;
        }
        long packed = 0;
        for (char c : word.toLowerCase(java.util.Locale.ROOT).toCharArray()) {
            Integer code = table.codes.get((int) c);
            if (code == null) {
                return 0;
            }
            packed = (packed << 6) | code;
        }
        return packed;
    }
}
