/*
 * Shows a bottom-anchored share dialog whose buttons send one link, built from the ShareDto passed
 * in the fragment arguments, to mail, Twitter, LINE, a browser, SMS or the clipboard. onAttach
 * sets hallDetailMode from the host activity type, and onActivityCreated reads the DTO back from
 * the arguments. onClick routes each button to a share method. That method builds the link with a
 * per-channel resource code, or one shared client code in hall-detail mode, starts the target and
 * records a tracking event. The click handler then dismisses the dialog.
 */
package net.Zenrorex.fragment.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.analytics.track.HallDetailIconTrack;
import app.analytics.track.IconTapTrack;
import app.util2.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.HallDetailBaseActivity;
import net.Zenrorex.dto.share.ShareDto;
import net.Zenrorex.sc.TrackingHelper;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * Set in onAttach to true when the host is a HallDetailBaseActivity; it switches every channel
	 * to the client resource code, adds separators between message and link, and selects the
	 * shorter tracking event.
	 */
	public boolean hallDetailMode;

	/**
	 * Null until onActivityCreated reads it from the arguments; the share methods dereference it,
	 * so they must only run after that.
	 */
	public ShareDto shareDto;

	/**
	 * Stores the DTO in the arguments bundle under ShareDto's canonical name, the same key
	 * onActivityCreated reads, so it is restored when the system recreates the fragment.
	 */
	public static ShareDialogFragment newInstance(ShareDto stockUriTextData) {
		ShareDialogFragment fragment = new ShareDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(ShareDto.class.getCanonicalName(), stockUriTextData);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Sends one tap event labelled with the channel name given in variety; hall-detail mode sends
	 * an event without product, article, catalog and topic ids. It needs an attached activity,
	 * since it reads the application through getActivity().
	 */
	public final void trackShare(String variety) {
		if (hallDetailMode) {
			HallDetailIconTrack track = new HallDetailIconTrack(
					shareDto.scProp3,
					shareDto.scProp13,
					variety,
					shareDto.scClientCd);
			TrackingHelper.track(getActivity().getApplication(), track);
		} else {
			IconTapTrack track = new IconTapTrack(
					shareDto.scProp3,
					shareDto.scProp13,
					shareDto.scProductCd,
					shareDto.scArticleId,
					shareDto.scCatalogId,
					shareDto.scTopicId,
					variety,
					shareDto.scClientCd);
			TrackingHelper.track(getActivity().getApplication(), track);
		}
	}

	/**
	 * URLをコピーする
	 */
	public final void copyUrl() {
		StringBuilder uri = new StringBuilder();
		{
			if (hallDetailMode) {
				uri.append(AppUtils.buildVosParamUri(getActivity(), shareDto.uriText, R.string.share_client_vos_code));
			} else {
				uri.append(AppUtils.buildVosParamUri(getActivity(), shareDto.uriText, R.string.share_copy_vos_code));
			}
		}
		// The clipboard gets the full link as plain text, then a short toast confirms the copy
		// before tracking.
		ClipboardManager clipboardManager = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(uri.toString());
		Toast.makeText(getActivity(), getString(R.string.share_complete_copy), Toast.LENGTH_SHORT).show();
		trackShare("URLコピー");
	}

	/**
	 * LINEでシェア
	 */
	public final void shareLine() {
		Intent lineIntent = new Intent();
		StringBuilder uri = new StringBuilder();
		{
			// The encoded newline, "%0A" under UTF-8, joins message and link in hall-detail mode;
			// it stays empty if encoding fails.
			String lineNewLineCode = "";
			try {
				lineNewLineCode = URLEncoder.encode("\n", "UTF-8");
			} catch (UnsupportedEncodingException ignored) {
			}
			int paramId = R.string.share_line_vos_code;
			StringBuilder text = new StringBuilder();
			try {
				lineIntent.setAction(Intent.ACTION_VIEW);
				uri.append("line://msg/text/");
				if (shareDto.messageText != null) {
					if (hallDetailMode) {
						uri.append(shareDto.messageText + lineNewLineCode);
					} else {
						uri.append(shareDto.messageText);	
					}
				}
				text.append(Uri.encode(AppUtils.buildVosParamUri(getActivity(), shareDto.uriText, hallDetailMode ? R.string.share_client_vos_code : paramId).toString()));
				uri.append(text);
				lineIntent.setData(Uri.parse(uri.toString()));
				startActivity(lineIntent);
			} catch (ActivityNotFoundException e) {
				Uri.Builder builder = new Uri.Builder();
				StringBuilder mailtoText = new StringBuilder();
				builder.scheme("http");
				builder.authority("line.naver.jp");
				builder.path("/msg/text/");
				if (shareDto.messageText != null) {
					if (hallDetailMode) {
						mailtoText.append(shareDto.messageText + " ");
					} else {
						mailtoText.append(shareDto.messageText);	
					}
				}
				mailtoText.append(AppUtils.buildVosParamUri(getActivity(), shareDto.uriText, hallDetailMode ? R.string.share_client_vos_code : paramId).toString());
				builder.appendPath(mailtoText.toString());
				Intent lineWebviewIntent = new Intent(Intent.ACTION_VIEW, builder.build());
				startActivity(lineWebviewIntent);
			}
		}
		// Tracked whichever of the two intents was started.
		trackShare("LINE");
	}

	/**
	 * メールでシェア
	 */
	public final void shareMail() {
		StringBuilder textBuf = new StringBuilder();
		Intent mailIntent = new Intent();
		{
			// A send intent with the rfc822 type, so the chooser offers mail apps; the subject is
			// set only when titleText is present, and the body is the message followed directly by
			// the link with no separator.
			mailIntent.setAction(Intent.ACTION_SEND);
			mailIntent.setType("message/rfc822");
			if (shareDto.titleText != null) {
				mailIntent.putExtra(Intent.EXTRA_SUBJECT, shareDto.titleText);
			}
			if (shareDto.messageText != null) {
				textBuf.append(shareDto.messageText);
			}
			if (hallDetailMode) {
				textBuf.append(AppUtils.buildVosParamUri(getActivity(), shareDto.uriText, R.string.share_client_vos_code).toString());
			} else {
				textBuf.append(AppUtils.buildVosParamUri(getActivity(), shareDto.uriText, R.string.share_mail_vos_code).toString());
			}
			mailIntent.putExtra(Intent.EXTRA_TEXT, textBuf.toString());
		}
		Intent dcmmailIntent = new Intent();
		{
			// A second intent pinned by setPackage to one carrier mail app and carrying the same
			// body; EXTRA_INITIAL_INTENTS adds it to the chooser alongside the apps matching the
			// send intent.
			dcmmailIntent.setAction(Intent.ACTION_VIEW);
			dcmmailIntent.setData(Uri.parse("mailto:"));
			dcmmailIntent.putExtra(Intent.EXTRA_TEXT, textBuf.toString()); // RFCからdcmmailへ直接テキストを渡す
			dcmmailIntent.setPackage("jp.co.nttdocomo.carriermail");
		}
		Intent chooser = Intent.createChooser(mailIntent, getString(R.string.share_select_mail));
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { dcmmailIntent });
		startActivity(chooser);
		trackShare("メール");
	}

	/**
	 * メッセージでシェア
	 */
	public final void shareMessage() {
		// smsto: with the sms_body extra pre-fills a text message; only hall-detail mode prefixes
		// messageText and a newline, otherwise the body is the bare link.
		Intent messageIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		String url;
		if (hallDetailMode) {
			url = AppUtils.buildVosParamUri(getActivity(), shareDto.uriText, R.string.share_client_vos_code).toString();
			url = (shareDto.messageText != null ? shareDto.messageText + "\n" : "") + url;
		} else {
			url = AppUtils.buildVosParamUri(getActivity(), shareDto.uriText, R.string.share_message_vos_code).toString();
		}
		messageIntent.putExtra("sms_body", url);
		startActivity(messageIntent);
		trackShare("メッセージ");
	}

	/**
	 * Twitterでシェア
	 */
	public final void shareTwitter() {
		StringBuilder twitterText = new StringBuilder();
		Uri.Builder builder = new Uri.Builder();
		{
			builder.scheme("https");
			builder.authority("twitter.com");
			builder.path("share");
			if (shareDto.messageText != null) {
				if (hallDetailMode) {
					twitterText.append(shareDto.messageText + "\n");
				} else {
					twitterText.append(shareDto.messageText);	
				}
			}
			if (hallDetailMode) {
				twitterText.append(AppUtils.buildVosParamUri(getActivity(), shareDto.uriText, R.string.share_client_vos_code).toString());
			} else {
				twitterText.append(AppUtils.buildVosParamUri(getActivity(), shareDto.uriText, R.string.share_twitter_vos_code).toString());
			}
			builder.appendQueryParameter("text", twitterText.toString());
			Intent twitterIntent = new Intent(Intent.ACTION_VIEW, builder.build());
			startActivity(twitterIntent);
		}
		trackShare("Twitter");
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Read here, after onAttach has already fixed hallDetailMode.
		shareDto = (ShareDto)(getArguments().get(ShareDto.class.getCanonicalName()));
		Dialog dialog = getDialog();
		// Pins the dialog to the bottom edge at full width and content height, over a transparent
		// window background so only the layout draws.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(params);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fixed for this attachment; the host type decides link codes, separators and tracking for
		// every action.
		hallDetailMode = activity instanceof HallDetailBaseActivity;
	}

	/*
	 * (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		final Activity activity = getActivity();
		// A detached fragment does nothing, and the dialog is not dismissed either.
		if (activity == null) {
			return;
		}
		try {
			// The cancel button has no case, so a cancel click only reaches dismiss.
			switch (v.getId()) {
			case R.id.share_dialogfragment_mail: {
				shareMail();
				break;
			}
			case R.id.share_dialogfragment_twitter: {
				shareTwitter();
				break;
			}
			case R.id.share_dialogfragment_line: {
				shareLine();
				break;
			}
			case R.id.share_dialogfragment_browser: {
				// The browser channel opens the built link itself with ACTION_VIEW.
				Intent intent = new Intent(Intent.ACTION_VIEW, AppUtils.buildVosParamUri(getActivity(), shareDto.uriText, hallDetailMode ? R.string.share_client_vos_code : R.string.share_browser_vos_code));
				startActivity(intent);
				trackShare("ブラウザ");
				break;
			}
			case R.id.share_dialogfragment_message: {
				shareMessage();
				break;
			}
			case R.id.share_dialogfragment_copy: {
				copyUrl();
				break;
			}
			}
		} catch (ActivityNotFoundException nfe) {
			// Any channel whose target app is missing shows this toast instead; the dialog is
			// still dismissed below.
			Toast.makeText(activity.getApplicationContext(), R.string.share_notfound_activity, Toast.LENGTH_LONG).show();
		}
		dismiss();
	}

	/*
	 * (非 Javadoc)
	 * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout params are ignored; onActivityCreated
		// sizes the window instead.
		View layout = inflater.inflate(R.layout.share_dialogfragment, null, false);
		// Window features must be requested before the dialog receives its content view, so this
		// stays in onCreateView.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		{
			// All seven buttons, cancel included, are routed to onClick.
			layout.findViewById(R.id.share_dialogfragment_mail).setOnClickListener(this);
			layout.findViewById(R.id.share_dialogfragment_twitter).setOnClickListener(this);
			layout.findViewById(R.id.share_dialogfragment_line).setOnClickListener(this);
			layout.findViewById(R.id.share_dialogfragment_browser).setOnClickListener(this);
			layout.findViewById(R.id.share_dialogfragment_message).setOnClickListener(this);
			layout.findViewById(R.id.share_dialogfragment_copy).setOnClickListener(this);
			layout.findViewById(R.id.share_dialogfragment_cancel).setOnClickListener(this);
		}
		return layout;
	}

}
