package shared.core.task;

import android.content.Context;
import android.widget.Toast;

import net.Zenrorex.dto.service.ToastInfoDto;

/**
 * Shows the toast a ToastInfoDto describes; one without a message shows nothing.
 */
public final class ShowToastTask implements Runnable {
    private final Context context;
    private final ToastInfoDto dto;

    public ShowToastTask(Context context, ToastInfoDto dto) {
        this.context = context;
        this.dto = dto;
    }

    @Override
    public void run() {
        Toast toast = dto.makeToast(context);
        if (toast != null) {
            toast.show();
        }
    }
}
