// Stand-in for MailCore2's com.libmailcore.Address: one mail address.
package com.libmailcore;

public class Address {
    private String mMailbox;

    public String mailbox() {
        return mMailbox;
    }

    public void setMailbox(String mailbox) {
        mMailbox = mailbox;
    }
}
