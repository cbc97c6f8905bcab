package app.core.share.common.contact;

/**
 * One row of the contact list that SMS sharing offers: a phone contact (name, number) or the header of its
 * group (isHeader 1); key is the group it sorts under.
 */
public class Contact {
    public String name;
    public String number;
    public String key;
    public int isHeader;
}
