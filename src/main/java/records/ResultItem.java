package records;

/**
 * What the account server answers to a code sent for binding (WeChatLogin's second stage): the code's type
 * and the server's message.
 */
public class ResultItem {
    public int type;
    public String message;

    public ResultItem(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
