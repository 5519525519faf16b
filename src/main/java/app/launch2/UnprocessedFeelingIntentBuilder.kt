package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.HallBaseActivity
import net.Zenrorex.activity.hall.unprocessed.TodofukenSelectUnProcessedFeelingActivity
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.tran.FeelingTranDto

class UnprocessedFeelingIntentBuilder(activity: HallBaseActivity, feelingWord: FeelingTranDto, han: HanDto) :
    GuideArticleLauncher(activity, feelingWord, han) {

    override fun createIntent(): Intent =
        super.createIntent().apply {
            // setClass replaces only the component, so any extras the parent added still reach the
            // new screen.
            setClass(target as ComponentActivity, TodofukenSelectUnProcessedFeelingActivity::class.java)
        }

    override fun wrapIntent(intent: Intent): ActivityLauncher =
        WrappedIntentLauncher(intent, target as ComponentActivity)
}
