// Stand-in for MailCore2's com.libmailcore.MessageHeader: the header of a fetched or a built message.
package com.libmailcore;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageHeader {
    // A new header's ID has no local part of its own: the caller gives one (as createGreeting does).
    String mMessageID = "@localhost";
    Address mFrom;
    Address mSender;
    List<Address> mTo = new ArrayList<>();
    Date mDate;
    final Map<String, String> mExtraHeaders = new LinkedHashMap<>();

    public String messageID() {
        return mMessageID;
    }

    public void setMessageID(String messageID) {
        mMessageID = messageID;
    }

    public Address from() {
        return mFrom;
    }

    public Date date() {
        return mDate;
    }

    public void setSender(Address sender) {
        mSender = sender;
    }

    public void setTo(List<Address> to) {
        mTo = to;
    }

    public void setExtraHeader(String name, String value) {
        mExtraHeaders.put(name, value);
    }

    public List<String> allExtraHeadersNames() {
        return new ArrayList<>(mExtraHeaders.keySet());
    }

    public String extraHeaderValueForName(String name) {
        return mExtraHeaders.get(name);
    }
}
