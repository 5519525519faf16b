/*
 * Shows an action box with an upper row (primary and bridal areas) and a lower row (two buttons
 * and a blog banner). bindActions sets each element visible or gone from an ActionBox model.
 * bindClient works from a ClientDto and Client instead, and it only wires listeners or hides
 * elements. updateTopMargin and updateVisibility read the resulting visibility through
 * isUpperRowHidden and isLowerRowHidden to size the spacers and collapse the box, so they must run
 * after binding.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.action2.ActionBox;
import app.action2.PrimaryActionButton;
import app.clicks.ClickDispatcher;
import app.util2.AppUtils;
import app.util2.ClientTextUtils;
import app.util3.AppUtils2;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.ws.client.Client;

public class ClientBasicActionBoxView extends LinearLayout {

    /**
     * Kept for the string lookups in bindClient.
     */
    public final Context context;

    public ClientBasicActionBoxView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(getContext(), R.layout.hall_clientbasic_item_action_box_button, this);
        // These final fields are declared further down, and each must be assigned exactly once
        // here.
        primaryActionArea = findViewById(R.id.hall_clientbasic_primary_action_button_area);
        bridalActionArea = findViewById(R.id.hall_clientbasic_bridal_action_button_area);
        lowerRowButton1 = findViewById(R.id.hall_actionbox_lowerrow_button1);
        lowerRowButton2 = findViewById(R.id.hall_actionbox_lowerrow_button2);
        blogBanner = findViewById(R.id.hall_clientbasic_blog_banner);
        topView = findViewById(R.id.hall_clientbasic_action_box_topView);
        lineBottomView = findViewById(R.id.line_bottom_view);
        upperRowButton1 = findViewById(R.id.hall_actionbox_upperrow_button1);
        primaryHeading = findViewById(R.id.hall_clientbasic_primary_action_heading);
        primaryButtonText = findViewById(R.id.hall_clientbasic_primary_action_button_text);
        upperRowButton2 = findViewById(R.id.hall_actionbox_upperrow_button2);
        lowerRowButton1Text = findViewById(R.id.hall_actionbox_lowerrow_button1_text);
    }

    /**
     * Every element is set explicitly to VISIBLE or GONE, so a second call with another ActionBox
     * fully replaces the earlier state. One dispatcher serves all buttons, so it can tell them
     * apart only by the clicked View.
     */
    public final void bindActions(final ActionBox actions, final OnClickListener dispatcher) {
        final PrimaryActionButton primaryActionButton = actions.getPrimaryActionButton();
        if (primaryActionButton != null) {
            primaryHeading.setText(primaryActionButton.title);
            primaryButtonText.setText(primaryActionButton.buttonText);
            // The click goes on the upper-row button, while visibility is toggled on the
            // surrounding primary area.
            upperRowButton1.setOnClickListener(dispatcher);
            primaryActionArea.setVisibility(VISIBLE);
        } else {
            primaryActionArea.setVisibility(GONE);
        }
        if (actions.isShowSecondaryActionButton()) {
            upperRowButton2.setOnClickListener(dispatcher);
            bridalActionArea.setVisibility(VISIBLE);
        } else {
            bridalActionArea.setVisibility(GONE);
        }
        // The action link is passed to setText(int), which treats it as a string resource id; a
        // value that is not a valid id throws.
        final Integer actionLink = actions.getActionLink();
        if (actionLink != null) {
            lowerRowButton1Text.setText(actionLink.intValue());
            lowerRowButton1.setOnClickListener(dispatcher);
            lowerRowButton1.setVisibility(VISIBLE);
        } else {
            lowerRowButton1.setVisibility(GONE);
        }
        if (actions.isShowInquiryLink()) {
            lowerRowButton2.setOnClickListener(dispatcher);
            lowerRowButton2.setVisibility(VISIBLE);
        } else {
            lowerRowButton2.setVisibility(GONE);
        }
        if (actions.isShowPlannerBlogLink()) {
            blogBanner.setOnClickListener(dispatcher);
            blogBanner.setVisibility(VISIBLE);
        } else {
            blogBanner.setVisibility(GONE);
        }
    }

    /**
     * A null clientDto hides the primary, bridal and both lower buttons. Elements with data are
     * wired but never made VISIBLE here, so anything an earlier call hid stays hidden, and the
     * blog banner is not touched at all.
     */
    public final void bindClient(final ClientDto clientDto, final Client client, final ClickDispatcher dispatcher) {
        final boolean isDisabled = (clientDto == null);
        final String[] results = new String[1];

        // The same ids as upperRowButton1, primaryHeading and primaryButtonText, so these lookups
        // return those field views.
        final View     primaryButton  = findViewById(R.id.hall_actionbox_upperrow_button1);
        final TextView headingView    = findViewById(R.id.hall_clientbasic_primary_action_heading);
        final TextView buttonTextView = findViewById(R.id.hall_clientbasic_primary_action_button_text);

        if (isDisabled) {
            primaryActionArea.setVisibility(GONE);
        } else {
            final String text = ClientTextUtils.getPrimaryActionText(context, clientDto.gyoshuCd, client);
            if (TextUtils.isEmpty(text)) {
                primaryActionArea.setVisibility(GONE);
            } else {
                // "01" picks the wedding heading; any other code, including null, picks the resort
                // heading.
                if ("01".equals(clientDto.gyoshuCd)) {
                    headingView.setText(context.getResources().getString(R.string.hall_client_basic_action_primary_wedding));
                } else {
                    headingView.setText(context.getResources().getString(R.string.hall_client_basic_action_primary_resort));
                }

                buttonTextView.setText(text);
                primaryButton.setOnClickListener(dispatcher);
            }
        }


        final View bridalButton = findViewById(R.id.hall_actionbox_upperrow_button2);
        if (isDisabled) {
            bridalActionArea.setVisibility(GONE);
        } else {
            // The bridal button is wired only when the client has a "fair" product; otherwise its
            // whole area is hidden.
            final boolean hasFair = AppUtils.isProductAvailable(client, "fair", results, false);
            if (hasFair) {
                bridalButton.setOnClickListener(dispatcher);
            } else {
                bridalActionArea.setVisibility(GONE);
            }
        }

        final TextView lowerButtonTextView = findViewById(R.id.hall_actionbox_lowerrow_button1_text);
        if (isDisabled) {
            lowerRowButton1.setVisibility(GONE);
        } else {
            // Unlike bindActions, the lower-left label here is ready-made text, not a resource id.
            final String actionText = ClientTextUtils.getActionBoxText(context, clientDto.gyoshuCd, client);
            if (TextUtils.isEmpty(actionText)) {
                lowerRowButton1.setVisibility(GONE);
            } else {
                lowerButtonTextView.setText(actionText);
                lowerRowButton1.setOnClickListener(dispatcher);
            }
        }

        if (isDisabled) {
            lowerRowButton2.setVisibility(GONE);
        } else {
            final String gyoshuCd = clientDto.gyoshuCd;
            final boolean toiawaseAvailable = AppUtils.isToiawaseAvailable(client);
            // The lower-right button stays only when inquiry is available for the client.
            if (toiawaseAvailable) {
                lowerRowButton2.setOnClickListener(dispatcher);
            } else {
                lowerRowButton2.setVisibility(GONE);
            }
        }

    }

    public final View primaryActionArea;
    public final View bridalActionArea;
    public final View lowerRowButton1;
    public final View lowerRowButton2;

    public final View topView;
    public final View blogBanner;
    public final View lineBottomView;
    public final View upperRowButton1;
    public final View upperRowButton2;

    public final TextView primaryHeading;
    public final TextView primaryButtonText;
    public final TextView lowerRowButton1Text;

    /**
     * When all three lower elements are GONE, the lower row is hidden and the bottom spacer
     * becomes 44dp; otherwise the row shows and the spacer is 40dp.
     */
    public final void updateBottomLayout() {
        final View    lowerRowLayout = findViewById(R.id.hall_actionbox_lowerrow_layout);
        final View    bottomView     = findViewById(R.id.hall_clientbasic_action_box_bottomView);
        // Requires the bottom spacer's params to be LinearLayout.LayoutParams; any other type
        // throws here.
        final LayoutParams bottomLayoutParam = (LayoutParams) bottomView.getLayoutParams();
        lowerRowLayout.setVisibility(isLowerRowHidden() ? GONE : VISIBLE);
        bottomLayoutParam.height = AppUtils2.dpToPx(getContext(), isLowerRowHidden() ? 44 : 40);
        bottomView.setLayoutParams(bottomLayoutParam);
    }

    /**
     * The top spacer margin is 8dp when the upper row is empty and 20dp otherwise. Example:
     * primary GONE and bridal GONE gives 8dp. The whole box is hidden only when both rows are
     * empty.
     */
    public final void updateTopMargin() {
        final View    topView      = findViewById(R.id.hall_clientbasic_action_box_topView);
        final LayoutParams topLayoutParam = (LayoutParams) topView.getLayoutParams();
        topLayoutParam.bottomMargin = AppUtils2.dpToPx(getContext(), isUpperRowHidden() ? 8 : 20);
        topView.setLayoutParams(topLayoutParam);
        updateBottomLayout();
        setVisibility((isUpperRowHidden() && isLowerRowHidden()) ? GONE : VISIBLE);
    }

    public final boolean isLowerRowHidden() {
        // The blog banner counts as lower-row content alongside both buttons.
        return lowerRowButton1.getVisibility() == GONE && lowerRowButton2.getVisibility() == GONE && blogBanner.getVisibility() == GONE;
    }

    public final boolean isUpperRowHidden() {
        return primaryActionArea.getVisibility() == GONE && bridalActionArea.getVisibility() == GONE;
    }

    /**
     * Unlike updateTopMargin, this never hides the box itself when both rows are empty. It hides
     * the divider and top spacer instead, and keeps the bottom spacer only outside the top region.
     */
    public final void updateVisibility(final boolean isTopRegion) {
        final LayoutParams topLayoutParam;
        updateBottomLayout();
        if (isUpperRowHidden() && isLowerRowHidden()) {
            lineBottomView.setVisibility(GONE);
            topView.setVisibility(GONE);
            findViewById(R.id.hall_clientbasic_action_box_bottomView).setVisibility(isTopRegion ? GONE : VISIBLE);
        } else {
            topLayoutParam = (LayoutParams) topView.getLayoutParams();
            // 0dp converts to 0px, so the top spacer collapses to zero height while staying in the
            // layout.
            topLayoutParam.height = AppUtils2.dpToPx(getContext(), 0);
            topView.setLayoutParams(topLayoutParam);
            lineBottomView.setVisibility(isTopRegion ? VISIBLE : GONE);
            setVisibility(VISIBLE);
        }
    }
}
