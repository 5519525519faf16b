/*
 * Shows the app version as the version title, a space and the package's versionName, under a
 * header titled with the app-info string.
 */
package net.Zenrorex.activity.other;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import app.util2.CommonUtil;

import net.Zenrorex.R;
import net.Zenrorex.ui.header.CommonHeader;

public class VersionActivity extends OtherBaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is read before the base view is built; it prefixes the version text, while the
		// header uses a different string.
		String title = this.getResources().getString(R.string.other_version_title);
		this.createBaseView(R.layout.other_version);

		CommonHeader commonHeader = (CommonHeader)this.findViewById(R.id.common_header);
		commonHeader.setHeaderTitle(this.getString(R.string.search_settings_app_info));
		commonHeader.setHeaderSecondLayer(true);
		commonHeader.setElevation(1);

		TextView versionName = (TextView)this.findViewById(R.id.other_version_textview);
		StringBuilder sb = new StringBuilder();
		sb.append(title)
			.append(" ");
		String version = null;
		try {
			version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// 取得できない場合は null のまま表示する
		}
		// StringBuilder.append of a null String writes "null", so a failed lookup yields the title
		// followed by " null".
		sb.append(version);

		versionName.setText(sb.toString());

		CommonUtil.setRepeatingBackground(this.findViewById(R.id.other_root_layout));
	}

}
