/*
 * Binds an XML results element to an error, a guide task list and member info, and ignores any
 * other children.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.guide.GuideTaskList;
import net.Zenrorex.dto.ws.member.MemberInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 顧客に任意のタスクリスト取得API
 */
@Root(name = "results", strict = false)
public class GuideTaskResults {

	@Element(name = "error", required = false)
	public Error				error;

	@Element(name = "guide_task_list", required = false)
	public GuideTaskList		guideTaskList;
    
    /**
     * This MemberInfo is the member package's type, not the dandori one read by
     * MemberDandoriWizardResults.
     */
    @Element(name = "member_info", required = false)
    public MemberInfo           memberInfo;
}
