package base.core.model.dandori;

/**
 * The memo the member keeps with a planning task.
 */
public class DandoriMemoDto {
    public int dandoriId;
    public String memo;
}
