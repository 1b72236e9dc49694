// Stand-in for MailCore2's com.libmailcore.IndexSet: the set of UIDs an operation works on.
package com.libmailcore;

import java.util.ArrayList;
import java.util.List;

public class IndexSet {
    final List<Range> mRanges = new ArrayList<>();

    public static IndexSet indexSetWithRange(Range range) {
        IndexSet set = new IndexSet();
        set.mRanges.add(range);
        return set;
    }

    public static IndexSet indexSetWithIndex(long index) {
        return indexSetWithRange(new Range(index, 0));
    }
}
