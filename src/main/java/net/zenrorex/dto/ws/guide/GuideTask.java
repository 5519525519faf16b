/*
 * Maps one guide_task element to a task code and an int check flag, which is 0 when absent.
 */
package net.Zenrorex.dto.ws.guide;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "guide_task", strict = false)
public class GuideTask {

    @Element(name = "task_cd", required = false)
    public String taskCd;

    @Element(name = "task_check_flg", required = false)
    public int taskCheckFlag;

    public GuideTask() {}
}
