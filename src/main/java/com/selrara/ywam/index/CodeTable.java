/*
 * Holds a thread-safe map from keys to codes, plus a separate set of its keys. indexKeys must run
 * after the map is filled, or the set misses entries.
 */
package com.selrara.ywam.index;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/*
 * A table mapping keys to codes, with an index of its keys
 */
public final class CodeTable {    
	public ConcurrentHashMap<Integer, Integer> codes;
    private Set<Map.Entry<Integer, Integer>> entries;
    /**
     * A plain HashSet, which is not thread-safe, unlike the map beside it.
     */
    Set<Integer> keys;
    
    public CodeTable() {
        this.codes = new ConcurrentHashMap<Integer, Integer>();
        this.keys = new HashSet<Integer>();
    }

	/**
	 * Only adds keys. Calling it again adds keys put since the last call, and keys removed from
	 * the map stay in the set.
	 */
	public void indexKeys() {
		Map.Entry<Integer, Integer> entry_mmm;
		Integer key_mmm;
		
		// The entry set is a live view of the map, so it is stored but still follows later
		// changes.
		this.entries = this.codes.entrySet();
 
		Iterator<Map.Entry<Integer, Integer>> iterator_mmm = entries.iterator();

		while (iterator_mmm.hasNext()) {
			entry_mmm = iterator_mmm.next();
			key_mmm = entry_mmm.getKey();
			this.keys.add(key_mmm);
		}
	}
}
