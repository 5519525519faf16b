/*
 * Builder-style request that opens SearchClientTodofukenActivity. Callers set the han, the tkch
 * list and the first-area flag through chained setters. createIntent then copies these into
 * extras, adding each optional value only when it is non-null. The intent is wrapped in a
 * WrappedIntentLauncher.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

import app.imageconfig.EmptyList;
import app.launch.ActivityLauncher;
import net.Zenrorex.activity.hall.SearchClientTodofukenActivity;
import net.Zenrorex.dto.hall.DynamicProductLinkDto;
import net.Zenrorex.dto.hall.HanDto;

public final class TodofukenLauncher extends LaunchRequest {
    public HanDto hanDto;
    public List tkchDtoList;
    /**
     * inrleadParam and productLink have no setter: they are assigned directly and sent only when
     * non-null.
     */
    public String inrleadParam;
    public boolean isFirstAreaCheck;
    public DynamicProductLinkDto productLink;

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent((ComponentActivity) this.activity, SearchClientTodofukenActivity.class);
        HanDto han = this.hanDto;
        if (han != null) {
            intent.putExtra("keyHanDto", han);
        }

        String key = this.inrleadParam;
        if (key != null) {
            intent.putExtra("inrleadParam", key);
        }

        key = "keyTkchDtoList";
        // The list is copied into a new ArrayList for the parcelable extra, so setTkchDtoList must
        // not be given null, because the copy would throw NullPointerException.
        intent.putParcelableArrayListExtra(key, new ArrayList(this.tkchDtoList));
        key = "isFirstAreaCheck";
        intent.putExtra(key, this.isFirstAreaCheck);
        DynamicProductLinkDto link = this.productLink;
        if (link != null) {
            intent.putExtra("keyDynamicProductLinkDto", link);
        }

        return intent;
    }

    @Override
    public final ActivityLauncher wrapIntent(Intent intent) {
        return new WrappedIntentLauncher(intent, (ComponentActivity) this.activity);
    }

    public final TodofukenLauncher setHanDto(HanDto hanDto) {
        this.hanDto = hanDto;
        return this;
    }

    public final TodofukenLauncher setFirstAreaCheck(boolean isFirstAreaCheck) {
        this.isFirstAreaCheck = isFirstAreaCheck;
        return this;
    }

    public final TodofukenLauncher setTkchDtoList(List tkchDtoList) {
        this.tkchDtoList = tkchDtoList;
        return this;
    }

    public TodofukenLauncher(ComponentActivity activity) {
        super(activity);
        // With these defaults, an unconfigured launch still sends an empty tkch list and
        // isFirstAreaCheck true.
        this.tkchDtoList = EmptyList.INSTANCE;
        this.isFirstAreaCheck = true;
    }
}
