package app.api;

import android.content.Context;

import java.util.List;

import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;

import net.Zenrorex.activity.guide.GuideBaseActivity;
import net.Zenrorex.dto.guide.GuideTaskDto;
import net.Zenrorex.preference.EncryptionHallPreference;

import request.RequestParams;

/**
 * Builds the parameters of the web API requests, and the member's guide task requests.
 */
public final class ApiClient {
    /**
     * Uptime of the last tap let through by the 500 ms double-tap guards of the banners.
     */
    public static long lastTapTime;

    private ApiClient() {
    }

    public static RequestParams newParams() {
        return new RequestParams();
    }

    /**
     * Asks for the member's state of the given guide tasks: the token, memberInfo 0 and one taskCd
     * per task. An element may also be a list of tasks, as the per-category lookups return them.
     */
    public static HttpRequest requestGuideTasks(Context context, RequestCallback callback, List tasks) {
        RequestParams params;
        synchronized (ApiClient.class) {
            params = newParams();
            params.add(new EncryptionHallPreference(context, 0).token, "token");
            params.add("0", "memberInfo");
            addTaskCodes(params, tasks);
        }
        return ApiRequests.dandoriGuideTask(context, callback, params.items);
    }

    private static void addTaskCodes(RequestParams params, List tasks) {
        for (Object task : tasks) {
            if (task instanceof List) {
                addTaskCodes(params, (List) task);
            } else {
                params.add(((GuideTaskDto) task).taskCd, "taskCd");
            }
        }
    }

    /**
     * Sets one guide task of the member: task(taskCd)=value, with the token.
     */
    public static HttpRequest updateTaskCheck(GuideBaseActivity context, String taskCd, String value, RequestCallback callback) {
        RequestParams params;
        synchronized (ApiClient.class) {
            params = newParams();
            params.add(new EncryptionHallPreference(context, 0).token, "token");
            params.add(value, "task({taskCd})".replace("{taskCd}", taskCd));
        }
        return ApiRequests.dandoriGuideTaskEdit(context, callback, params.items);
    }
}
