/*
 * Collects every guide_task element found directly under guide_task_list, with no wrapper element;
 * the field stays null when none appear.
 */
package net.Zenrorex.dto.ws.guide;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "guide_task_list", strict = false)
public class GuideTaskList {

    @ElementList(entry = "guide_task", inline = true, name = "guide_task", empty = true, required = false)
    public List<GuideTask> guideTasks;
}
