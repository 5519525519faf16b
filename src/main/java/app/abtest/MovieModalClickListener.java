/*
 * In mode 0, opens the client movie modal from the debug screen. Every other mode throws
 * UnsupportedOperationException. A click reads a check box and two AtomicReferences holding a
 * ClientListMode and a ConceptMode, and packs them with fixed sample hall data into a
 * ClientMovieDto. It passes that DTO, a WeddingClientInfo and two strings to a new
 * ClientMovieModal through its argument Bundle. The modal is then shown through the DebugTop's
 * support fragment manager.
 */
package app.abtest;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.common.collect.ImmutableList;

import movie.ClientListMode;
import movie.ConceptMode;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.Zenrorex.activity.hall.movieModal.ClientMovieModal;
import net.Zenrorex.debug.DebugTop;
import net.Zenrorex.dto.hall.ClientMovieDto;
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo;

/**
 * The four Object fields are typed by mode. In mode 0 they are the DebugTop, a CheckBox and two
 * AtomicReferences. Otherwise they are a VideoPlayerOwner, the media3 Player, the TrackGroup and a
 * SelectionState. A mismatched set throws ClassCastException only when clicked.
 */
public final class MovieModalClickListener implements View.OnClickListener {
    public final int mode;
    public final Object top;
    public final Object checkBox;
    public final Object typeRef;
    public final Object conceptRef;

    public MovieModalClickListener(Object top, Object checkBox, Object typeRef, Object conceptRef, int mode) {
        this.mode = mode;
        this.top = top;
        this.checkBox = checkBox;
        this.typeRef = typeRef;
        this.conceptRef = conceptRef;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object conceptRef = this.conceptRef;
        Object typeRef = this.typeRef;
        Object checkBox = this.checkBox;
        Object top = this.top;
        switch (mode) {
            case 0:
                FragmentActivity activity = (DebugTop) top;
                CheckBox ownBox = (CheckBox) checkBox;
                AtomicReference typeReference = (AtomicReference) typeRef;
                AtomicReference conceptReference = (AtomicReference) conceptRef;
                int flag = DebugTop.DEFAULT_FLAG;
                // The check box is read at click time, so each click uses the box as it is then.
                // The casts of the references' contents throw ClassCastException if they hold
                // another type. An unset reference yields null, which passes the cast and goes
                // into the DTO.
                ClientMovieDto dto = new ClientMovieDto("01", "Ｓａｍｐｌｅ　Ｈａｌｌ（サンプル ホール）", "7770077739", ownBox.isChecked(), "01", (ClientListMode) typeReference.get(), (ConceptMode) conceptReference.get());
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                WeddingClientInfo info = new WeddingClientInfo("1", List.of("11"));
                ClientMovieModal modal = new ClientMovieModal();
                Bundle bundle = new Bundle();
                bundle.putString("accessKey", "YOUR_ACCESS_KEY");
                bundle.putString("thumbnailUrl", "https://cdn.example/s/contents/article/app/ring/engagement_marriage/images/apppr0210410/thumbnail_A1.jpg");
                // Both Parcelable entries are keyed by their classes' canonical names, so whatever
                // reads the arguments must look them up under those same names.
                bundle.putParcelable(ClientMovieDto.class.getCanonicalName(), dto);
                bundle.putParcelable(WeddingClientInfo.class.getCanonicalName(), info);
                // Arguments have to be attached before show. A fragment that is already added and
                // has saved its state rejects new arguments.
                modal.setArguments(bundle);
                modal.show(fragmentManager, "");
                break;
            default:
                // The other mode was the body of the video player's own track-selection row,
                // which the served media3 player UI runs itself.
                throw new UnsupportedOperationException("library mode " + mode);
        }

    }
}
