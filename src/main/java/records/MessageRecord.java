package records;

/**
 * The signed-in account as the account store keeps it (one row of its table).
 */
public class MessageRecord {
    public long id;
    public String accountName;
    public String token;
    public int status;
    public String userId;
    public String content;
    public String title;
    public String category;
    public int syncState;
    public int priority;
    public String appId;
    public String packageName;
    public String extraData;
    public long createdAt;
    public String pushId;
    public String remark;
}
