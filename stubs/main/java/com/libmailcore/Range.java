// Stand-in for MailCore2's com.libmailcore.Range: the UIDs location .. location + length.
package com.libmailcore;

public class Range {
    /** As a length: up to the last UID of the folder. */
    public static final long RangeMax = Long.MAX_VALUE;

    public long location;
    public long length;

    public Range(long location, long length) {
        this.location = location;
        this.length = length;
    }
}
