/*
 * Supplies the list-diff checks for three item types, chosen by kind: 0 for FAQDto, 1 for
 * HallSearchConditionHistoryItem, and any other value for ReportPlusPointItem. Both checks call
 * the item's equals, so item sameness and content sameness always give the same answer. The two
 * shared instances cover kinds 1 and 0.
 */
package app.hall.ui;


import net.Zenrorex.dto.hall.FAQDto;
import net.Zenrorex.dto.hall.weddingClientTop.ReportPlusPointItem;

public final class DiffCallback extends app.recycler.DiffCallback {

    public static final DiffCallback itemCallback = new DiffCallback(1);

    public static final DiffCallback faqCallback = new DiffCallback(0);

    public final int kind;

    public DiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Items are cast to the type for this kind, so a list holding another type fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                return ((FAQDto) oldItem).equals((FAQDto) newItem);

            case 1:
                return ((HallSearchConditionHistoryItem) oldItem).equals((HallSearchConditionHistoryItem) newItem);

            case 2:
            default:
                return ((ReportPlusPointItem) oldItem).equals((ReportPlusPointItem) newItem);
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0:
                return ((FAQDto) oldItem).equals((FAQDto) newItem);

            case 1:
                return ((HallSearchConditionHistoryItem) oldItem).equals((HallSearchConditionHistoryItem) newItem);

            case 2:
            default:
                return ((ReportPlusPointItem) oldItem).equals((ReportPlusPointItem) newItem);
        }
    }
}
