/*
 * Checks ReportPlusMapper.toReportPlusPoint, which turns a WeddingReportPlus's format (main catch
 * and point list) into a ReportPlusPoint of one item per point for the hall top. The points arrive
 * out of order and one has no sort number, so the test shows the mapper sorts by that number and
 * puts unnumbered points last. Each item has four cells. Every item but the last draws a
 * separator.
 */
package app.reportplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.Zenrorex.dto.hall.weddingClientTop.ReportPlusPoint;
import net.Zenrorex.dto.ws.client.report_plus.HallReportPlusFormat;
import net.Zenrorex.dto.ws.client.report_plus.Point;
import net.Zenrorex.dto.ws.client.report_plus.PointList;
import net.Zenrorex.dto.ws.weddingClientTop.WeddingReportPlus;

import org.junit.Test;

/** The hall top's report-plus points: sort order, sub points and separators. */
public class ReportPlusMapperTest {

    /**
     * Builds a Point whose title is the caption plus a fixed suffix and whose first sub image URL
     * contains the caption, so each cell's source can be told apart. The second sub image is never
     * set.
     */
    private static Point point(String caption, String sortNo, String subTitle1, String subTitle2) {
        Point p = new Point();
        p.pointCaption = caption;
        p.pointSortNo = sortNo;
        p.pointTitle = caption + "のポイント";
        p.pointSubTitle1 = subTitle1;
        p.pointSubImage1Url = "https://img.example/" + caption + "1.jpg";
        p.pointSubTitle2 = subTitle2;
        return p;
    }

    /** Each point's row gets its four cells, the adapter's: the point's own picture, title and detail, then its three sub points. */
    @Test
    public void pointsFollowTheirSortNumberWithTheirOwnCellThenThreeSubPoints() {
        HallReportPlusFormat format = new HallReportPlusFormat();
        format.mainCatch = "光あふれるチャペル";
        format.pointList = new PointList();
        // Input order is 料理 (2), 未設定 (no number), 会場 (1). The expected output order is 会場, 料理,
        // 未設定.
        format.pointList.point = Arrays.asList(point("料理", "2", "前菜", null), point("未設定", null, null, null),
                point("会場", "1", "チャペル", "ガーデン"));

        ReportPlusPoint result = ReportPlusMapper.toReportPlusPoint(new WeddingReportPlus(format));

        assertEquals("光あふれるチャペル", result.getMainCatch());
        assertEquals("会場", result.getReportPlusPointItems().get(0).getPointCaption());
        assertEquals("料理", result.getReportPlusPointItems().get(1).getPointCaption());
        // A point without a sort number goes last.
        assertEquals("未設定", result.getReportPlusPointItems().get(2).getPointCaption());
        java.util.List<net.Zenrorex.dto.hall.weddingClientTop.ReportPlusPointSubItem> cells = result.getReportPlusPointItems().get(0).getReportPlusPointSubItems();
        assertEquals(4, cells.size());
        // Cell 0 is the point's own title. Cell 1 shows the first sub point's image and cell 2 the
        // second sub point's title.
        assertEquals("会場のポイント", cells.get(0).getPointTitle());
        assertEquals("https://img.example/会場1.jpg", cells.get(1).getPointImageUrl());
        assertEquals("ガーデン", cells.get(2).getPointTitle());
        // A sub point the report leaves out is an empty cell.
        assertEquals("", result.getReportPlusPointItems().get(1).getReportPlusPointSubItems().get(2).getPointTitle());
        // The separator is drawn on every item except the last, here the unnumbered one.
        assertTrue(result.getReportPlusPointItems().get(1).isDrawSeparator());
        assertFalse(result.getReportPlusPointItems().get(2).isDrawSeparator());
    }

    @Test
    public void aReportPlusWithoutFormatGivesNoPoints() {
        // A null report and a report with a null format both map to null, not to an empty point
        // list.
        assertNull(ReportPlusMapper.toReportPlusPoint(null));
        assertNull(ReportPlusMapper.toReportPlusPoint(new WeddingReportPlus(null)));
    }
}
