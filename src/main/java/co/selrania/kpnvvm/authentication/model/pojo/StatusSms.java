/*
 * Holds the values of a status SMS as filled in by Sms.parseStatusSms. It maps the st and rc
 * values onto the SubscriberStatus and ReturnCode enums. Plain members start as empty strings,
 * zero or "N", so a key absent from the message leaves a known value, while the two enum members
 * start as null.
 */
package co.selrania.kpnvvm.authentication.model.pojo;

public class StatusSms extends Sms {
    public enum SubscriberStatus{
        SUBSCRIBER_NEW,
        SUBSCRIBER_READY,
        SUBSCRIBER_PROV,
        SUBSCRIBER_UNKNOWN,
        SUBSCRIBER_BLOCKED
    }

    public enum ReturnCode{
        SUCCESS,
        SYSTEM_ERROR,
        SUBSCRIBER_ERROR,
        MAILBOX_UNKNOWN,
        VVM_NOT_ACTIVATED,
        VVM_NOT_PROVISIONED,
        VVM_CLIENT_UNKNOWN,
        VVM_MAILBOX_NOT_INIT
    }

    /**
     * Stays null until st is parsed, and also when st holds an unknown letter.
     */
    public SubscriberStatus mSubscriberStatus;
    /**
     * Raw rc number; mReturnCode is derived from the same text, so the two agree only for 0 to 7.
     */
    public int mRc = 0;
    public ReturnCode mReturnCode;
    public String mRs = "";
    public String mSrv = "";
    public String mTui = "";
    public String mDn = "";
    public Integer mIpt = 0;
    private int mSpt = 0;
    public String mU = "";
    public String mPw = "";
    private String mLang = "";
    public int mG_len = 0;
    public int mVs_len = 0;
    public int mPw_min_length = 0;
    public int mPw_max_length = 0;
    private String mSmtp_u = "";
    private String mSmtp_pw = "";
    private String mPm = "N";
    private String mGm = "N";

    /**
     * Removes quotes and surrounding spaces and ignores case, so "\"r\" " becomes R and
     * SUBSCRIBER_READY. A letter other than N, R, P, U or B gives null, and a null argument
     * throws.
     */
    public static SubscriberStatus parseSubscriberStatus(String status){
        status = status.replace("\"", "").trim();
        status = status.toUpperCase();
        if(status.equals("N")){
            return SubscriberStatus.SUBSCRIBER_NEW;
        }
        else if(status.equals("R")){
            return SubscriberStatus.SUBSCRIBER_READY;
        }
        else if(status.equals("P")){
            return SubscriberStatus.SUBSCRIBER_PROV;
        }
        else if(status.equals("U")){
            return SubscriberStatus.SUBSCRIBER_UNKNOWN;
        }
        else if(status.equals("B")){
            return SubscriberStatus.SUBSCRIBER_BLOCKED;
        }
        return null;
    }

    /**
     * Maps 0 to 7 onto the constants in declaration order, so "5" gives VVM_NOT_PROVISIONED. Other
     * numbers give null, and text that is not a plain integer, such as " 5", throws
     * NumberFormatException.
     */
    public static ReturnCode parseReturnCode(String returnCode){
        int code = Integer.parseInt(returnCode);
        switch(code){
            case 0:
                return ReturnCode.SUCCESS;
            case 1:
                return ReturnCode.SYSTEM_ERROR;
            case 2:
                return ReturnCode.SUBSCRIBER_ERROR;
            case 3:
                return ReturnCode.MAILBOX_UNKNOWN;
            case 4:
                return ReturnCode.VVM_NOT_ACTIVATED;
            case 5:
                return ReturnCode.VVM_NOT_PROVISIONED;
            case 6:
                return ReturnCode.VVM_CLIENT_UNKNOWN;
            case 7:
                return ReturnCode.VVM_MAILBOX_NOT_INIT;
        }
        return null;
    }
}
