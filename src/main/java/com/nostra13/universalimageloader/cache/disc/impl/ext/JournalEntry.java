package com.nostra13.universalimageloader.cache.disc.impl.ext;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * A JournalEntry tracks the lengths of an entry's files.
 */
final class JournalEntry {
    final String key;

    /**
     * Lengths of this entry's files.
     */
    final long[] lengths;
    final DiskLruCache cache;

    boolean readable;

    Editor editor;

    long sequenceNumber;

    JournalEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        // One length slot per cache value, so the array size always equals cache.valueCount.
        this.lengths = new long[cache.valueCount];
    }

    /**
     * Set lengths using decimal numbers like "10123".
     */
    private void setLengths(String[] strings) throws IOException {
        // A journal line must carry exactly valueCount numbers; a shorter or longer line is
        // rejected before any slot is written.
        if (strings.length != cache.valueCount) {
            throw invalidLine(strings);
        }

        try {
            for (int i = 0; i < strings.length; i++) {
                lengths[i] = Long.parseLong(strings[i]);
            }
        } catch (NumberFormatException e) {
            throw invalidLine(strings);
        }
    }

    /**
     * Always throws; the IOException return type lets callers write "throw invalidLine(...)".
     */
    private IOException invalidLine(String[] strings) throws IOException {
        throw new IOException("unexpected journal line: " + Arrays.toString(strings));
    }

    public File getCleanFile(int i) {
        // Clean file name is key followed by index, e.g. key "abc", index 0 gives "abc0".
        return new File(cache.directory, key + "" + i);
    }

    /**
     * Each length is preceded by a space, e.g. {10, 200} gives " 10 200".
     */
    public String getLengthsString() {
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            result.append(' ').append(size);
        }
        return result.toString();
    }

    /**
     * Same name as the clean file plus ".tmp", e.g. "abc0.tmp".
     */
    public File getDirtyFile(int i) {
        return new File(cache.directory, key + "" + i + ".tmp");
    }
}
