/*
 * Stand-in for Realm's OrderedCollectionChangeSet: index ranges of rows deleted (old positions),
 * inserted and changed (new positions) by a commit.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OrderedCollectionChangeSet {
    private final Range[] deletions;
    private final Range[] insertions;
    private final Range[] changes;

    private OrderedCollectionChangeSet(Range[] deletions, Range[] insertions, Range[] changes) {
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    public Range[] getDeletionRanges() {
        return deletions;
    }

    public Range[] getInsertionRanges() {
        return insertions;
    }

    public Range[] getChangeRanges() {
        return changes;
    }

    /**
     * Compares two versions of a result list by object identity; changed holds the objects the
     * commit modified. If the kept rows changed order, everything counts as deleted and reinserted.
     * Returns null when nothing differs.
     */
    static OrderedCollectionChangeSet diff(List<?> old, List<?> now, Set<Object> changed) {
        List<Integer> del = new ArrayList<>();
        List<Integer> ins = new ArrayList<>();
        List<Integer> mod = new ArrayList<>();
        List<Object> keptOld = new ArrayList<>();
        List<Object> keptNew = new ArrayList<>();
        for (int i = 0; i < old.size(); i++) {
            if (MemoryStore.indexOf(now, old.get(i)) < 0) {
                del.add(i);
            } else {
                keptOld.add(old.get(i));
            }
        }
        for (int i = 0; i < now.size(); i++) {
            Object o = now.get(i);
            if (MemoryStore.indexOf(old, o) < 0) {
                ins.add(i);
            } else {
                keptNew.add(o);
                if (MemoryStore.touched(o, changed)) {
                    mod.add(i);
                }
            }
        }
        // When kept rows change order, every old row counts as deleted and every new row as
        // inserted, and no change ranges are kept; Realm itself reports only the moved rows, each
        // as a deletion plus an insertion, and still reports the changed rows.
        for (int i = 0; i < keptOld.size(); i++) {
            if (keptOld.get(i) != keptNew.get(i)) {
                del.clear();
                ins.clear();
                mod.clear();
                for (int j = 0; j < old.size(); j++) del.add(j);
                for (int j = 0; j < now.size(); j++) ins.add(j);
                break;
            }
        }
        if (del.isEmpty() && ins.isEmpty() && mod.isEmpty()) {
            return null;
        }
        return new OrderedCollectionChangeSet(ranges(del), ranges(ins), ranges(mod));
    }

    private static Range[] ranges(List<Integer> indices) {
        List<Range> out = new ArrayList<>();
        int i = 0;
        while (i < indices.size()) {
            int start = indices.get(i);
            int j = i + 1;
            while (j < indices.size() && indices.get(j) == start + (j - i)) j++;
            out.add(new Range(start, j - i));
            i = j;
        }
        return out.toArray(new Range[0]);
    }

    /** A run of consecutive indices. */
    public static class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }
}
