package feedback;

import java.util.Map;

/**
 * One opinion waiting to be sent (a row of the sds database's feedback table).
 */
public final class Feedback {
    public int id;
    public String opinion;
    public Integer rate;
    public Map<String, String> ext;
}
