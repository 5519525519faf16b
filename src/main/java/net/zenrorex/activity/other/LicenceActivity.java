/*
 * Shows the bundled licence text: onCreate builds the titled base view, reads the asset
 * other/licence.txt line by line with the platform default charset, and puts the result in the
 * text view.
 */
package net.Zenrorex.activity.other;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.Zenrorex.R;

/**
 * ライセンス画面.
 */
public class LicenceActivity extends OtherBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createBaseView(R.layout.other_licence);
        setTitle(R.string.other_licence_title);

        // ライセンス文読み込み
        TextView textView = (TextView) findViewById(R.id.other_licence_textview);
        AssetManager manager = getResources().getAssets();
        StringBuilder licenseBuilder = new StringBuilder();
        InputStream inputStream = null;
        try {
            // Every line is re-terminated with "\n", so the text always ends with a newline
            // whatever line endings the asset uses.
            inputStream = manager.open("other/licence.txt");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    licenseBuilder.append(line).append("\n");
                }
            }
        } catch (IOException ne) {
            // do nothing
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ne) {
                    // do nothing
                }
            }
        }
        textView.setText(licenseBuilder.toString());
    }
}
