package net.Zenrorex.activity.dandori;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.Zenrorex.activity.guide.MyDandoriActivity;

/**
 * The planning top that the older planning screens return to. The planning top of this version is
 * MyDandoriActivity, so this screen hands over to it, keeping the caller's flags and extras (such
 * as dandoriStartReason), and closes.
 */
public class DandoriTopActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MyDandoriActivity.class);
        Intent source = getIntent();
        if (source != null) {
            intent.addFlags(source.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle extras = source.getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }
        }
        startActivity(intent);
        finish();
    }
}
